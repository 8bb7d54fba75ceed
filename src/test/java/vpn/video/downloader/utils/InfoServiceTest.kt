/*
 * Drives the shortcut notification the app's info service posts. Each button's intent is delivered
 * to MainActivity as a new intent and must open the matching menu or screen. Switching the
 * notification off in SettingsActivity must make the running service leave the foreground and
 * remove the notification. startAppWithInfoService returns the activity's and the service's
 * controllers, and each test takes the one it needs.
 */
package vpn.video.downloader.utils

import android.app.NotificationManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import vpn.video.downloader.MainActivity
import vpn.video.downloader.R
import vpn.video.downloader.cleaner_utils.clear.ClearMenuFragment
import vpn.video.downloader.letTimePass
import vpn.video.downloader.proxy_menu.ProxyMenuFragment
import vpn.video.downloader.shownScreen
import vpn.video.downloader.settings.activity.SettingsActivity
import vpn.video.downloader.startAppWithInfoService
import vpn.video.downloader.startpage.search.SearchFragment
import vpn.video.downloader.tapButton
import vpn.video.downloader.tapEntry
import vpn.video.downloader.video.menu.VideoMenuFragment

@RunWith(RobolectricTestRunner::class)
class InfoServiceTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * This is the shadow of the app's NotificationManager, which the tests read for the
     * notification with id 54895.
     */
    private val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Test
    fun shortcutButtonsOpenTheirScreens() {
        val (main, _) = startAppWithInfoService()
        val shortcuts = notifications.getNotification(54895)
        // Delivers the tapped button's intent to the running activity and lets time pass before
        // anything is read. The intent itself is returned so the caller can inspect it.
        fun open(id: Int) = shortcuts.tapButton(id)!!.also { main.newIntent(it); letTimePass() }
        // fl_menu holds whichever menu fragment the last shortcut opened.
        fun menu() = main.get().supportFragmentManager.findFragmentById(R.id.fl_menu)

        open(R.id.ll_proxy)
        assertTrue(menu() is ProxyMenuFragment)
        open(R.id.ll_videos)
        assertTrue(menu() is VideoMenuFragment)
        open(R.id.ll_clean)
        assertTrue(menu() is ClearMenuFragment)
        open(R.id.ll_search)
        assertTrue(main.get().supportFragmentManager.fragments.any { it is SearchFragment && it.isAdded })
        // The settings button's intent targets MainActivity, which then starts SettingsActivity
        // itself, as the next assertion shows.
        assertEquals(MainActivity::class.java.name, open(R.id.iv_settings).component?.className)
        assertEquals(SettingsActivity::class.java.name, shadowOf(main.get()).nextStartedActivity.component?.className)
    }

    @Test
    fun shortcutsSwitchedOffInSettingsGoAway() {
        val (_, running) = startAppWithInfoService()
        assertNotNull(notifications.getNotification(54895))
        Robolectric.buildActivity(SettingsActivity::class.java).setup().get().apply {
            shownScreen.tapEntry("notifications")
            shownScreen.tapEntry("foreground_service")
        }

        // the running service takes the command the screen sends, on its own thread
        running.withIntent(shadowOf(app).nextStartedService).startCommand(0, 2)
        // Polls for at most 1000 × 10 ms = 10 s for the service to stop itself. If that never
        // happens, the loop simply ends and the assertions below decide the outcome.
        for (i in 0 until 1000) {
            if (shadowOf(running.get()).isStoppedBySelf) break
            Thread.sleep(10)
        }
        assertTrue(shadowOf(running.get()).isForegroundStopped)
        assertNull(notifications.getNotification(54895))
    }
}
