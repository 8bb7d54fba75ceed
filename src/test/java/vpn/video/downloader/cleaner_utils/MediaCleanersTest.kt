/*
 * Drives each media cleaner from its card on the clear menu through listing, the found total,
 * selection and deletion. setUp registers a fresh TestMediaStore, so the audio, photo and video
 * galleries list only the rows a test adds with media.add. The downloads and screenshots cleaners
 * find their files on external storage with no media rows. The WorkInPlace rule runs Rx io and
 * Lottie work in place, so a click followed by idle() has finished deleting before the assertions.
 * openFromClearMenu also sets main, which tests then use for back presses and started activities.
 */
package vpn.video.downloader.cleaner_utils

import android.content.Intent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaScannerConnection
import vpn.video.downloader.MainActivity
import vpn.video.downloader.R
import vpn.video.downloader.cleaner_utils.audio.AudioMenuFragment
import vpn.video.downloader.cleaner_utils.clear.ClearMenuFragment
import vpn.video.downloader.cleaner_utils.downloads.DownloadsMenuFragment
import vpn.video.downloader.cleaner_utils.photo.PhotosMenuFragment
import vpn.video.downloader.cleaner_utils.screenshots.ScreenshotsMenuFragment
import vpn.video.downloader.cleaner_utils.video.VideoGalleryFragment
import vpn.video.downloader.utils.Utils

/**
 * The media cleaners, each opened from its card on the clear menu: list, total size, select,
 * delete the selected files.
 */
@RunWith(RobolectricTestRunner::class)
class MediaCleanersTest {

    private lateinit var media: TestMediaStore
    private lateinit var main: MainActivity

    @get:Rule
    val work = WorkInPlace()

    @Before
    fun setUp() {
        vpn.video.downloader.forgetFileProviderRoots()
        media = Robolectric.setupContentProvider(TestMediaStore::class.java, "media")
    }

    /**
     * Opens a new MainActivity, shows the clear menu, taps the given card and returns the view of
     * the newest fragment of type T; menu() throws if no such fragment is there.
     */
    private inline fun <reified T : androidx.fragment.app.Fragment> openFromClearMenu(card: Int): View {
        main = openMain()
        main.showClearMenu()
        // The clear menu fragment must be committed before menu<ClearMenuFragment>() can find it.
        idle()
        main.menu<ClearMenuFragment>().requireView().click(card)
        return main.menu<T>().requireView()
    }

    /**
     * The clean view counts as closed when the Clear button and back arrow show and the clean
     * animation is hidden.
     */
    private fun View.cleanViewClosed() = shown(R.id.tvClean) && shown(R.id.iv_back) && !shown(R.id.animationClean)

    @Test
    fun audioCleanerDeletesTheSelectedTracks() {
        val song = file("Music/song.mp3", 3000).also { media.add("audio", it) }
        val view = openFromClearMenu<AudioMenuFragment>(R.id.cvCleanerAudio)
        assertEquals(1, view.rows(R.id.rvAudio))
        // 3000 bytes / 1024 = 2.93 KB, shown to two decimals.
        assertEquals("Found: 2.93 KB", view.text(R.id.tvSizeFound))
        view.click(R.id.tvSelectAll)
        view.click(R.id.tvClean)
        assertFalse(song.exists())
        // The deleted path is passed to the media scanner.
        assertTrue(song.absolutePath in ShadowMediaScannerConnection.getSavedPaths())
        assertTrue(view.cleanViewClosed() && view.shown(R.id.tvListIsEmpty))
        assertEquals("Found: 0 B", view.text(R.id.tvSizeFound))
    }

    @Test
    fun photosCleanerDeletesTheSelectedPhotosAndClosesTheCleanView() {
        val kept = file("DCIM/Camera/a.jpg", 5000).also { media.add("images", it) }
        val gone = file("DCIM/Camera/b.jpg", 2000).also { media.add("images", it) }
        val view = openFromClearMenu<PhotosMenuFragment>(R.id.cvCleanerPhotos)
        assertEquals(2, view.rows(R.id.rvPhotos))
        // The store lists rows largest first, so row 1 is the 2000-byte b.jpg, and tapping it
        // selects only that photo.
        view.clickRow(R.id.rvPhotos, 1, R.id.root)
        view.click(R.id.tvClean)
        assertTrue(kept.exists() && !gone.exists())
        assertEquals(1, view.rows(R.id.rvPhotos))
        assertTrue(view.cleanViewClosed())
    }

