/*
 * Shows a settings screen with one checkbox for weather notifications. It stores the choice in
 * UserPreferences and asks WeatherService to enable or disable the notification.
 */
package vpn.video.downloader.settings.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import javax.inject.Inject
import vpn.video.downloader.R
import vpn.video.downloader.cleaner_utils.service.WeatherService
import vpn.video.downloader.di.getInjector
import vpn.video.downloader.preference.UserPreferences

class WeatherSettingsFragment : AbstractSettingsFragment() {

    companion object {
        private val TAG = "WeatherSettingsFragment"

        private val SETTINGS_WEATHER_NOTIFICATION = "weather_notification"
    }

    @Inject internal lateinit var context: Context
    @Inject internal lateinit var userPreferences: UserPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection has to run before the checkbox is set up, because both its initial value and
        // its change handler read userPreferences.
        getInjector(this).inject(this)

        // The new state is saved first, then WeatherService is started with an action matching
        // it.
        checkBoxPreference(SETTINGS_WEATHER_NOTIFICATION, userPreferences.weatherNotificationEnabled) { isChecked: Boolean ->
            userPreferences.weatherNotificationEnabled = isChecked
            val intent = Intent(context, WeatherService::class.java)
            if (isChecked) {
                intent.action = "enable_notification"
            } else {
                intent.action = "disable_notification"
            }
            context.startService(intent)
        }
    }

    /**
     * Supplies the XML resource whose preferences the base fragment loads.
     */
    override fun providePreferencesXmlResource() = R.xml.preference_weather
}
