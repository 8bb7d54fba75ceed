// Stand-in for Firebase Analytics' FirebaseAnalytics: records every accepted logEvent call (name and a copy of
// its parameters) in an in-memory list that can be read back through loggedEvents; nothing is sent anywhere.
package com.google.firebase.analytics

import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {

    /** One recorded event. */
    class LoggedEvent(val name: String, val params: Bundle?) {
        override fun toString(): String = "LoggedEvent($name, $params)"
    }

    private val events = mutableListOf<LoggedEvent>()

    /** The events logged so far, oldest first. */
    val loggedEvents: List<LoggedEvent>
        get() = synchronized(events) { events.toList() }

    /**
     * Records the event. As the real service does, names that are not 1-40 letters, digits or underscores
     * starting with a letter, or that use a reserved prefix, are dropped with a log line instead.
     */
    fun logEvent(name: String, params: Bundle?) {
        if (!NAME.matches(name) || RESERVED_PREFIXES.any { name.startsWith(it) }) {
            Log.w(TAG, "Event name is not valid, event dropped: $name")
            return
        }
        synchronized(events) { events.add(LoggedEvent(name, params?.let { Bundle(it) })) }
    }

    /** Parameter names that callers use. */
    object Param {
        const val AD_FORMAT = "ad_format"
        const val AD_PLATFORM = "ad_platform"
        const val AD_SOURCE = "ad_source"
        const val AD_UNIT_NAME = "ad_unit_name"
        const val CURRENCY = "currency"
        const val VALUE = "value"
    }

    companion object {
        private const val TAG = "FirebaseAnalytics"
        private val NAME = Regex("[A-Za-z][A-Za-z0-9_]{0,39}")
        private val RESERVED_PREFIXES = listOf("firebase_", "google_", "ga_")

        /** The one instance, reached through the Firebase.analytics accessor. */
        internal val instance = FirebaseAnalytics()
    }
}
