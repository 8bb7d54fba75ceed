package vpn.video.downloader.settings.activity

import android.app.Fragment
import android.os.Bundle
import android.preference.Preference
import android.preference.PreferenceFragment
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import vpn.video.downloader.R
import vpn.video.downloader.settings.fragment.AbstractSettingsFragment
import vpn.video.downloader.settings.fragment.NotificationSettingsFragment

/**
 * The settings: a list of the screens ([HomeFragment]), each opening its fragment over it. The
 * "disable" actions of the charger, new app and removed app notifications open the Notifications
 * screen alone instead; an intent with any other action, or none, opens the list.
 */
@Suppress("DEPRECATION")
class SettingsActivity : ThemableSettingsActivity(), PreferenceFragment.OnPreferenceStartFragmentCallback {

    companion object {
        const val ACTION_NOTIFICATION_SETTINGS_UNINSTALL = "vpn.video.downloader.notification_settings_uninstall"
        const val ACTION_NOTIFICATION_SETTINGS_INSTALL = "vpn.video.downloader.notification_settings_install"
        const val ACTION_NOTIFICATION_SETTINGS_BATTERY = "vpn.video.downloader.notification_settings_battery"

        private val NOTIFICATION_SETTINGS_ACTIONS = setOf(
            ACTION_NOTIFICATION_SETTINGS_UNINSTALL,
            ACTION_NOTIFICATION_SETTINGS_INSTALL,
            ACTION_NOTIFICATION_SETTINGS_BATTERY
        )

        /**
         * Whether an intent with this action opens the Notifications screen rather than the list.
         */
        fun opensNotificationSettings(action: String?): Boolean = action in NOTIFICATION_SETTINGS_ACTIONS
    }

    /**
     * Back closes an opened screen before it closes the activity. The platform fragment stack is
     * popped here rather than left to Activity.onBackPressed, which Robolectric replaces with
     * finish().
     */
    private val closeScreen = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            fragmentManager.popBackStack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        onBackPressedDispatcher.addCallback(this, closeScreen)
        fragmentManager.addOnBackStackChangedListener { onScreensChanged() }
        if (savedInstanceState == null) {
            val firstScreen = if (opensNotificationSettings(intent?.action)) {
                NotificationSettingsFragment()
            } else {
                HomeFragment()
            }
            fragmentManager.beginTransaction()
                .replace(R.id.settings_container, firstScreen)
                .commit()
        }
        onScreensChanged()
    }

    /**
     * A tap on an entry of the list (its android:fragment) opens that screen; Back returns to the
     * list.
     */
    override fun onPreferenceStartFragment(caller: PreferenceFragment, pref: Preference): Boolean {
        fragmentManager.beginTransaction()
            .replace(R.id.settings_container, Fragment.instantiate(this, pref.fragment, pref.extras))
            .setBreadCrumbTitle(pref.title)
            .addToBackStack(null)
            .commit()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The open screen's name: the tapped entry's title, or that of the first screen. Runs whenever
     * the stack of opened screens changes.
     */
    private fun onScreensChanged() {
        val count = fragmentManager.backStackEntryCount
        closeScreen.isEnabled = count > 0
        title = if (count > 0) {
            fragmentManager.getBackStackEntryAt(count - 1).breadCrumbTitle
        } else if (opensNotificationSettings(intent?.action)) {
            getString(R.string.settings_notifications)
        } else {
            getString(R.string.settings)
        }
    }

    /**
     * The list of the settings screens (R.xml.preference_settings).
     */
    class HomeFragment : AbstractSettingsFragment() {
        override fun providePreferencesXmlResource() = R.xml.preference_settings
    }
}
