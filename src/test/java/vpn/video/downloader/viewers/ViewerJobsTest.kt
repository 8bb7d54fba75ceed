/*
 * Drives each viewer activity end to end under Robolectric. `doc` writes a sample file into the
 * cache dir and returns its FileProvider content Uri. `view` then starts whichever activity the
 * manifest resolves for that MIME type. `waitFor` or `idle` lets the loading reach the main looper
 * before the assertions read views, WebView shadows or reported metrics events. Every test ends
 * with `assertBackGoesHome`, so each viewer's back press must both finish it and start
 * MainActivity; the audio and video tests share `playerOf` for the player checks.
 */
package vpn.video.downloader.viewers

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import com.github.barteksc.pdfviewer.PDFView
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.yandex.metrica.YandexMetrica
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import vpn.video.downloader.R
import vpn.video.downloader.viewers.epub_viewer.EpubViewerActivity
import vpn.video.downloader.viewers.epub_viewer.EpubWebView
import vpn.video.downloader.viewers.fb2_viewer.Fb2ViewerActivity
import vpn.video.downloader.viewers.image_viewer.ImageViewerActivity
import vpn.video.downloader.viewers.pdf_viewer.PdfViewerActivity
import vpn.video.downloader.viewers.txt_viewer.TxtViewerActivity

/**
 * Each viewer as Android starts it, from an ACTION_VIEW intent of its type resolved through the manifest.
 */
@RunWith(RobolectricTestRunner::class)
class ViewerJobsTest {

