/*
 * Maps an Int property onto one SharedPreferences key, querying the store on every read instead of
 * caching the value.
 */
package vpn.video.downloader.preference.delegates

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class IntPreferenceDelegate(
        private val name: String,
        private val defaultValue: Int,
        private val preferences: SharedPreferences
) : ReadWriteProperty<Any, Int> {
    override fun getValue(thisRef: Any, property: KProperty<*>): Int {
        return preferences.getInt(name, defaultValue)
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) {
        // apply() updates the in-memory store at once and writes to disk in the background, so the
        // next read already sees the value.
        preferences.edit().putInt(name, value).apply()
    }
}
