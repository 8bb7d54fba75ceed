/*
 * Keeps a subscription flag in a private SharedPreferences file and pushes each change to
 * registered listeners. isSubscribed reads the stored flag, which is false if it was never set;
 * setSubscribedState notifies every listener and then saves.
 */
package vpn.video.downloader.premium

import android.content.Context
import android.content.SharedPreferences

class PremiumModel(val context: Context) {

    /**
     * A listener added twice is notified twice, and each removeUpdateListener call drops only one
     * copy.
     */
    private val listeners = mutableListOf<UpdateListener>()

    private val preferences: SharedPreferences =
        context.getSharedPreferences("sp_premium_model", Context.MODE_PRIVATE)

    fun isSubscribed(): Boolean =
        preferences.getBoolean("is_subscribed", false)

    fun setSubscribedState(value: Boolean) {
        // Listeners run before the value is stored and even when it is unchanged, so
        // isSubscribed() called inside onSubscribeUpdated still returns the old state.
        for (listener in listeners) {
            listener.onSubscribeUpdated(value)
        }
        preferences.edit().putBoolean("is_subscribed", value).apply()
    }

    fun addUpdateListener(updateListener: UpdateListener) {
        listeners.add(updateListener)
    }

    fun removeUpdateListener(updateListener: UpdateListener) {
        listeners.remove(updateListener)
    }

    interface UpdateListener {
        fun onSubscribeUpdated(value: Boolean)
    }

    companion object {
        private const val KEY_IS_SUBSCRIBED = "is_subscribed"
        private const val SP_NAME = "sp_premium_model"
    }
}