    @Test
    fun leavingThePhotosCleanerWhileItCleansIsSafe() {
        val gone = file("DCIM/Camera/c.jpg", 2000).also { media.add("images", it) }
        val view = openFromClearMenu<PhotosMenuFragment>(R.id.cvCleanerPhotos)
        view.click(R.id.tvSelectAll)
        // Clicked without idle(), so the clean is still running when back is pressed; the file
        // must still be deleted and the photos fragment gone.
        view.findViewById<View>(R.id.tvClean).performClick()
        main.onBackPressed()
        idle()
        assertFalse(gone.exists())
        assertTrue(main.supportFragmentManager.fragments.none { it is PhotosMenuFragment })
    }

    @Test
    fun aVideoThatCannotBeDeletedStaysListedWithItsSize() {
        // a folder with a file in it, which delete() leaves in place
        val stuck = file("Movies/album/inner.mp4", 100).parentFile!!.also { media.add("video", it, 2048) }
        val view = openFromClearMenu<VideoGalleryFragment>(R.id.cvCleanerVideo)
        view.click(R.id.tvSelectAll)
        view.click(R.id.tvClean)
        // The folder survives, keeps its row, and its given size of 2048 shows as "2 KB".
        assertTrue(stuck.exists())
        assertEquals(1, view.rows(R.id.rvVideoGallery))
        assertEquals("Found: 2 KB", view.text(R.id.tvSizeFound))
        assertTrue(view.cleanViewClosed())
    }

    @Test
    fun videoGalleryDeletesTheSelectedVideoAndCountsSizesPastTwoGigabytes() {
        // The sizes come from the store rows, not the 100-byte files: 3 × 1024³ = 3221225472 bytes
        // is past Int range, so the total must be summed as a Long.
        val big = file("Movies/film.mp4", 100).also { media.add("video", it, 3L * 1024 * 1024 * 1024) }
        file("Movies/clip.mp4", 100).also { media.add("video", it, 1024 * 1024) }
        val view = openFromClearMenu<VideoGalleryFragment>(R.id.cvCleanerVideo)
        // 3 GiB + 1 MiB = 3072 MB + 1 MB = 3073 MB.
        assertEquals("Found: 3073 MB", view.text(R.id.tvSizeFound))
        view.clickRow(R.id.rvVideoGallery, 1, R.id.root)
        val play = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(play.data.toString().startsWith("content://vpn.video.downloader.fileprovider/") && play.type == "video/*")
        // Checking row 0 selects the 3 GiB film alone, so the button reads 3072 MB.
        view.clickRow(R.id.rvVideoGallery, 0, R.id.ivUnchecked)
        assertEquals("Clear (3072 MB)", view.text(R.id.tvClean))
        view.click(R.id.tvClean)
        assertFalse(big.exists())
        assertEquals(1, view.rows(R.id.rvVideoGallery))
        // The 1048576 bytes left show as "1024 KB", not "1 MB".
        assertEquals("Found: 1024 KB", view.text(R.id.tvSizeFound))
        assertTrue(view.cleanViewClosed())
    }

    @Test
    fun downloadsCleanerDeletesFilesFromTheWholeDownloadFolder() {
        // No media row is added; the file is found by searching Download including its subfolder.
        val nested = file("Download/books/a.pdf", 1000)
        val view = openFromClearMenu<DownloadsMenuFragment>(R.id.cvCleanerDownloads)
        assertEquals(1, view.rows(R.id.rvDownloads))
        view.click(R.id.tvSelectAll)
        view.click(R.id.tvClean)
        // Moves the main looper 16 seconds on, so delayed steps after the clean run before the
        // checks.
        idle(16_000)
        assertFalse(nested.exists())
        assertTrue(view.cleanViewClosed() && view.shown(R.id.tvListIsEmpty))
    }

    @Test
    fun screenshotsThatCannotBeDeletedStayListedWithTheirSize() {
        // a folder with a file in it is listed as one entry, and delete() leaves it in place
        file("Pictures/Screenshots/album/inner.png", 1024 * 1024)
        // Seven 10-byte shots plus the folder under Pictures/Screenshots make the 8 rows.
        val shots = (1..7).map { file("DCIM/Screenshots/s$it.png", 10) }
        val view = openFromClearMenu<ScreenshotsMenuFragment>(R.id.cvCleanerScreenshots)
        assertEquals(8, view.rows(R.id.rvPhotos))
        // the last row of the 4-column grid (items 4 to 7) gets the wider bottom margin
        assertEquals(listOf(8, 8, 8, 8, 16, 16, 16, 16).map { Utils.dpToPx(it.toFloat()) },
            (0..7).map { (view.row(R.id.rvPhotos, it).layoutParams as android.view.ViewGroup.MarginLayoutParams).bottomMargin })

        view.click(R.id.tvSelectAll)
        view.click(R.id.tvClean)
        idle(16_000)
        assertTrue(shots.none { it.exists() })
        // Only the folder's row remains.
        assertEquals(1, view.rows(R.id.rvPhotos))
        assertTrue(view.cleanViewClosed())
    }
}
