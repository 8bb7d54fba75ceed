/*
 * Binds the display screen: a text size entry that opens a seek bar dialog, and a checkbox for
 * showing tabs in the drawer. The stored textSize is used as an index into TEXT_SIZE_TITLES. Both
 * the dialog and the summary clamp it to that array's range before use, so a bad stored value
 * cannot index past the array.
 */
package vpn.video.downloader.settings.fragment

import android.app.AlertDialog
import android.os.Bundle
import android.preference.Preference
import javax.inject.Inject
import vpn.video.downloader.R
import vpn.video.downloader.databinding.DialogSeekBarBinding
import vpn.video.downloader.di.injector
import vpn.video.downloader.preference.UserPreferences

/**
 * Page text size and where the tabs are shown.
 */
@Suppress("DEPRECATION")
class DisplaySettingsFragment : AbstractSettingsFragment() {

    companion object {
        private const val SETTINGS_TEXT_SIZE = "text_size"
        private const val SETTINGS_TABS_IN_DRAWER = "tabs_in_drawer"

        /**
         * textSize is a step from 0 (smallest) to 5 (largest); 3 is the normal size.
         */
        private val TEXT_SIZE_TITLES = intArrayOf(
            R.string.settings_text_size_smallest,
            R.string.settings_text_size_smaller,
            R.string.settings_text_size_small,
            R.string.settings_text_size_normal,
            R.string.settings_text_size_large,
            R.string.settings_text_size_largest
        )
    }

    @Inject internal lateinit var userPreferences: UserPreferences

    override fun providePreferencesXmlResource() = R.xml.preference_display

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity.injector.inject(this)

        clickablePreference(SETTINGS_TEXT_SIZE, textSizeSummary(), ::showTextSizeDialog)
        checkBoxPreference(SETTINGS_TABS_IN_DRAWER, userPreferences.showTabsInDrawer) {
            userPreferences.showTabsInDrawer = it
        }
    }

    private fun showTextSizeDialog(preference: Preference) {
        val binding = DialogSeekBarBinding.inflate(activity.layoutInflater)
        // With six titles, the bar runs from 0 to 5. A stored 7 starts the bar at 5, and a stored
        // -1 starts it at 0.
        binding.textSizeSeekbar.max = TEXT_SIZE_TITLES.size - 1
        binding.textSizeSeekbar.progress = userPreferences.textSize.coerceIn(0, TEXT_SIZE_TITLES.size - 1)
        // Each dialog inflates its own binding. Only OK writes the bar position and refreshes the
        // summary. Cancel has no listener and leaves both unchanged.
        AlertDialog.Builder(activity)
            .setTitle(R.string.settings_text_size)
            .setView(binding.root)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                userPreferences.textSize = binding.textSizeSeekbar.progress
                preference.summary = textSizeSummary()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    private fun textSizeSummary(): String =
        getString(TEXT_SIZE_TITLES[userPreferences.textSize.coerceIn(0, TEXT_SIZE_TITLES.size - 1)])
}
