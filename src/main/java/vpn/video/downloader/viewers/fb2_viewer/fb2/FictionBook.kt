package vpn.video.downloader.viewers.fb2_viewer.fb2

import android.content.Context
import android.net.Uri
import android.util.Xml
import org.xmlpull.v1.XmlPullParser
import java.io.FileNotFoundException
import java.io.InputStream
import java.io.StringReader

/**
 * An FB2 book: its title (description/title-info/book-title) and its bodies, each a tree of sections of text
 * blocks. Images and binaries are skipped. The constructors throw on a stream that is not well-formed XML.
 */
class FictionBook private constructor(parser: XmlPullParser) {

    var title: String? = null
        private set

    /** All `<body>` elements in order: the main text first, then notes or comments. */
    val bodies = ArrayList<Body>()

    /** The main text. */
    val body: Body?
        get() = bodies.firstOrNull()

    /** Reads the book at [uri]; the encoding comes from the XML prolog (UTF-8 when it names none). */
    constructor(uri: Uri, context: Context) : this(openParser(uri, context))

    /** Reads the book from [input], which the caller closes. */
    constructor(input: InputStream) : this(newParser().apply { setInput(input, null) })

    /** Reads the book from FB2 text. */
    constructor(xml: String) : this(newParser().apply { setInput(StringReader(xml)) })

    init {
        var inTitleInfo = false
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType == XmlPullParser.END_TAG && parser.name == "title-info") inTitleInfo = false
            if (parser.eventType != XmlPullParser.START_TAG) continue
            when (parser.name) {
                "title-info" -> inTitleInfo = true
                "book-title" -> if (inTitleInfo && title == null) title = readText(parser)
                "body" -> {
                    val name = parser.getAttributeValue(null, "name")
                    val elements = ArrayList<Element>()
                    val sections = ArrayList<Section>()
                    readBlocks(parser, elements, sections)
                    bodies += Body(name, elements, sections)
                }
                "binary" -> skip(parser)
            }
        }
    }

    private companion object {

        fun newParser(): XmlPullParser = Xml.newPullParser().apply {
            setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true)
        }

        /** The whole book is read into memory so that the stream can be closed before parsing. */
        fun openParser(uri: Uri, context: Context): XmlPullParser {
            val input = context.contentResolver.openInputStream(uri) ?: throw FileNotFoundException(uri.toString())
            val bytes = input.use { it.readBytes() }
            return newParser().apply { setInput(bytes.inputStream(), null) }
        }

        /** Reads the children of the current tag up to its end tag into [elements] and [sections]. */
        fun readBlocks(p: XmlPullParser, elements: MutableList<Element>, sections: MutableList<Section>) {
            while (next(p) != XmlPullParser.END_TAG) {
                if (p.eventType != XmlPullParser.START_TAG) continue
                when (val tag = p.name) {
                    "section" -> {
                        val ownElements = ArrayList<Element>()
                        val subSections = ArrayList<Section>()
                        readBlocks(p, ownElements, subSections)
                        sections += Section(ownElements, subSections)
                    }
                    "title", "stanza" -> elements += Element(tag, readLines(p))
                    "p", "v", "subtitle", "text-author", "date" -> elements += Element(tag, readText(p))
                    "empty-line" -> {
                        skip(p)
                        elements += Element(tag, "")
                    }
                    "image", "table" -> skip(p)
                    // epigraph, cite, poem, annotation: their blocks join the section's
                    else -> readBlocks(p, elements, sections)
                }
            }
        }

        /** The texts of the current tag's child blocks, one per line. */
        fun readLines(p: XmlPullParser): String {
            val lines = ArrayList<String>()
            while (next(p) != XmlPullParser.END_TAG) {
                if (p.eventType == XmlPullParser.START_TAG) lines += readText(p)
            }
            return lines.joinToString("\n")
        }

        /** The plain text of the current tag with its inline markup dropped and its white space collapsed. */
        fun readText(p: XmlPullParser): String {
            val text = StringBuilder()
            var depth = 1
            while (depth > 0) {
                when (next(p)) {
                    XmlPullParser.START_TAG -> depth++
                    XmlPullParser.END_TAG -> depth--
                    XmlPullParser.TEXT -> text.append(p.text)
                }
            }
            return text.toString().replace(Regex("\\s+"), " ").trim()
        }

        /** Passes over the current tag and all it holds. */
        fun skip(p: XmlPullParser) {
            var depth = 1
            while (depth > 0) {
                when (next(p)) {
                    XmlPullParser.START_TAG -> depth++
                    XmlPullParser.END_TAG -> depth--
                }
            }
        }

        private fun next(p: XmlPullParser): Int {
            val event = p.next()
            if (event == XmlPullParser.END_DOCUMENT) throw IllegalStateException("FB2 ends inside an element")
            return event
        }
    }
}
