/*
 * Exercises EpubWebView without an activity. A temporary EPUB zip is built in the cache dir,
 * opened by file Uri, and paged with `nextPage` and `previousPage` while the WebView shadow
 * records each loaded chapter. A listener appends chapter, page-end and book-boundary callbacks to
 * `events`, so their order is checked as one list. The page-load callbacks are armed before the
 * first `gotoPosition`, and `idle` runs between steps because the callbacks are posted to the main
 * looper.
 */
package vpn.video.downloader.viewers.epub_viewer

import android.net.Uri
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class EpubWebViewTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * JUnit creates a new instance for every test, so each test starts with a fresh view and an
     * empty `events` list.
     */
    private val view = EpubWebView(context)
    private val events = ArrayList<String>()

    private fun epub(): File {
        // `createTempFile` picks a unique name, so repeated calls never overwrite an earlier book.
        val file = File.createTempFile("book", ".epub", context.cacheDir)
        // The chapters sit in OEBPS/text/, below the package folder, which is what the base URL
        // check depends on.
        val entries = mapOf(
            "META-INF/container.xml" to """<container xmlns="urn:oasis:names:tc:opendocument:xmlns:container"><rootfiles>
                <rootfile full-path="OEBPS/content.opf" media-type="application/oebps-package+xml"/></rootfiles></container>""",
            "OEBPS/content.opf" to """<package xmlns="http://www.idpf.org/2007/opf" xmlns:dc="http://purl.org/dc/elements/1.1/">
                <metadata><dc:title>Two Chapters</dc:title></metadata>
                <manifest><item id="c1" href="text/one.xhtml" media-type="application/xhtml+xml"/>
                  <item id="c2" href="text/two.xhtml" media-type="application/xhtml+xml"/></manifest>
                <spine><itemref idref="c1"/><itemref idref="c2"/></spine></package>""",
            "OEBPS/text/one.xhtml" to "<html><body><p>Chapter one</p><img src=\"../img/a.png\"/></body></html>",
            "OEBPS/text/two.xhtml" to "<html><body><p>Chapter two</p></body></html>"
        )
        // `use` closes the zip stream, which writes its central directory; without that, the file
        // would not read as a zip.
        ZipOutputStream(file.outputStream()).use { zip ->
            entries.forEach { (name, text) ->
                zip.putNextEntry(ZipEntry(name))
                zip.write(text.toByteArray())
            }
        }
        return file
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun shownText() = shadowOf(view).lastLoadDataWithBaseURL.data

    @Test
    fun opensTheBookAndPagesThroughItsChapters() {
        view.openEpubFile(Uri.fromFile(epub()))
        // The title is readable as soon as `openEpubFile` returns, so the book is parsed within
        // that call.
        assertEquals("Two Chapters", view.book.title)

        // page loads then report onPageFinished, posted to the main looper
        shadowOf(view).performSuccessfulPageLoadClientCallbacks()
        view.gotoPosition(0, 0f)
        assertTrue(shownText().contains("Chapter one"))
        // The base URL is the chapter's own folder, OEBPS/text/, not the package root.
        assertTrue(shadowOf(view).lastLoadDataWithBaseURL.baseUrl.endsWith("/OEBPS/text/"))

        // The listener is set only after the first chapter is shown, so just the callbacks from
        // the paging below are recorded.
        view.setEpubReaderListener(object : EpubWebView.EpubReaderListener {
            override fun onSingleTap() {}
            override fun onTextSelectionModeChangeListner(selectionEnabled: Boolean?) {}
            override fun onPageChangeListener(pageNumber: Int, totalPages: Int, offsetX: Float, offsetY: Float) {}
            override fun onChapterChangeListener(chapterPosition: Int) { events += "chapter $chapterPosition" }
            override fun onBookStartReached() { events += "start" }
            override fun onBookEndReached() { events += "end" }
            override fun onLinkClicked(href: String?) {}
            override fun onPageInProgress() {}
            override fun onPageEnd() { events += "page end" }
        })
        idle()
        view.nextPage()
        idle()
        assertTrue(shownText().contains("Chapter two"))
        view.nextPage()
        view.previousPage()
        idle()
        assertTrue(shownText().contains("Chapter one"))
        view.previousPage()
        // Events appear in call order: two `nextPage` calls, then two `previousPage` calls. Going
        // past the last chapter adds end, going back to the first adds chapter 0, and going before
        // it adds start, with page end entries in between.
        assertEquals(listOf("page end", "chapter 1", "page end", "end", "chapter 0", "page end", "start"), events)
    }

    @Test(expected = IOException::class)
    fun aFileThatIsNoEpubIsAnError() {
        val file = File.createTempFile("book", ".epub", context.cacheDir).apply { writeText("not a zip") }
        // The test passes only if `openEpubFile` throws IOException, so a non-zip file fails when
        // opened.
        view.openEpubFile(Uri.fromFile(file))
    }
}