    /**
     * True only for VISIBLE, so INVISIBLE and GONE both count as not shown when the arrows are
     * checked after a scroll.
     */
    private fun Activity.shows(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    /** The viewer's player, once it has read the file's tracks and length (one second) and is playing it. */
    private fun playerOf(viewer: Activity): Player = viewer.findViewById<PlayerView>(R.id.mediaPlayerView).player!!.also { player ->
        waitFor { !player.currentTrackGroups.isEmpty }
        // `wav()` and `mp4()` each build one second of media, so a 1000 ms duration shows the
        // whole file was read.
        assertEquals(1000L, player.duration)
        // Tracks alone don't prove playback started; no error plus `playWhenReady` shows the item
        // was prepared and asked to play.
        assertNull(player.playerError)
        assertTrue(player.playWhenReady)
    }

    @Test
    fun pdfShowsItsPageCountAndTurnsPages() {
        // `twoPagePdf` declares two pages, so a page count of 2 shows the page tree was read;
        // `view()` has already idled the looper, so the spinner must be gone by now.
        val viewer = view(doc("two.pdf", twoPagePdf()), "application/pdf")
        assertTrue(viewer is PdfViewerActivity)
        val pdf = viewer.findViewById<PDFView>(R.id.pdfView)
        assertEquals(2, pdf.pageCount)
        assertEquals(View.GONE, viewer.findViewById<View>(R.id.pbLoading).visibility)

        // a swipe up turns to the second page, which the viewer reports
        val now = SystemClock.uptimeMillis()
        pdf.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100f, 300f, 0))
        pdf.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100f, 50f, 0))
        // `last()` takes the newest reported event, so events sent while loading don't matter;
        // `currentPage` 1 is the second page, so pages count from zero.
        val event = YandexMetrica.getReportedEvents().last()
        assertEquals("Viewer pdf: change page", event.name)
        assertEquals(1, event.params!!["currentPage"])
        assertBackGoesHome(viewer)
    }

    @Test
    fun epubShowsItsTitleAndOneChapterAtATime() {
        // The lambda runs between onCreate and onStart, arming the WebView shadow to report
        // page-load callbacks before the viewer shows its first chapter.
        val viewer = view(doc("two.epub", twoChapterEpub()), "application/epub+zip") {
            shadowOf(it.findViewById<EpubWebView>(R.id.epubWebView)).performSuccessfulPageLoadClientCallbacks()
        }
        assertTrue(viewer is EpubViewerActivity)
        val web = shadowOf(viewer.findViewById<EpubWebView>(R.id.epubWebView))
        // The title comes from the OPF `dc:title` once the book is parsed, so this waits with
        // sleeps between idles instead of a single idle.
        waitFor { viewer.text(R.id.tvBookTitle) == "Two Chapters" }
        // `lastLoadDataWithBaseURL` holds the HTML most recently handed to the WebView, so it
        // tells which spine item is shown.
        assertTrue(web.lastLoadDataWithBaseURL.data.contains("Chapter one"))
        assertTrue(viewer.shows(R.id.ivNext))

        // Each click loads another chapter, and `idle` delivers the posted work before the last
        // loaded data is read again.
        viewer.findViewById<View>(R.id.ivNext).performClick()
        idle()
        assertTrue(web.lastLoadDataWithBaseURL.data.contains("Chapter two"))
        viewer.findViewById<View>(R.id.ivPrevious).performClick()
        idle()
        assertTrue(web.lastLoadDataWithBaseURL.data.contains("Chapter one"))
        assertBackGoesHome(viewer)
    }

    @Test
    fun fb2ShowsOneSectionAPageAndKeepsThePagePerBook() {
        // The Uri is kept so the same book can be opened a second time below.
        val book = doc("two.fb2", twoSectionFb2())
        val viewer = view(book, "application/x-fictionbook+xml")
        assertTrue(viewer is Fb2ViewerActivity)
        waitFor { viewer.text(R.id.tvBookTitle) == "Two Sections" }
        assertTrue(viewer.text(R.id.stvBookContent).startsWith("Section one"))

        // the arrows follow the scroll once the reading position is restored
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Scrolling to the content child's full height reaches the bottom, which is when the next
        // arrow is expected. The helper also fires the tree's scroll listeners, which the viewer's
        // arrows follow.
        val scroll = viewer.findViewById<ScrollView>(R.id.svBookContent)
        scrollTo(scroll, scroll.getChildAt(0).height)
        assertTrue(viewer.shows(R.id.ivNext))
        viewer.findViewById<View>(R.id.ivNext).performClick()
        // No idle runs here, so the click must switch the section text at once.
        assertTrue(viewer.text(R.id.stvBookContent).startsWith("Section two"))
        // Back at the top of section two, the previous arrow is the one expected to show.
        scrollTo(scroll, 0)
        assertTrue(viewer.shows(R.id.ivPrevious))

        // A second viewer for the same file must open at section two, so the page reached in the
        // first viewer is kept for this book across launches.
        val again = view(book, "application/x-fictionbook+xml")
        waitFor { again.text(R.id.stvBookContent).startsWith("Section two") }
        assertBackGoesHome(again)
    }

    @Test
    fun txtShowsTheProvidersNameAndTheUtf8Text() {
        // Cyrillic and the check mark take several bytes each in UTF-8, Kotlin's default for
        // `toByteArray`. An exact match therefore shows the text was decoded as UTF-8 with its
        // newline kept.
        val viewer = view(doc("notes.txt", "Привет, мир ✓\nsecond line".toByteArray()), "text/plain")
        assertTrue(viewer is TxtViewerActivity)
        // The title is the display name the provider reports for the Uri, which is the cache
        // file's name.
        waitFor { viewer.text(R.id.tv_title) == "notes.txt" }
        assertEquals("Привет, мир ✓\nsecond line", viewer.text(R.id.tvContent))
        assertEquals(View.GONE, viewer.findViewById<View>(R.id.pbLoading).visibility)
        // the viewer reads the name and text through the content resolver, so a file:// Uri is not offered to it
        val file = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(File(viewer.cacheDir, "notes.txt")), "text/plain")
        // `resolveActivity` gives null when no manifest filter matches, so no activity accepts a
        // file-scheme Uri for text/plain.
        assertNull(viewer.packageManager.resolveActivity(file, 0))
        assertBackGoesHome(viewer)
    }

    @Test
    fun imageIsLoadedIntoTheTouchView() {
        // ImageIO builds a real 30x20 PNG on the JVM, so the decoded drawable's width can be
        // checked against 30.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "png", it) }
        val viewer = view(doc("picture.png", png.toByteArray()), "image/png")
        assertTrue(viewer is ImageViewerActivity)
        val image = viewer.findViewById<ImageView>(R.id.ivViewer)
        waitFor { image.drawable != null }
        assertEquals(30, image.drawable.intrinsicWidth)
        assertEquals(View.GONE, viewer.findViewById<View>(R.id.pbLoading).visibility)
        assertBackGoesHome(viewer)
    }

    @Test
    fun audioPlaysTheWavInExoPlayer() {
        val uri = doc("sound.wav", wav())
        val viewer = view(uri, "audio/wav")
        // The player's item must carry exactly the content Uri the intent was started with.
        assertEquals(uri, playerOf(viewer).currentMediaItem!!.playbackProperties!!.uri)
        assertBackGoesHome(viewer)
    }

    @Test
    fun videoPlaysTheMp4InExoPlayer() {
        val uri = doc("clip.mp4", mp4())
        val viewer = view(uri, "video/mp4")
        val player = playerOf(viewer)
        assertEquals(uri, player.currentMediaItem!!.playbackProperties!!.uri)
        // `mp4()` describes its track with an mp4v sample entry, which the player reports as
        // video/mp4v-es.
        assertEquals("video/mp4v-es", player.currentTrackGroups[0].getFormat(0).sampleMimeType)
        assertBackGoesHome(viewer)
    }
}
