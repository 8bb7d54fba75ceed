/*
 * Drives the app's main activity through the files hub under Robolectric. A video file is written
 * to external storage first. The hub is then opened from the bottom menu, and its video list is
 * polled until it holds that one file. Every tap is followed by idling the main looper, so posted
 * fragment transactions and view updates run before the next assertion. The test then sets a PIN
 * on the video menu's lock screen and checks that the hub's own pin pad keeps the videos closed
 * until that same PIN is entered.
 */
package vpn.video.downloader.files

import android.os.Environment
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.nightonke.blurlockview.BlurLockView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import vpn.video.downloader.MainActivity
import vpn.video.downloader.R
import vpn.video.downloader.cleaner_utils.lock.LockMenuFragment
import vpn.video.downloader.cleaner_utils.photo.PhotosMenuFragment
import vpn.video.downloader.video.menu.VideoMenuFragment

/**
 * The files hub from the browser's menu, its shortcuts, and the videos behind the folder lock.
 */
@RunWith(RobolectricTestRunner::class)
class FilesJobsTest {

    /**
     * Runs every task queued on the paused main looper. Robolectric does not run them on its own,
     * so clicks that post work need this before their results are checked.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The fragment now in the fl_menu container, or null when none is there. Every screen this
     * test checks is read from this container.
     */
    private fun MainActivity.top(): Fragment? = supportFragmentManager.findFragmentById(R.id.fl_menu)

    /**
     * Clicks a view of the top fragment and lets the resulting work run. If no fragment is on top
     * or the id is not in its view, the call throws instead of clicking.
     */
    private fun MainActivity.tap(id: Int) {
        top()!!.requireView().findViewById<View>(id).performClick()
        idle()
    }

    /**
     * Polls the condition every 10 ms of real time, idling the looper in between so results posted
     * from other threads get delivered. It throws IllegalStateException once 10 seconds have
     * passed.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
            idle()
        }
    }

    /**
     * Types a PIN by clicking, for each character, the pad's key view tagged with that digit. A
     * character with no such tag makes findViewWithTag return null, and the click then throws.
     */
    private fun BlurLockView.enter(pin: String) = pin.forEach { findViewWithTag<View>(it.toString()).performClick() }

    @Test
    fun theFilesHubOpensItsShortcutsAndKeepsTheVideosBehindTheirPin() {
        // One 10-byte file in the folder the hub lists, so its list must come to exactly one item.
        File(Environment.getExternalStorageDirectory(), "Download/vd_browser_videos/trip.mp4").apply {
            parentFile!!.mkdirs()
            writeBytes(ByteArray(10))
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // The bottom bar's menu button must be clicked before its files entry can be clicked.
        activity.findViewById<View>(R.id.ll_bb_menu).performClick()
        activity.findViewById<View>(R.id.menu_files).performClick()
        idle()
        val files = activity.top() as FilesMenuFragment
        val videos = files.requireView().findViewById<RecyclerView>(R.id.rvVideos)
        waitFor { videos.adapter!!.itemCount == 1 }
        assertEquals(View.VISIBLE, videos.visibility)

        // A shortcut opens the photos screen on top, and back returns to the same hub instance,
        // not a new one.
        activity.tap(R.id.cvCleanerPhotos)
        assertTrue(activity.top() is PhotosMenuFragment)
        activity.onBackPressed()
        idle()
        assertEquals(files, activity.top())

        // a PIN set in the video menu's lock screen
        activity.tap(R.id.tvViewManageVideos)
        activity.tap(R.id.ivLockMenu)
        val lock = activity.top() as LockMenuFragment
        // After the PIN code switch is turned on, the same PIN goes in twice. Two back presses
        // then leave the lock screen and the video menu.
        activity.tap(R.id.switchPincode)
        val pinPad = lock.requireView().findViewById<BlurLockView>(R.id.blurLockView)
        pinPad.enter("1234")
        pinPad.enter("1234")
        activity.onBackPressed()
        activity.onBackPressed()
        idle()

        activity.tap(R.id.tvViewManageVideos)
        // With a PIN stored, opening the videos from the hub shows the hub's own pad instead of
        // navigating. A wrong PIN gives a toast and keeps the hub on top. The right PIN opens the
        // video menu and hides the pad.
        val filesPad = files.requireView().findViewById<BlurLockView>(R.id.blurLockView)
        assertEquals(View.VISIBLE, filesPad.visibility)
        filesPad.enter("4321")
        assertEquals("Error input password", ShadowToast.getTextOfLatestToast())
        assertEquals(files, activity.top())
        filesPad.enter("1234")
        idle()
        assertTrue(activity.top() is VideoMenuFragment)
        assertEquals(View.GONE, filesPad.visibility)
    }
}
