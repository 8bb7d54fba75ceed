package vpn.video.downloader

import android.app.NotificationManager
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import vpn.video.downloader.cleaner_utils.junk.JunksMenuFragment

/** J28: the junk-clean notification that the app posts at start. */
@RunWith(RobolectricTestRunner::class)
class BrowserAppTest {

    @Test
    fun theJunkCleanNotificationOpensTheJunkCleanerInTheBrowser() {
        val launch = AppLaunch()
        val controller = launch.browser()
        val notification = shadowOf(launch.app.getSystemService(NotificationManager::class.java)).getNotification(89)

        controller.newIntent(shadowOf(notification.contentIntent).savedIntent)
        AppLaunch.idle()
        assertTrue(controller.get().supportFragmentManager.fragments.any { it is JunksMenuFragment && it.isVisible })
    }
}
