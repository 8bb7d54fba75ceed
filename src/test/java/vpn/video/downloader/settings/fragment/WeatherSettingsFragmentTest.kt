/*
 * Checks that the weather notification switch starts WeatherService in the foreground with its
 * notification and queues its work, and that turning the switch off removes the notification and
 * stops the service. The test plays the service lifecycle by hand. Each tap on the switch leaves a
 * started-service intent on the application shadow, and that intent is fed into the service
 * controller with a rising start id. The order of tap, then start command, then check must
 * therefore be kept.
 */
package vpn.video.downloader.settings.fragment

import android.app.NotificationManager
import android.content.Context
import androidx.work.WorkInfo
import androidx.work.WorkManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import vpn.video.downloader.cleaner_utils.service.WeatherService
import vpn.video.downloader.letTimePass
import vpn.video.downloader.shownScreen
import vpn.video.downloader.settings.activity.SettingsActivity
import vpn.video.downloader.tapEntry

@RunWith(RobolectricTestRunner::class)
class WeatherSettingsFragmentTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Counts only ENQUEUED work for the tag; get() blocks on the WorkManager future, and work that
     * has finished or been cancelled is left out of the count.
     */
    private fun pending(tag: String) =
        WorkManager.getInstance(app).getWorkInfosByTag(tag).get().count { it.state == WorkInfo.State.ENQUEUED }

    @Test
    fun weatherSwitchStartsAndStopsTheWeatherNotification() {
        // the weather last kept (nothing in the app fetches any)
        app.getSharedPreferences(WeatherService.SP_NAME, Context.MODE_PRIVATE).edit()
            .putString(WeatherService.KEY_TEMPERATURE, "21").putString(WeatherService.KEY_CITY, "Oslo").commit()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.shownScreen.tapEntry("weather")
        settings.shownScreen.tapEntry("weather_notification")

        // The intent started by the switch tap is handed to buildService, so the service runs the
        // very command the settings screen sent, with start id 1.
        val service = Robolectric.buildService(WeatherService::class.java, shadowOf(app).nextStartedService)
            .create().startCommand(0, 1)
        assertEquals(WeatherService.NOTIFICATION_ID, shadowOf(service.get()).lastForegroundNotificationId)
        // with the switch on, the app's own start call starts the service too
        WeatherService.startServiceIfNeed(app, (settings.shownScreen as WeatherSettingsFragment).userPreferences)
        assertEquals(WeatherService::class.java.name, shadowOf(app).nextStartedService.component?.className)
        letTimePass()
        assertEquals(1, pending(WeatherService.WM_WEATHER_TAG))
        assertEquals(2, pending(WeatherService.WM_REPEAT_TAG))
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val weather = notifications.getNotification(WeatherService.NOTIFICATION_ID)
        // Tapping the notification must lead back into SettingsActivity, checked through the
        // component of the intent saved in its PendingIntent.
        assertEquals(SettingsActivity::class.java.name, shadowOf(weather.contentIntent).savedIntent.component?.className)

        settings.shownScreen.tapEntry("weather_notification")
        // The second tap's intent goes to the same service controller with start id 2, so the off
        // command is handled by the instance that posted the notification.
        service.withIntent(shadowOf(app).nextStartedService).startCommand(0, 2)
        assertNull(notifications.getNotification(WeatherService.NOTIFICATION_ID))
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
    }
}
