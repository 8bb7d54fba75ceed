/*
 * Checks the notifications that the running InfoService posts: 323 for a plugged charger, 324 for
 * a removed app and 325 for a new app. Each helper sends one broadcast, then calls letTimePass so
 * the receivers run before the test looks. assertNotificationButtons checks the posted
 * notification's buttons against the activity they should open. The last test turns each settings
 * switch off in turn and checks that only its own notification stops.
 */
package vpn.video.downloader.cleaner_utils

import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.BatteryManager
import android.widget.FrameLayout
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import vpn.video.downloader.R
import vpn.video.downloader.cleaner_utils.install_app.InstallAppReceiver
import vpn.video.downloader.cleaner_utils.junk.JunkFilesActivity
import vpn.video.downloader.cleaner_utils.power.BatterySaverActivity
import vpn.video.downloader.cleaner_utils.threats.ThreatDetailActivity
import vpn.video.downloader.assertNotificationButtons
import vpn.video.downloader.letTimePass
import vpn.video.downloader.settings.activity.SettingsActivity
import vpn.video.downloader.shownScreen
import vpn.video.downloader.startAppWithInfoService
import vpn.video.downloader.tapEntry
import vpn.video.downloader.utils.InfoService

/**
 * The charger, removed-app and new-app notifications of the running InfoService.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneEventNotificationsTest {

    private val app = RuntimeEnvironment.getApplication()
    private val manager = app.getSystemService(NotificationManager::class.java)
    /**
     * getNotification(id) on this shadow is null when nothing with that id is posted.
     */
    private val notifications = shadowOf(manager)

    private fun plugCharger() = app.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED)).also { letTimePass() }

    private fun removeApp() = app.sendBroadcast(
        Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.gone"))
    ).also { letTimePass() }

    /** What AlarmWorker sends when it finds a new package. */
    private fun installApp() = app.sendBroadcast(
        Intent(app, InstallAppReceiver::class.java).setAction(Intent.ACTION_INSTALL_PACKAGE)
            .putExtra("package_name_info", "com.example.fresh")
    ).also { letTimePass() }

    @Test
    fun chargerNotificationLeadsToBatterySaver() {
        startAppWithInfoService()
        // 14 × 60 + 30 = 870 minutes of charge time left, which the notification shows as "14:30".
        shadowOf(app.getSystemService(BatteryManager::class.java)).setChargeTimeRemaining(Duration.ofMinutes(14 * 60 + 30).toMillis())
        plugCharger()
        // The text is read by inflating the notification's big content view.
        assertEquals("14:30", notifications.getNotification(323).bigContentView.apply(app, FrameLayout(app)).text(R.id.tvRemainedValue))
        assertNotificationButtons(323, BatterySaverActivity::class.java)
    }

    @Test
    fun removedAppNotificationLeadsToJunkCleaner() {
        startAppWithInfoService()
        // an update sends the removal flagged as replacing
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.gone"))
            .putExtra(Intent.EXTRA_REPLACING, true)).also { letTimePass() }
        // A removal flagged as replacing posts nothing.
        assertNull(notifications.getNotification(324))
        // A plain removal of the same package then posts 324.
        removeApp()
        assertNotificationButtons(324, JunkFilesActivity::class.java)
    }

    @Test
    fun systemInstallBroadcastLeadsToThreatDetail() {
        startAppWithInfoService()
        // The system's package-added broadcast also leads to 325, like the one installApp sends.
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.fresh")))
        letTimePass()
        assertNotificationButtons(325, ThreatDetailActivity::class.java)
    }

    @Test
    fun removalStartedInTheAppIsNotReported() {
        startAppWithInfoService()
        // Marks the next removal as started from within the app.
        InfoService.setAppForRemoving(app)
        removeApp()
        assertNull(notifications.getNotification(324))
        // only that one removal
        removeApp()
        // The second removal is reported, so the mark covers one removal only.
        assertNotNull(notifications.getNotification(324))
    }

    @Test
    fun eachSwitchSilencesOnlyItsNotification() {
        startAppWithInfoService()
        // The action opens SettingsActivity straight on its notification switches.
        val settings = Robolectric.buildActivity(
            SettingsActivity::class.java, Intent(SettingsActivity.ACTION_NOTIFICATION_SETTINGS_INSTALL)
        ).setup().get()
        val kinds = listOf(
            Triple("notification_battery", 323, ::plugCharger),
            Triple("notification_uninstall_app", 324, ::removeApp),
            Triple("notification_install_app", 325, ::installApp)
        )
        // Each round turns one switch off, fires all three events, and expects every notification
        // except that one to be posted.
        for ((key, id, fire) in kinds) {
            settings.shownScreen.tapEntry(key)
            kinds.forEach { it.third() }
            for ((_, other, _) in kinds) {
                assertEquals("$key off, notification $other", other != id, notifications.getNotification(other) != null)
            }
            // Turned back on, or later rounds would run with two switches off.
            settings.shownScreen.tapEntry(key)
            // Cleared so that getNotification in the next round sees only what that round posted.
            manager.cancelAll()
        }
    }
}
