/*
 * Requests that the launcher pin a SearchWidget and reports success through a callback, and also
 * stores whether search widget tips should be shown. setupWidget stores the callback in a
 * companion field and passes requestPinAppWidget a broadcast PendingIntent aimed at
 * WidgetSetupReceiver. The receiver, reached either from that PendingIntent or from
 * SearchWidget.onReceive, invokes the stored callback once a nonzero widget id arrives. The tips
 * flag lives in a private SharedPreferences file and defaults to true.
 */
package vpn.video.downloader.widgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log

class WidgetUtils(val context: Context) {
    private companion object {
        @Deprecated("The application's code should depend on an [WebView] interface " +
                "and the implementation details should be provided during dependency injection by " +
                "the dependent business parts of the application, implementing a set of their specific functions." +
                "<p>Deprecated with: Preference(s) for the WebView flavour.")
        private const val SP_NAME = "WidgetUtils"
        @Deprecated("The application's code should depend on an [WebView] interface " +
                "and the implementation details should be provided during dependency injection by " +
                "the dependent business parts of the application, implementing a set of their specific functions." +
                "<p>Deprecated with: Preference(s) for the WebView flavour.")
        private const val KEY_NEED_SHOW_SEARCH_WIDGET_TIPS = "need_show_search_widget_tips"

        @Deprecated("The application's code should depend on an [WebView] interface " +
                "and the implementation details should be provided during dependency injection by " +
                "the dependent business parts of the application, implementing a set of their specific functions." +
                "<p>Deprecated with: Preference(s) for the WebView flavour.")
        /**
         * Held in the companion, so it is shared by every WidgetUtils instance and the receiver,
         * outlives the setupWidget call, and the latest setupWidget call replaces it.
         */
        private var mSuccessCallback: ISuccessCallback? = null
    }

    interface ISuccessCallback {
        fun onSetupSuccess()
    }

    /**
     * Below API 26 pinning is unavailable, so tips are never shown there. Otherwise the value is
     * true until setNeedShowTips(false) is stored.
     */
    fun isNeedShowTips(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false
        }
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            .getBoolean(KEY_NEED_SHOW_SEARCH_WIDGET_TIPS, true)
    }

    fun setNeedShowTips(needShow: Boolean) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            .edit().putBoolean(KEY_NEED_SHOW_SEARCH_WIDGET_TIPS, needShow).apply()
    }

    /**
     * Does nothing below API 26. If the launcher cannot pin widgets, the callback is still stored
     * but no request is made, so it is not called from here.
     */
    fun setupWidget(callback: ISuccessCallback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mSuccessCallback = callback
            val appWidgetManager = context.getSystemService(AppWidgetManager::class.java)
            val myProvider = ComponentName(context, SearchWidget::class.java)
            val extras = Bundle()
            if (appWidgetManager.isRequestPinAppWidgetSupported) {
                val successCallback = Intent(
                    context, WidgetSetupReceiver::class.java
                )
                // On API 31+ mutability must be declared. MUTABLE lets the system add the new
                // widget id to the intent it sends back, and below S flag 0 leaves it mutable by
                // default.
                val pi: PendingIntent = PendingIntent.getBroadcast(context, 0, successCallback,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { PendingIntent.FLAG_MUTABLE } else { 0 })

                appWidgetManager.requestPinAppWidget(myProvider, extras, pi)
            }
        }
    }

    class WidgetSetupReceiver : BroadcastReceiver() {
        companion object {
            private const val TAG = "WidgetSetupReceiver"
        }

        override fun onReceive(context: Context, intent: Intent) {
            Log.d(TAG, "onReceive: intent.action=${intent.action}; extras=${bundleToString(intent.extras)}")
            val extras = intent.extras
            // A missing key gives 0, the value of AppWidgetManager.INVALID_APPWIDGET_ID, so 0 is
            // treated as no widget added.
            val widgetId = extras?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
            // No extras (widgetId null) also means no widget was added.
            if (widgetId == null || widgetId == 0) {
                return
            }
            mSuccessCallback?.onSetupSuccess()
        }

        /**
         * Log-only formatting. A bundle with key "a" holding 1 gives "Bundle{ a => 1; }Bundle", an
         * empty bundle gives "Bundle{ }Bundle", and null gives null.
         */
        fun bundleToString(bundle: Bundle?): String? {
            if (bundle == null) {
                return null
            }
            var string = "Bundle{"
            for (key in bundle.keySet()) {
                string += " " + key + " => " + bundle[key] + ";"
            }
            string += " }Bundle"
            return string
        }
    }
}
