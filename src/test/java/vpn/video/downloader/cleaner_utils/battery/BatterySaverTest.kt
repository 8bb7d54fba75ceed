/*
 * Tests the battery saver with the reported charge fixed at 64 in setUp. It opens the saver from
 * MainActivity's menu and from the charger notification, checks the level text, the app list, the
 * result screen and the needs-clean flag, and checks that a recreated activity keeps one fragment.
 */
package vpn.video.downloader.cleaner_utils.battery

import android.content.Intent
import android.os.BatteryManager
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
import vpn.video.downloader.R
import vpn.video.downloader.browser.activity.BrowserActivity
import vpn.video.downloader.cleaner_utils.*
import vpn.video.downloader.cleaner_utils.power.BatterySaverActivity
import vpn.video.downloader.cleaner_utils.power.PowerConnectedReceiver
import vpn.video.downloader.utils.CleanerUtils

@RunWith(RobolectricTestRunner::class)
class BatterySaverTest {

    @get:Rule
    val work = WorkInPlace()

    @Before
    fun setUp() {
        // 64 is the level expected as "64% of battery".
        shadowOf(app.getSystemService(BatteryManager::class.java)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 64)
    }

    @Test
    fun batteryMenuShowsTheLevelAndSomeAppsThenOptimizes() {
        (1..6).forEach { install("com.example.app$it") }
        val main = openMain()
        main.showBatterySaverMenu()
        idle()
        val view = main.menu<BatteryMenuFragment>().requireView()
        assertEquals("64% of battery", view.text(R.id.tv_percentage_title))
        // Six packages are installed; the list may show 5 or 6 of them.
        assertTrue(view.rows(R.id.rv_applications) in 5..6)

        view.click(R.id.tv_button_optimize)
        idle(2000)
        assertTrue(view.shown(R.id.layout_fragment_result_screen))
        // After optimizing, the battery saver no longer counts as needing a clean.
        assertFalse(CleanerUtils.isNeedClean(app, CleanerUtils.CleanerType.BATTERY_SAVER))
    }

    @Test
    fun chargerNotificationOpensTheBatterySaverThatCleansAtOnce() {
        // The receiver is called directly to post the notification tapped next.
        PowerConnectedReceiver().onReceive(app, Intent(Intent.ACTION_POWER_CONNECTED))
        val intent = tapNotification(PowerConnectedReceiver.BATTERY_NOTIFICATION_ID, R.id.tvCheckButton)
        val activity = Robolectric.buildActivity(BatterySaverActivity::class.java, intent).setup().get()
        // The saver started from the notification reaches its result without a tap.
        idle(2000)
        val view = activity.supportFragmentManager.fragments.single().requireView()
        assertEquals("64% of battery", view.text(R.id.tv_percentage_title))
        assertTrue(view.shown(R.id.layout_fragment_result_screen))

        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        // Back finishes the activity and starts BrowserActivity with ACTION_CLEAR_HISTORY.
        assertEquals(BrowserActivity.ACTION_CLEAR_HISTORY, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun aRecreatedBatterySaverKeepsOneMenu() {
        // After recreate() the activity must hold one menu fragment, not two.
        val activity = Robolectric.buildActivity(BatterySaverActivity::class.java).setup().recreate().get()
        idle()
        assertEquals(1, activity.supportFragmentManager.fragments.size)
    }
}
