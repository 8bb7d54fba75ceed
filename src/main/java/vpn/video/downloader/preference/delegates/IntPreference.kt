/*
 * Backs an Int delegated property with one SharedPreferences key through IntPreferenceDelegate.
 */
package vpn.video.downloader.preference.delegates

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty

fun SharedPreferences.intPreference(name: String, defaultValue: Int): ReadWriteProperty<Any, Int> {
    return IntPreferenceDelegate(name, defaultValue, this)
}
