/*
 * Parses FB2 markup with FictionBook, from a String and from an InputStream. It checks the parsed
 * title, the bodies and their names, nested sections, and each section's elements as type and
 * text.
 */
package vpn.video.downloader.viewers.fb2_viewer.fb2

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FictionBookTest {

    /**
     * The sample covers entities, inline emphasis, empty-line, a poem, a section holding only a
     * subsection, a named second body and a binary. The expected title is the one in title-info,
     * not src-title-info.
     */
    private val fb2 = """<?xml version="1.0" encoding="UTF-8"?>
        <FictionBook xmlns="http://www.gribuser.ru/xml/fictionbook/2.0" xmlns:l="http://www.w3.org/1999/xlink">
          <description>
            <title-info><book-title>Tom &amp; Jerry</book-title></title-info>
            <src-title-info><book-title>Other</book-title></src-title-info>
          </description>
          <body>
            <section>
              <title><p>Chapter 1</p></title>
              <p>First <emphasis>bold</emphasis> line &#8212; end.</p>
              <empty-line/>
              <poem><stanza><v>Roses</v><v>Violets</v></stanza></poem>
            </section>
            <section>
              <section><p>Inner</p></section>
            </section>
          </body>
          <body name="notes"><section><p>Note</p></section></body>
          <binary id="a.png" content-type="image/png">AAAA</binary>
        </FictionBook>"""

    @Test
    fun readsTitleSectionsAndText() {
        val book = FictionBook(fb2)
        assertEquals("Tom & Jerry", book.title)
        assertEquals(2, book.bodies.size)

        // `body` holds the two main sections; the notes body shows up in `bodies` with its name.
        val sections = book.body!!.sections
        assertEquals(2, sections.size)
        // Emphasis is flattened into the paragraph text, and `&amp;` and `&#8212;` decode to & and
        // an em dash. An empty-line has empty text, and a stanza's verses are joined with
        // newlines.
        assertEquals(
            listOf("title:Chapter 1", "p:First bold line \u2014 end.", "empty-line:", "stanza:Roses\nViolets"),
            sections[0].elements.map { "${it.type}:${it.text}" }
        )
        // A section made only of subsections has no elements of its own; its child section holds
        // them.
        assertEquals(0, sections[1].elements.size)
        assertEquals("Inner", sections[1].sections[0].elements[0].text)
        assertEquals("notes", book.bodies[1].name)
    }

    @Test
    fun honoursThePrologEncoding() {
        val bytes = "<?xml version=\"1.0\" encoding=\"windows-1251\"?><FictionBook><description><title-info>" +
            "<book-title>Привет</book-title></title-info></description><body/></FictionBook>"
        // The bytes are windows-1251, not UTF-8, so the title reads correctly only if the stream
        // parser takes the charset from the XML prolog.
        assertEquals("Привет", FictionBook(bytes.toByteArray(charset("windows-1251")).inputStream()).title)
    }
}
