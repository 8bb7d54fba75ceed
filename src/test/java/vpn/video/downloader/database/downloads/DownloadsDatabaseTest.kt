/*
 * Checks DownloadsDatabase on Robolectric's application context with a plain Application: adds
 * only for unseen urls, a list with newest first, delete by url and delete all. The database is
 * closed after each test.
 */
package vpn.video.downloader.database.downloads

import android.app.Application
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadsDatabaseTest {

    private val downloads = DownloadsDatabase(RuntimeEnvironment.getApplication())

    @After
    fun close() = downloads.close()

    @Test
    fun theListHoldsEachUrlOnceNewestFirst() {
        val song = DownloadEntry("https://a.example/song.mp3", "song.mp3", "3 MB")
        val video = DownloadEntry("https://b.example/video.mp4", "video.mp4", "20 MB")
        assertTrue(downloads.addDownloadIfNotExists(song).blockingGet())
        assertTrue(downloads.addDownloadIfNotExists(video).blockingGet())
        // Adding song again is refused by its url, so it keeps its old place instead of becoming
        // the newest.
        assertFalse(downloads.addDownloadIfNotExists(song).blockingGet())
        // video was added last, so it heads the list, and song appears only once.
        assertEquals(listOf(video, song), downloads.getAllDownloads().blockingGet())

        // Deleting by url reports true when a row was removed.
        assertTrue(downloads.deleteDownload(song.url).blockingGet())
        assertEquals(listOf(video), downloads.getAllDownloads().blockingGet())
        downloads.deleteAllDownloads().blockingAwait()
        assertEquals(emptyList<DownloadEntry>(), downloads.getAllDownloads().blockingGet())
    }
}
