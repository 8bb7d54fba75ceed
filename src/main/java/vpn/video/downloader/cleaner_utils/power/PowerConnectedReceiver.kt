/*
 * Posts a custom battery notification when a charger is plugged in and the user's
 * battery-notification preference is on. onReceive injects preferences, filters for
 * ACTION_POWER_CONNECTED and calls showNotification. That method fills a large and a small
 * RemoteViews layout with charge level, charge time, temperature and a minutes figure, then wires
 * their buttons to pending intents. All posts share BATTERY_NOTIFICATION_ID, so a new one replaces
 * the old, and BatterySaverActivity and CancelPowerReceiver cancel it by that id.
 */
package vpn.video.downloader.cleaner_utils.power

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import android.os.Build
import android.util.Log
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import java.util.Locale

import javax.inject.Inject

import kotlin.random.Random

import vpn.video.downloader.R
import vpn.video.downloader.di.getInjector
import vpn.video.downloader.preference.UserPreferences
import vpn.video.downloader.settings.activity.SettingsActivity
import vpn.video.downloader.utils.AnalyticUtils
import vpn.video.downloader.utils.CleanerUtils

class PowerConnectedReceiver : BroadcastReceiver() {

    companion object {
        const val TAG = "PowerConnectedReceiver"
        const val CHANNEL_ID = "channel_power_connected"
        const val BATTERY_NOTIFICATION_ID = 323
    }

    @Inject
    internal lateinit var userPreferences: UserPreferences

    override fun onReceive(context: Context?, intent: Intent) {
        // Injection has to run before userPreferences is read. When the setting is off, nothing is
        // posted for any action.
        context?.getInjector()?.inject(this)
        if (userPreferences.enableNotificationBattery.not()) return

        val intentAction = intent.action
        if ((intentAction != null) && (context != null)
            && Intent.ACTION_POWER_CONNECTED.equals(intentAction)
        ) {
            // Any exception while posting is logged at debug level with only its message, so a
            // failed post does not crash the receiver.
            try {
                AnalyticUtils.sendEvent("Trigger power: show notification")
                context.applicationContext.let {
                    showNotification(
                        c = it,
                        title = "Warning",
                        description = "Need battery check"
                    )
                }
            } catch (e: Exception) {
                Log.d(TAG, "" + e.message)
            }
        }
    }

    /**
     * Called before each notify. On API 26 and later the channel must exist first or nothing is
     * shown. Below that there are no channels, and the builder's channel id is ignored.
     */
    private fun buildChannel(notificationManager: NotificationManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel =
                NotificationChannel(CHANNEL_ID, "VD Battery Notification Channel", importance)
            channel.description = "This is used to notify user when battery is charging"
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Both check buttons use this. Each call has the same component, action and request code 0, so
     * they resolve to one PendingIntent, which FLAG_UPDATE_CURRENT only refreshes.
     */
    private fun getCheckIntent(context: Context) =
        PendingIntent.getActivity(
            context,
            0,
            Intent(context, BatterySaverActivity::class.java).apply {
                action = "test_battery_action"
            },
            if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )

    private fun showNotification(
        c: Context,
        channelId: String = CHANNEL_ID,
        title: String,
        description: String,
    ) {
        val remoteViews = RemoteViews(c.packageName, R.layout.notification_battery)

        // Capacity is a percentage: for 80 the text is the current-charge string followed by "
        // 80%". Without the service, the layout's own text stays.
        val manager = c.getSystemService(Context.BATTERY_SERVICE) as BatteryManager?
        val batLevel =
            manager?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        batLevel?.let {
            remoteViews.setTextViewText(
                R.id.tvPhoneCharge,
                c.getString(R.string.battery_dialog_current_charge) + " " + it + "%"
            )
        }
        if (Build.VERSION.SDK_INT >= 28) {
            val batteryManager = c.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
            // The value is in milliseconds and negative when no estimate exists. For 4,500,000 ms:
            // 4,500,000 / 3,600,000 = 1 hour and (4,500,000 / 60,000) % 60 = 75 % 60 = 15, shown
            // as "1:15". A negative value shows "--:--".
            val remaining = batteryManager.computeChargeTimeRemaining()
            remoteViews.setTextViewText(
                R.id.tvRemainedValue,
                if (remaining >= 0) String.format(
                    Locale.US,
                    "%d:%02d",
                    remaining / 3600000L,
                    (remaining / 60000L) % 60
                ) else "--:--"
            )
        } else {
            remoteViews.setTextViewText(R.id.tvRemainedValue, "1:08")
        }

        remoteViews.setTextViewText(R.id.tvTemperatureValue, CleanerUtils.getNormalTemperature())

        // The upper bound is exclusive, giving 3 to 49. The same value fills both layouts, so they
        // agree.
        val nextInt = Random.nextInt(3, 50)
        remoteViews.setTextViewText(
            R.id.tvDescription,
            c.getString(R.string.minutes_on_your_battery, nextInt)
        )
        remoteViews.setOnClickPendingIntent(R.id.tvCheckButton, getCheckIntent(c))
        val pendingIntentFlagImmutable =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        val settingsIntent =
            Intent(c, SettingsActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                action = "vpn.video.downloader.notification_settings_battery"
            }
        // Request code 0 is reused here and for the cancel broadcast. These PendingIntents target
        // different components, so they do not overwrite one another.
        val pendingSettings = PendingIntent.getActivity(
            c,
            0,
            settingsIntent,
            pendingIntentFlagImmutable
        )
        remoteViews.setOnClickPendingIntent(R.id.tvDisable, pendingSettings)

        val cancelIntent = Intent(c, CancelPowerReceiver::class.java)
        val cancelPendingIntent = PendingIntent.getBroadcast(
            c,
            0,
            cancelIntent,
            pendingIntentFlagImmutable
        )
        remoteViews.setOnClickPendingIntent(R.id.tvNoButton, cancelPendingIntent)

        val smallView = RemoteViews(c.packageName, R.layout.notification_battery_small)
        smallView.setOnClickPendingIntent(R.id.tvButton, getCheckIntent(c))
        smallView.setTextViewText(
            R.id.tvDescription,
            c.getString(R.string.minutes_on_your_battery, nextInt)
        )

        // The small layout is both the collapsed content and the heads-up view, and the large one
        // shows when expanded. High priority matters only before API 26, where channel importance
        // does not exist.
        val builder = NotificationCompat.Builder(c, channelId)
            .setSmallIcon(R.drawable.ic_push_icon)
            .setContentTitle(title)
            .setContentText(description)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCustomHeadsUpContentView(smallView)
            .setCustomBigContentView(remoteViews)
            .setContent(smallView)
        val mNotificationManager =
            c.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        buildChannel(mNotificationManager)

        val notification: Notification = builder.build()
        mNotificationManager.notify(BATTERY_NOTIFICATION_ID, notification)
    }


}
