/*
 * Checks how the viewers behave on failures and at boundaries, using the same helpers as the jobs
 * test. A damaged or absent file must end the loading spinner with no paging arrows. An activity
 * started from a bare ACTION_VIEW intent must stay open with nothing loaded. In FB2, next must
 * neither leave the last section nor skip nested sections. The two Activity extensions read the
 * spinner and arrows, and the FB2 tests idle one second and dispatch scrolls before using the
 * arrows.
 */
package vpn.video.downloader.viewers

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ScrollView
import com.google.android.exoplayer2.ui.PlayerView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import vpn.video.downloader.R
import vpn.video.downloader.viewers.audio_viewer.AudioPlayerActivity
import vpn.video.downloader.viewers.epub_viewer.EpubViewerActivity
import vpn.video.downloader.viewers.fb2_viewer.Fb2ViewerActivity
import vpn.video.downloader.viewers.image_viewer.ImageViewerActivity
import vpn.video.downloader.viewers.pdf_viewer.PdfViewerActivity
import vpn.video.downloader.viewers.txt_viewer.TxtViewerActivity
import vpn.video.downloader.viewers.video_viewer.VideoPlayerActivity

/**
 * The viewers' rules: a damaged or missing file, an intent without a Uri, and "next" on a book's last page.
 */
@RunWith(RobolectricTestRunner::class)
class ViewerRulesTest {

    private fun Activity.loading() = findViewById<View>(R.id.pbLoading).visibility == View.VISIBLE

    /**
     * True if either arrow is VISIBLE; a hidden or collapsed pair counts as no paging.
     */
    private fun Activity.paging() = listOf(R.id.ivNext, R.id.ivPrevious).any { findViewById<View>(it).visibility == View.VISIBLE }

    @Test
    fun aDamagedOrMissingFileEndsTheLoadingWithNothingToPage() {
        // "not a zip" cannot be opened as an EPUB container, so this load ends on the viewer's
        // error toast.
        val epub = view(doc("broken.epub", "not a zip".toByteArray()), "application/epub+zip")
        waitFor { !epub.loading() }
        assertEquals(epub.getString(R.string.title_error), ShadowToast.getTextOfLatestToast())
        assertFalse(epub.paging())

        // The FB2 text stops mid-paragraph with unclosed tags, making it malformed XML; the title
        // stays empty and no arrows show.
        val fb2 = view(doc("broken.fb2", "<FictionBook><body><section><p>cut".toByteArray()), "application/x-fictionbook+xml")
        waitFor { !fb2.loading() }
        assertEquals("", fb2.text(R.id.tvBookTitle))
        assertFalse(fb2.paging())

        // `doc` with null bytes returns a Uri for a file it never writes, so there is nothing to
        // read and the text stays empty.
        val txt = view(doc("gone.txt", null), "text/plain")
        waitFor { !txt.loading() }
        assertEquals("", txt.text(R.id.tvContent))

        // For a missing image only the end of loading is checked: the spinner must not stay up.
        val image = view(doc("gone.png", null), "image/png")
        waitFor { !image.loading() }
    }

    @Test
    fun anIntentWithoutAUriOpensAnEmptyViewer() {
        val viewers = listOf(PdfViewerActivity::class.java, ImageViewerActivity::class.java, TxtViewerActivity::class.java,
            EpubViewerActivity::class.java, Fb2ViewerActivity::class.java, AudioPlayerActivity::class.java, VideoPlayerActivity::class.java)
        // Each activity is built directly from an ACTION_VIEW intent with no data or type, and
        // `setup()` runs it through create, start, resume and visible.
        for (viewer in viewers.map { Robolectric.buildActivity(it, Intent(Intent.ACTION_VIEW)).setup().get() }) {
            idle()
            assertFalse(viewer.isFinishing)
            // Where the layout has a mediaPlayerView, its player must exist yet hold no media
            // items; other viewers return null and skip the check.
            viewer.findViewById<PlayerView>(R.id.mediaPlayerView)?.let { assertEquals(0, it.player!!.mediaItemCount) }
            // without a book there is no page to turn to
            if (viewer is Fb2ViewerActivity) assertFalse(viewer.paging())
        }
    }

    @Test
    fun nextOnAnFb2BooksLastPageStaysThere() {
        val fb2 = view(doc("two.fb2", twoSectionFb2()), "application/x-fictionbook+xml")
        waitFor { fb2.text(R.id.tvBookTitle) == "Two Sections" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val scroll = fb2.findViewById<ScrollView>(R.id.svBookContent)
        val next = fb2.findViewById<View>(R.id.ivNext)
        scrollTo(scroll, scroll.getChildAt(0).height)
        // The first click moves from section one to section two, the last. Scrolling to its bottom
        // must then leave next INVISIBLE rather than showing it.
        next.performClick()
        scrollTo(scroll, scroll.getChildAt(0).height)
        assertEquals(View.INVISIBLE, next.visibility)
        // Clicking the hidden arrow anyway must not move past the last section.
        next.performClick()
        assertTrue(fb2.text(R.id.stvBookContent).startsWith("Section two"))
    }

    @Test
    fun nextToAnFb2SectionOfSubsectionsShowsTheirText() {
        // The second section holds only subsections and no paragraphs of its own, so next has to
        // gather text from the nested sections.
        val book = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><FictionBook><description><title-info>" +
            "<book-title>Parts</book-title></title-info></description><body>" +
            "<section><p>Part one</p>${"<p>line</p>".repeat(100)}</section>" +
            "<section><section><p>Chapter A</p></section><section><p>Chapter B</p></section></section></body></FictionBook>")
        val fb2 = view(doc("parts.fb2", book.toByteArray()), "application/x-fictionbook+xml")
        waitFor { fb2.text(R.id.tvBookTitle) == "Parts" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val scroll = fb2.findViewById<ScrollView>(R.id.svBookContent)
        scrollTo(scroll, scroll.getChildAt(0).height)
        fb2.findViewById<View>(R.id.ivNext).performClick()
        // The two subsections' paragraphs are joined by a blank line; `trim` drops whitespace
        // around them.
        assertEquals("Chapter A\n\nChapter B", fb2.text(R.id.stvBookContent).trim())
    }
}
