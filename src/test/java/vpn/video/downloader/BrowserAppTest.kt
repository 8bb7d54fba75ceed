/*
 * Checks the notification with id 89 that exists once AppLaunch has followed the splash to the
 * browser. Its channel must not have importance NONE. Delivering its content intent to the running
 * MainActivity must show a JunksMenuFragment.
 */
package vpn.video.downloader

import android.app.NotificationManager
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import vpn.video.downloader.cleaner_utils.junk.JunksMenuFragment

/** The junk-clean notification that the app posts at start. */
@RunWith(RobolectricTestRunner::class)
class BrowserAppTest {

    @Test
    fun theJunkCleanNotificationOpensTheJunkCleanerInTheBrowser() {
        val launch = AppLaunch()
        val controller = launch.browser()
        val manager = launch.app.getSystemService(NotificationManager::class.java)
        val notification = shadowOf(manager).getNotification(89)
        // a channel of no importance would block it
        assertNotEquals(NotificationManager.IMPORTANCE_NONE, manager.getNotificationChannel(notification.channelId).importance)

        // Delivers the notification's saved intent to the activity that is already set up, through
        // onNewIntent, instead of building a second MainActivity.
        controller.newIntent(shadowOf(notification.contentIntent).savedIntent)
        AppLaunch.idle()
        assertTrue(controller.get().supportFragmentManager.fragments.any { it is JunksMenuFragment && it.isVisible })
    }
}
