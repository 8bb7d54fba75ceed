package vpn.video.downloader.utils

import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import java.time.Duration
import vpn.video.downloader.MainActivity
import vpn.video.downloader.R
import vpn.video.downloader.cleaner_utils.clear.ClearMenuFragment
import vpn.video.downloader.proxy_menu.ProxyMenuFragment
import vpn.video.downloader.settings.activity.SettingsActivity
import vpn.video.downloader.startpage.search.SearchFragment
import vpn.video.downloader.video.download.VideoDownloadFragment

@RunWith(RobolectricTestRunner::class)
class InfoServiceTest {

    private val app = RuntimeEnvironment.getApplication()
    private val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * The browser window is open; 3 s after the start BrowserApp starts InfoService, which Android
     * then creates with that intent.
     */
    private fun startApp(): Pair<ActivityController<MainActivity>, ServiceController<InfoService>> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle(3)
        val start = shadowOf(app).nextStartedService
        assertEquals(InfoService::class.java.name, start.component?.className)
        val service = Robolectric.buildService(InfoService::class.java, start).create().startCommand(0, 1)
        idle()
        return main to service
    }

    @Test
    fun shortcutButtonsOpenTheirScreens() {
        val (main, _) = startApp()
        shadowOf(app).clearNextStartedActivities()
        val shortcuts = notifications.getNotification(54895).contentView.apply(app, FrameLayout(app))
        fun tap(id: Int): Intent {
            shortcuts.findViewById<View>(id).performClick()
            return shadowOf(app).nextStartedActivity.also { main.newIntent(it); idle() }
        }
        fun menu() = main.get().supportFragmentManager.findFragmentById(R.id.fl_menu)

        tap(R.id.ll_proxy)
        assertTrue(menu() is ProxyMenuFragment)
        tap(R.id.ll_videos)
        assertTrue(menu() is VideoDownloadFragment)
        tap(R.id.ll_clean)
        assertTrue(menu() is ClearMenuFragment)
        tap(R.id.ll_search)
        assertTrue(main.get().supportFragmentManager.fragments.any { it is SearchFragment && it.isAdded })
        assertEquals(MainActivity::class.java.name, tap(R.id.iv_settings).component?.className)
        assertEquals(SettingsActivity::class.java.name, shadowOf(main.get()).nextStartedActivity.component?.className)
    }

    @Test
    fun shortcutsSwitchedOffInSettingsGoAway() {
        val (_, running) = startApp()
        assertNotNull(notifications.getNotification(54895))
        @Suppress("DEPRECATION")
        val screen = Robolectric.buildActivity(SettingsActivity::class.java, Intent(SettingsActivity.ACTION_NOTIFICATION_SETTINGS_BATTERY))
            .setup().get().fragmentManager.findFragmentById(R.id.settings_container) as android.preference.PreferenceFragment
        val adapter = screen.preferenceScreen.rootAdapter
        val position = (0 until adapter.count).first { (adapter.getItem(it) as android.preference.Preference).key == "foreground_service" }
        screen.view!!.findViewById<android.widget.ListView>(android.R.id.list).performItemClick(null, position, 0)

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
