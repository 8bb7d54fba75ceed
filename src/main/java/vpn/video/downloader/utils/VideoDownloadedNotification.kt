/*
 * Posts and removes one notification telling the user a video has finished downloading. The
 * constructor registers the notification channel on Android O and later, so it has to run before
 * show() posts to that channel. show() builds the notification so that a tap opens the intent from
 * BrowserActivity.createVideoFolderIntent. hide() cancels it using the same id.
 */
package vpn.video.downloader.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.PendingIntent.FLAG_MUTABLE
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import vpn.video.downloader.R
import vpn.video.downloader.browser.activity.BrowserActivity

class VideoDownloadedNotification (private val context: Context, private val notificationManager: NotificationManager) {
    /**
     * show() and hide() share this fixed id, so each show() replaces any earlier notification and
     * hide() removes it.
     */
    private val notificationId = 1

    private val channelId = "channel_video_downloaded"

    init {
        // Notification channels exist only from Android O; on older versions NotificationCompat
        // ignores the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel()
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel() {
        // The channel name that users see is the class's simple name.
        val name: CharSequence = javaClass.simpleName
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val channel = NotificationChannel(channelId, name, importance)
        channel.enableVibration(false)
        notificationManager.createNotificationChannel(channel)
    }

    fun show() {
        val intent = BrowserActivity.createVideoFolderIntent(context)

        // From Android S a PendingIntent must state whether it is mutable. FLAG_UPDATE_CURRENT
        // makes the existing request-code-0 intent take the new intent's extras on each show().
        val iFlags: Int =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                FLAG_UPDATE_CURRENT or FLAG_MUTABLE
            } else {
                FLAG_UPDATE_CURRENT
            }

        // create notification
        val downloadNotification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_download)
            .setContentTitle(context.getString(R.string.video_downloaded_notification_title))
            .setContentIntent(PendingIntent.getActivity(context, 0, intent, iFlags))
            .setContentText(context.getString(R.string.video_downloaded_notification_body))
            .setAutoCancel(false)
            .setColor(ThemeUtils.getAccentColor(context))
            .build()

        notificationManager.notify(notificationId, downloadNotification)
    }

    fun hide() {
        notificationManager.cancel(notificationId)
    }
}
