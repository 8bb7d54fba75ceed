/*
 * Backs a Boolean delegated property with one SharedPreferences key by wrapping the receiver, key
 * and default in BooleanPreferenceDelegate.
 */
package vpn.video.downloader.preference.delegates

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty

fun SharedPreferences.booleanPreference(name: String, defaultValue: Boolean): ReadWriteProperty<Any, Boolean> {
    return BooleanPreferenceDelegate(name, defaultValue, this)
}
