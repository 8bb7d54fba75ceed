/*
 * A WorkManager job that, each time it runs, posts one notification built from a custom layout and
 * reports success. Tapping the notification starts MainActivity with a junk_clean action, and on
 * Android 8.0 and later the channel is created before the notification is built.
 */
package vpn.video.downloader.cleaner_utils.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.widget.RemoteViews

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.work.Worker
import androidx.work.WorkerParameters

import vpn.video.downloader.MainActivity
import vpn.video.downloader.R

class RepeatWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    override fun doWork(): Result {
        sendNotification()

        // Success is returned without checking whether the notification was shown, so WorkManager
        // never retries this work.
        return Result.success()
    }

    private fun sendNotification() {
        val contentView =
            RemoteViews(applicationContext.packageName, R.layout.custom_clean_notification)
        val intent = Intent(applicationContext, MainActivity::class.java)
        intent.action = "vpn.video.downloader.junk_clean"
        // Android 12 (API 31) requires every PendingIntent to state its mutability, so the flag is
        // added only there.
        val flagMutable = if (Build.VERSION.SDK_INT >= 31) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        } else PendingIntent.FLAG_UPDATE_CURRENT
        // Because the request code is fixed and FLAG_UPDATE_CURRENT is set, every run reuses one
        // PendingIntent instead of making a new one.
        val requestID = 21
        val pendingIntent =
            PendingIntent.getActivity(applicationContext, requestID, intent, flagMutable)
        val channelId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel("DownloaderChannel", "Repeat Worker")
        } else {
            "DownloaderChannel"
        }
        // A fixed id means each run replaces the earlier notification instead of adding another.
        val notificationId = 89

        val notification = NotificationCompat.Builder(applicationContext, channelId)
            .setContentIntent(pendingIntent)
            .setSmallIcon(R.drawable.ic_screenshot_trash)
            .setCustomContentView(contentView)
            .build()

        val notificationManager = applicationContext.getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager
        notificationManager.notify(notificationId, notification)

    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(channelId: String, channelName: String): String {
        val channel = NotificationChannel(
            channelId,
            channelName,
            NotificationManager.IMPORTANCE_DEFAULT
        )
        channel.lightColor = Color.BLUE
        channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        val service = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE)
        val notificationManager = service as NotificationManager
        // Registering an existing channel id again leaves the user's settings for that channel
        // unchanged, so calling this on every run is fine.
        notificationManager.createNotificationChannel(channel)

        return channelId
    }

}
