/*
 * Home-screen widget provider whose widgets open SearchWidgetActivity when tapped. onUpdate gives
 * every widget id a RemoteViews layout whose background click fires one shared PendingIntent.
 * onReceive also forwards every broadcast the provider gets, with its extras, to
 * WidgetUtils.WidgetSetupReceiver. That receiver reacts only when the extras carry a widget id.
 */
package vpn.video.downloader.widgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import vpn.video.downloader.R
import vpn.video.downloader.utils.AnalyticUtils

class SearchWidget : AppWidgetProvider() {
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        for (appWidgetId in appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId)
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        // Forwarding every broadcast, update broadcasts included, lets the setup receiver see the
        // new widget id after a pin request.
        val broadcastIntent = Intent(context, WidgetUtils.WidgetSetupReceiver::class.java)
        intent?.extras?.let {
            broadcastIntent.putExtras(it)
        }
        context?.sendBroadcast(broadcastIntent)
        when (intent?.action) {
            "action_new" -> {
                val newIntent = Intent(context, SearchWidgetActivity::class.java)
                // NEW_TASK is required because a receiver context is not an activity.
                newIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context?.startActivity(newIntent)
            }
        }
    }


    override fun onEnabled(context: Context) {
        AnalyticUtils.sendEvent("Search widget: enabled")
    }

    override fun onDisabled(context: Context) {
        AnalyticUtils.sendEvent("Search widget: disabled")
    }

    internal fun updateAppWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        // Construct the RemoteViews object
        val views = RemoteViews(context.packageName, R.layout.search_widget)
        // The layout's android.R.id.background view is the tap target, so a tap anywhere on that
        // view starts a search.
        views.setOnClickPendingIntent(android.R.id.background, getSearchIntent(context))
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }

    internal fun getSearchIntent(context: Context): PendingIntent {
        val intent = Intent(context, SearchWidgetActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        val pending:PendingIntent
        // FLAG_IMMUTABLE exists only from API 23. With request code 0 and the same intent, every
        // widget shares one PendingIntent, and FLAG_UPDATE_CURRENT keeps it current.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pending = PendingIntent.getActivity(
                context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            pending = PendingIntent.getActivity(
                context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        return pending
    }
}
