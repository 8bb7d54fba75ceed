package vpn.video.downloader.settings.fragment

import android.os.Bundle
import javax.inject.Inject
import vpn.video.downloader.R
import vpn.video.downloader.di.injector
import vpn.video.downloader.preference.UserPreferences
import vpn.video.downloader.utils.InfoService

/**
 * The background service's shortcut notification and the charger, new app and removed app
 * notifications. The three notification actions of SettingsActivity open this screen directly.
 */
class NotificationSettingsFragment : AbstractSettingsFragment() {

    companion object {
        private const val SETTINGS_FOREGROUND_SERVICE = "foreground_service"
        private const val SETTINGS_NOTIFICATION_BATTERY = "notification_battery"
        private const val SETTINGS_NOTIFICATION_INSTALL_APP = "notification_install_app"
        private const val SETTINGS_NOTIFICATION_UNINSTALL_APP = "notification_uninstall_app"
    }

    @Inject internal lateinit var userPreferences: UserPreferences

    override fun providePreferencesXmlResource() = R.xml.preference_notifications

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity.injector.inject(this)

        checkBoxPreference(SETTINGS_FOREGROUND_SERVICE, userPreferences.enableForegroundService) { isChecked ->
            // The value is saved before the service is told: InfoService stops at its next
            // regular refresh while enableForegroundService is false.
            userPreferences.enableForegroundService = isChecked
            if (isChecked) {
                InfoService.enableForegroundNotification(activity.applicationContext)
            } else {
                InfoService.disableForegroundNotification(activity.applicationContext)
            }
        }
        // The receivers read these values on each broadcast, so saving them is enough.
        checkBoxPreference(SETTINGS_NOTIFICATION_BATTERY, userPreferences.enableNotificationBattery) {
            userPreferences.enableNotificationBattery = it
        }
        checkBoxPreference(SETTINGS_NOTIFICATION_INSTALL_APP, userPreferences.enableNotificationInstallApp) {
            userPreferences.enableNotificationInstallApp = it
        }
        checkBoxPreference(SETTINGS_NOTIFICATION_UNINSTALL_APP, userPreferences.enableNotificationUninstallApp) {
            userPreferences.enableNotificationUninstallApp = it
        }
    }
}
