/*
 * Backs a Boolean property with one SharedPreferences key. Every get reads the key, or the default
 * when it is absent, and every set saves through apply.
 */
package vpn.video.downloader.preference.delegates

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class BooleanPreferenceDelegate(
        private val name: String,
        private val defaultValue: Boolean,
        private val preferences: SharedPreferences
) : ReadWriteProperty<Any, Boolean> {

    override fun getValue(thisRef: Any, property: KProperty<*>): Boolean {
        return preferences.getBoolean(name, defaultValue)
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
        preferences.edit().putBoolean(name, value).apply()
    }
}
