/*
 * Shows the advanced preference screen from R.xml.preference_advanced and binds two checkboxes and
 * one clickable entry to values in UserPreferences. onCreate must inject the fragment before
 * anything reads userPreferences, because the field is lateinit and an earlier read throws. Each
 * checkbox starts from the stored value, and its callback writes the new state back. The download
 * folder entry opens a text field instead.
 */
package vpn.video.downloader.settings.fragment

import android.os.Bundle
import android.preference.Preference
import javax.inject.Inject
import vpn.video.downloader.R
import vpn.video.downloader.di.injector
import vpn.video.downloader.preference.UserPreferences

/**
 * Ad blocking, restoring the tabs of the last session, and the download folder.
 */
@Suppress("DEPRECATION")
class AdvancedSettingsFragment : AbstractSettingsFragment() {

    companion object {
        private const val SETTINGS_BLOCK_ADS = "block_ads"
        private const val SETTINGS_RESTORE_TABS = "restore_tabs"
        private const val SETTINGS_DOWNLOAD_DIRECTORY = "download_directory"
    }

    @Inject internal lateinit var userPreferences: UserPreferences

    override fun providePreferencesXmlResource() = R.xml.preference_advanced

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity.injector.inject(this)

        checkBoxPreference(SETTINGS_BLOCK_ADS, userPreferences.blockAdsEnabled) {
            userPreferences.blockAdsEnabled = it
        }
        checkBoxPreference(SETTINGS_RESTORE_TABS, userPreferences.restoreLostTabsEnabled) {
            userPreferences.restoreLostTabsEnabled = it
        }
        clickablePreference(
            SETTINGS_DOWNLOAD_DIRECTORY,
            userPreferences.downloadDirectory,
            ::showDownloadDirectoryInput
        )
    }

    /**
     * The field is prefilled with the stored folder. On confirm, the returned text is saved
     * unchanged and copied to the summary, so the screen matches the stored value without a
     * reload.
     */
    private fun showDownloadDirectoryInput(preference: Preference) {
        showTextInput(R.string.settings_download_directory, userPreferences.downloadDirectory) { directory ->
            userPreferences.downloadDirectory = directory
            preference.summary = directory
        }
    }
}
