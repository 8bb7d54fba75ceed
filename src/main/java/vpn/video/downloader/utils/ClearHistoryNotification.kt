/*
 * Posts and removes one notification that opens BrowserActivity through its clear-history intent,
 * and creates its channel at construction on Android O and later.
 */
package vpn.video.downloader.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import vpn.video.downloader.R
import vpn.video.downloader.browser.activity.BrowserActivity

/**
 * Class to show/hide notifications to the user informing them to clear their history.
 */
class ClearHistoryNotification(
    private val context: Context,
    private val notificationManager: NotificationManager,
) {
    /**
     * A fixed id means show replaces any earlier notification and hide removes it.
     */
    private val clearHistoryNotificationId = 1
    private val channelId = "channel_clear_history"

    init {
        // Notification channels exist only from Android O, so older versions skip channel
        // creation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) createNotificationChannel()
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel() {
        // The channel name shown in system settings is this class's simple name,
        // ClearHistoryNotification.
        val channel =
            NotificationChannel(channelId,
                this.javaClass.simpleName,
                NotificationManager.IMPORTANCE_DEFAULT).apply {
                enableVibration(false)
            }
        notificationManager.createNotificationChannel(channel)
    }

    fun show() {
        val intent = BrowserActivity.createClearHistoryIntent(context)
        // Android 12 and later require an explicit mutability flag on a PendingIntent. Request
        // code 0 with FLAG_UPDATE_CURRENT makes repeated calls reuse one PendingIntent and refresh
        // its extras.
        val flags =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            else PendingIntent.FLAG_UPDATE_CURRENT
        // Auto-cancel is off, so tapping does not remove the notification; it stays until hide is
        // called or the user clears it.
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_bb_history)
            .setContentTitle(context.getString(R.string.clear_history_notification_title))
            .setContentIntent(PendingIntent.getActivity(context, 0, intent, flags))
            .setContentText(context.getString(R.string.clear_history_notification_body))
            .setAutoCancel(false).setColor(ThemeUtils.getAccentColor(context))
            .build()

        notificationManager.notify(clearHistoryNotificationId, notification)
    }

    fun hide() = notificationManager.cancel(clearHistoryNotificationId)
}
