/*
 * Feeds intercepted request URLs, each tied to a page URL, into a MediaDetector. It records what
 * the detector's callback reports: every new video found and the latest full list. Requests are
 * delivered first and the main looper is idled afterwards, and callback results are read only
 * after that. The tests fix which URLs count as video, which pages are ignored, and that results
 * are kept per page, where a trailing slash does not make a new page.
 */
package vpn.video.downloader.media_detector

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import vpn.video.downloader.media_detector.DownloadableVideo.Format

/**
 * The rules by which the media detector takes a page's requests for videos.
 */
@RunWith(RobolectricTestRunner::class)
class MediaDetectorTest {

    /**
     * Every video reported as new, in the order found. shown holds a copy of the last list passed
     * to onListUpdated.
     */
    private val found = mutableListOf<DownloadableVideo>()
    private var shown = emptyList<DownloadableVideo>()
    private val detector = MediaDetector().apply {
        addCallback(object : UpdateMediaListCallback {
            override fun onListUpdated(downloadableVideoList: List<DownloadableVideo>) {
                shown = downloadableVideoList.toList()
            }

            override fun onNewVideoFound(downloadableVideo: DownloadableVideo) {
                found += downloadableVideo
            }
        })
    }

    /**
     * Sends each URL as one request from page, then runs anything posted to the main looper.
     */
    private fun requests(page: String, vararg urls: String) {
        urls.forEach { detector.onInterceptorRequest(InterceptorRequest(it), page) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun onlyMp4AndM3u8RequestsOfAnAllowedPageCountAsMedia() {
        detector.setBlackListUrl(listOf("blocked.example"))
        requests(
            "https://page.example/watch",
            "https://cdn.example/app.js", "https://cdn.example/song.mp3", "not a url.mp4",
            "https://cdn.example/clip.mp4", "https://cdn.example/live/index.m3u8?token=1",
            "https://cdn.example/get?file=a.mp4"
        )
        // Of the six URLs, only those with mp4 or m3u8 count: the script, the mp3 and the string
        // that is not a URL are dropped. The name is everything after the last slash, query
        // included, and m3u8 is reported as HLS.
        assertEquals(listOf("clip.mp4", "index.m3u8?token=1", "get?file=a.mp4"), found.map { it.name })
        assertEquals(listOf(Format.REGULAR_FORMAT, Format.HLS, Format.REGULAR_FORMAT), found.map { it.format })

        found.clear()
        // Nothing is found for requests from a YouTube page, from a subdomain of a blacklisted
        // host, or with an empty page URL.
        requests("https://www.youtube.com/watch?v=1", "https://cdn.example/yt.mp4")
        requests("https://video.blocked.example/", "https://cdn.example/b.mp4")
        requests("", "https://cdn.example/c.mp4")
        assertTrue(found.isEmpty())
    }

    @Test
    fun aVideoIsListedOncePerPageAndEachPageKeepsItsOwn() {
        requests("https://page.example/a/", "https://cdn.example/clip.mp4")
        requests("https://page.example/a", "https://cdn.example/clip.mp4")
        // The same URL from the page with and without a trailing slash is one video. Another page
        // gets its own copy, so there are three in all. onPageStarted switches the shown list to
        // that page's videos, and the list is empty for a page with none.
        assertEquals(1, found.size)
        assertEquals(listOf("https://cdn.example/clip.mp4"), shown.map { it.downloadUrl })

        requests("https://page.example/b", "https://cdn.example/clip.mp4", "https://cdn.example/other.mp4")
        assertEquals(3, found.size)
        detector.onPageStarted("https://page.example/a/")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("https://cdn.example/clip.mp4"), shown.map { it.downloadUrl })
        detector.onPageStarted("https://page.example/c")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown.isEmpty())
    }
}
