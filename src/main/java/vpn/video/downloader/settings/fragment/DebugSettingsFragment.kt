/*
 * Binds three checkboxes on the debug screen to the matching DeveloperPreferences values. Each
 * checkbox starts from the stored value, and its callback writes the new state straight back.
 */
package vpn.video.downloader.settings.fragment

import android.os.Bundle
import javax.inject.Inject
import vpn.video.downloader.R
import vpn.video.downloader.di.injector
import vpn.video.downloader.preference.DeveloperPreferences

/**
 * The switches of DeveloperPreferences.
 */
class DebugSettingsFragment : AbstractSettingsFragment() {

    companion object {
        private const val SETTINGS_LEAK_CANARY = "leak_canary"
        private const val SETTINGS_CHECKED_FOR_TOR = "checked_for_tor"
        private const val SETTINGS_CHECKED_FOR_I2P = "checked_for_i2p"
    }

    @Inject internal lateinit var developerPreferences: DeveloperPreferences

    override fun providePreferencesXmlResource() = R.xml.preference_debug

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before the checkBoxPreference calls, which read the lateinit
        // developerPreferences for their starting state.
        activity.injector.inject(this)

        checkBoxPreference(SETTINGS_LEAK_CANARY, developerPreferences.useLeakCanary) {
            developerPreferences.useLeakCanary = it
        }
        checkBoxPreference(SETTINGS_CHECKED_FOR_TOR, developerPreferences.checkedForTor) {
            developerPreferences.checkedForTor = it
        }
        checkBoxPreference(SETTINGS_CHECKED_FOR_I2P, developerPreferences.checkedForI2P) {
            developerPreferences.checkedForI2P = it
        }
    }
}
