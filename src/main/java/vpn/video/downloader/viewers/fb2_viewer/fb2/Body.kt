package vpn.video.downloader.viewers.fb2_viewer.fb2

/**
 * A `<body>` of the book. [name] is null for the main text and e.g. "notes" for the footnotes; [elements] are its
 * own title and epigraphs, [sections] its top-level sections.
 */
class Body(val name: String?, val elements: List<Element>, val sections: List<Section>)
