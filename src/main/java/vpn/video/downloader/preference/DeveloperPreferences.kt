/*
 * Exposes three debug flags as Boolean properties, each read from and written to the injected
 * SharedPreferences through booleanPreference, with false as the default.
 */
package vpn.video.downloader.preference

import android.content.SharedPreferences
import javax.inject.Inject
import javax.inject.Singleton
import vpn.video.downloader.di.DevPrefs
import vpn.video.downloader.preference.delegates.booleanPreference

/**
 * These key strings name the stored entries, so renaming one makes its property fall back to false
 * and ignore the value saved under the old key.
 */
private const val INITIAL_CHECK_FOR_I2P = "checkForI2P"
private const val INITIAL_CHECK_FOR_TOR = "checkForTor"
private const val LEAK_CANARY = "leakCanary"

/**
 * Settings of the debug screen, kept apart from the user's settings.
 */
@Singleton
class DeveloperPreferences @Inject constructor(@DevPrefs preferences: SharedPreferences) {

    var useLeakCanary by preferences.booleanPreference(LEAK_CANARY, false)

    var checkedForTor by preferences.booleanPreference(INITIAL_CHECK_FOR_TOR, false)

    var checkedForI2P by preferences.booleanPreference(INITIAL_CHECK_FOR_I2P, false)
}
