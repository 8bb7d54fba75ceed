package vpn.video.downloader.viewers.fb2_viewer.fb2

/**
 * One text block of a section. [type] is the FB2 tag: "p", "title", "subtitle", "empty-line", "stanza" (a poem's
 * verses, one per line), "text-author" or "date". [text] is its plain text; a title's paragraphs are one per line.
 */
class Element(val type: String, val text: String)
