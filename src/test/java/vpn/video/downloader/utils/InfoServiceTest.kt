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
import vpn.video.downloader.idle
import vpn.video.downloader.proxy_menu.ProxyMenuFragment
import vpn.video.downloader.screen
import vpn.video.downloader.settings.activity.SettingsActivity
import vpn.video.downloader.startAppWithService
import vpn.video.downloader.startpage.search.SearchFragment
import vpn.video.downloader.tap
import vpn.video.downloader.video.download.VideoDownloadFragment

@RunWith(RobolectricTestRunner::class)
class InfoServiceTest {

    private val app = RuntimeEnvironment.getApplication()
    private val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Test
    fun shortcutButtonsOpenTheirScreens() {
        val (main, _) = startAppWithService()
        val shortcuts = notifications.getNotification(54895)
        fun open(id: Int) = shortcuts.tap(id)!!.also { main.newIntent(it); idle() }
        fun menu() = main.get().supportFragmentManager.findFragmentById(R.id.fl_menu)

        open(R.id.ll_proxy)
        assertTrue(menu() is ProxyMenuFragment)
        open(R.id.ll_videos)
        assertTrue(menu() is VideoDownloadFragment)
        open(R.id.ll_clean)
        assertTrue(menu() is ClearMenuFragment)
        open(R.id.ll_search)
        assertTrue(main.get().supportFragmentManager.fragments.any { it is SearchFragment && it.isAdded })
        assertEquals(MainActivity::class.java.name, open(R.id.iv_settings).component?.className)
        assertEquals(SettingsActivity::class.java.name, shadowOf(main.get()).nextStartedActivity.component?.className)
    }

    @Test
    fun shortcutsSwitchedOffInSettingsGoAway() {
        val (_, running) = startAppWithService()
        assertNotNull(notifications.getNotification(54895))
        Robolectric.buildActivity(SettingsActivity::class.java).setup().get().apply {
            screen.tap("notifications")
            screen.tap("foreground_service")
        }

        // the running service takes the command the screen sends, on its own thread
        running.withIntent(shadowOf(app).nextStartedService).startCommand(0, 2)
        for (i in 0 until 300) {
            if (shadowOf(running.get()).isStoppedBySelf) break
            Thread.sleep(10)
        }
        assertTrue(shadowOf(running.get()).isForegroundStopped)
        assertNull(notifications.getNotification(54895))
    }
}
