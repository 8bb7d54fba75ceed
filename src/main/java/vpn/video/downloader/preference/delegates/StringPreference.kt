/*
 * Backs a String delegated property with one SharedPreferences key through
 * StringPreferenceDelegate.
 */
package vpn.video.downloader.preference.delegates

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty

fun SharedPreferences.stringPreference(name: String, defaultValue: String): ReadWriteProperty<Any, String> {
    return StringPreferenceDelegate(name, defaultValue, this)
}
