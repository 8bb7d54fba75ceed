/*
 * Exercises the junk cleaner, which lists per-app files under Android/data for installed packages
 * and deletes only those of the selected apps. After a delay it shows a result screen, and once
 * the clean is done the junk cleaner is no longer due. Other tests follow the uninstall
 * notification into JunkFilesActivity, which cleans at once, and from there back to MainActivity's
 * clear menu. They also check that recreating that activity does not stack a second fragment, and
 * that a clean with nothing selected still reaches the result screen. idle(2000) lets the delayed
 * result screen appear.
 */
package vpn.video.downloader.cleaner_utils.junk

import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import vpn.video.downloader.MainActivity
import vpn.video.downloader.R
import vpn.video.downloader.browser.activity.BrowserActivity
import vpn.video.downloader.cleaner_utils.*
import vpn.video.downloader.cleaner_utils.clear.ClearMenuFragment
import vpn.video.downloader.cleaner_utils.uninstall_app.UninstallAppReceiver
import vpn.video.downloader.utils.CleanerUtils

@RunWith(RobolectricTestRunner::class)
class JunkCleanerTest {

    @get:Rule
    val work = WorkInPlace()

    @Test
    fun junkMenuClearsTheFilesOfTheSelectedAppsOnly() {
        install("com.example.game")
        install("com.example.notes")
        // 3 MiB against 10 bytes makes the game's entry the larger one, so it sorts to row 0 and
        // the notes app goes to row 1.
        val big = file("Android/data/com.example.game/files/level.bin", 3 * 1024 * 1024)
        val small = file("Android/data/com.example.notes/cache/note.tmp", 10)
        val main = openMain()
        main.showJunksMenu()
        idle()
        val view = main.menu<JunksMenuFragment>().requireView()
        // largest junk first; deselecting the other app takes its size off the button
        view.clickRow(R.id.rvJunks, 1, R.id.root)
        assertEquals("game", view.row(R.id.rvJunks, 0).text(R.id.tv_name))
        // 3 * 1024 * 1024 bytes is shown as "3 MB", so the size label works in units of 1024.
        assertTrue(view.text(R.id.tvClean).endsWith("(3 MB)"))

        view.click(R.id.tvClean)
        // The files are deleted when the button is clicked: the game's file is gone at once and
        // the unselected app's file remains.
        assertFalse(big.exists())
        assertTrue(small.exists())
        // The result screen and the success title appear only after 2000 ms of looper time have
        // passed.
        idle(2000)
        assertTrue(view.shown(R.id.layout_fragment_result_screen))
        assertEquals(main.getString(R.string.success), view.text(R.id.tv_success_title))
        assertFalse(CleanerUtils.isNeedClean(app, CleanerUtils.CleanerType.JUNK_FILES))
    }

    @Test
    fun uninstallNotificationOpensTheJunkCleanerThatCleansAtOnce() {
        // A package-removed broadcast with a package: URI posts the uninstall notification whose
        // check button the next line taps.
        UninstallAppReceiver().onReceive(app, Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.old")))
        val intent = tapNotification(UninstallAppReceiver.UNINSTALL_APP_NOTIFICATION_ID, R.id.tvCheckButton)
        val activity = Robolectric.buildActivity(JunkFilesActivity::class.java, intent).setup().get()
        idle(2000)
        val view = activity.supportFragmentManager.fragments.single().requireView()
        assertTrue(view.shown(R.id.layout_fragment_result_screen))
        // A clean started from the notification also removes that notification.
        assertTrue(app.getSystemService(NotificationManager::class.java).activeNotifications
            .none { it.id == UninstallAppReceiver.UNINSTALL_APP_NOTIFICATION_ID })

        // Back finishes the junk screen and starts the browser with ACTION_CLEAR_HISTORY, and a
        // MainActivity built from that intent must show the clear menu, which
        // menu<ClearMenuFragment>() requires.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(BrowserActivity.ACTION_CLEAR_HISTORY, next.action)
        Robolectric.buildActivity(MainActivity::class.java, next).setup().get().menu<ClearMenuFragment>()
    }

    @Test
    fun aRecreatedJunkScreenKeepsOneMenu() {
        // recreate() destroys the activity and rebuilds it from saved state, and exactly one
        // fragment afterwards means the restored menu is not added a second time.
        val activity = Robolectric.buildActivity(JunkFilesActivity::class.java).setup().recreate().get()
        idle()
        assertEquals(1, activity.supportFragmentManager.fragments.size)
    }

    @Test
    fun withNothingSelectedClearDeletesNothingButStillRunsTheClean() {
        install("com.example.game")
        val kept = file("Android/data/com.example.game/cache/a.bin", 100)
        val main = openMain()
        main.showJunksMenu()
        idle()
        val view = main.menu<JunksMenuFragment>().requireView()
        // Deselect all drops every app, so the button's size falls to "0 B".
        view.click(R.id.tvDeselectAll)
        assertTrue(view.text(R.id.tvClean).endsWith("(0 B)"))
        view.click(R.id.tvClean)
        idle(2000)
        // The file survives, yet the result screen still shows, so the clean runs even on an empty
        // selection.
        assertTrue(kept.exists())
        assertTrue(view.shown(R.id.layout_fragment_result_screen))
    }
}
