/*
 * Backs a String property with one SharedPreferences key, reading it on every get and saving it
 * through apply on every set.
 */
package vpn.video.downloader.preference.delegates

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class StringPreferenceDelegate(
        private val name: String,
        private val defaultValue: String,
        private val preferences: SharedPreferences
) : ReadWriteProperty<Any, String> {

    override fun getValue(thisRef: Any, property: KProperty<*>): String {
        // getString's return type is nullable, so the elvis keeps the property non-null.
        return preferences.getString(name, defaultValue) ?: defaultValue
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: String) {
        preferences.edit().putString(name, value).apply()
    }
}
