/*
 * Listens for package-install broadcasts and, when the user preference allows, posts a
 * high-priority notification offering to check the newly installed package. onReceive injects
 * dependencies, reads the preference, resolves the package name and then calls showNotification.
 * That builds two custom layouts: the expanded one has Check, No and Disable buttons, and the
 * small one has a single Check button. The small one is used for both the heads-up and the
 * collapsed state. The channel is created before each notify, and every post uses one fixed
 * notification ID, so a later install replaces the earlier notification.
 */
package vpn.video.downloader.cleaner_utils.install_app

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
import android.content.Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
import android.content.Intent.FLAG_ACTIVITY_FORWARD_RESULT
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.os.Build
import android.util.Log
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import javax.inject.Inject
import vpn.video.downloader.R
import vpn.video.downloader.cleaner_utils.threats.ThreatDetailActivity
import vpn.video.downloader.di.getInjector
import vpn.video.downloader.preference.UserPreferences
import vpn.video.downloader.settings.activity.SettingsActivity
import vpn.video.downloader.utils.AnalyticUtils

class InstallAppReceiver : BroadcastReceiver() {

    @Inject
    internal lateinit var userPreferences: UserPreferences

    override fun onReceive(context: Context, intent: Intent) {
        // Injection must come before the preference read below, because reading the lateinit field
        // before it is set throws.
        context.getInjector().inject(this)
        Log.d(TAG, "onReceive")
        if (!userPreferences.enableNotificationInstallApp) {
            return
        }
        val action: String? = intent.action
        // Broadcasts with any other action are ignored.
        if (action == Intent.ACTION_PACKAGE_ADDED || action == Intent.ACTION_INSTALL_PACKAGE) {
            // The package name comes from a custom extra, or else from the intent data. Broadcasts
            // without either are only logged.
            val packageName: String? =
                intent.getStringExtra(KEY_PACKAGE_NAME) ?: intent.data?.schemeSpecificPart
            Log.d(TAG, "packageName=$packageName")
            if (packageName != null) {
                // Any exception while building or posting the notification is logged and
                // swallowed, so the receiver does not crash.
                try {
                    AnalyticUtils.sendEvent("Trigger install app : show notification")
                    showNotification(
                        context.applicationContext,
                        title = context.getString(R.string.new_application),
                        description = context.getString(R.string.check_button),
                        packageName = packageName
                    )
                } catch (e: Exception) {
                    Log.d(TAG, "" + e.message)
                }
            } else {
                Log.d(TAG, "error parse packageName")
            }
        }
    }

    /**
     * Creating a channel whose ID already exists only updates its name and description, so calling
     * this before every notify is harmless.
     */
    private fun NotificationManager.buildChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "VD Install app Notification Channel"
            val descriptionText = "This is used to show notification when new app is installed"
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(CHANNEL_ID, name, importance).apply {
                description = descriptionText
            }
            createNotificationChannel(channel)
        }
    }

    /**
     * Builds the Check action, which opens ThreatDetailActivity for the package. PendingIntents
     * match on the intent without its extras, so with request code 0 and FLAG_UPDATE_CURRENT every
     * call reuses one PendingIntent and overwrites its extra. Both Check buttons, including those
     * on any earlier notification, then point at the latest package.
     */
    private fun getCheckIntent(context: Context, packageName: String): PendingIntent  {
        val intent = Intent(context, ThreatDetailActivity::class.java)
        // NEW_TASK is needed because the start comes from outside an activity, and CLEAR_TASK
        // clears the task the activity lands in. FORWARD_RESULT is added only on API 31 and above.
        intent.flags =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_FORWARD_RESULT or FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or FLAG_ACTIVITY_CLEAR_TASK
            else FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or FLAG_ACTIVITY_CLEAR_TASK

        intent.putExtra("extra_package_name", packageName)
        // On API 31 and above a mutability flag must be given explicitly, so FLAG_MUTABLE is added
        // there.
        return PendingIntent.getActivity(
            context,
            0,
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    private fun showNotification(
        context: Context,
        channelId: String = CHANNEL_ID,
        title: String,
        description: String,
        packageName: String
    ) {
        val notificationView =
            RemoteViews(context.packageName, R.layout.notification_install_app)
        //check or no
        notificationView.setOnClickPendingIntent(
            R.id.tvCheckButton,
            getCheckIntent(context, packageName)
        )
        // The No button sends a broadcast to CancelInstallReceiver, which dismisses this
        // notification by INSTALL_APP_NOTIFICATION_ID.
        notificationView.setOnClickPendingIntent(
            R.id.tvNoButton,
            PendingIntent.getBroadcast(
                context, 0, Intent(context, CancelInstallReceiver::class.java),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
        //disable
        val disableIntent = Intent(context, SettingsActivity::class.java)
        disableIntent.flags = FLAG_ACTIVITY_NEW_TASK
        // This custom action marks the launch as coming from the notification's Disable button.
        disableIntent.action = "vpn.video.downloader.notification_settings_install"
        notificationView.setOnClickPendingIntent(
            R.id.tvDisable,
            PendingIntent.getActivity(
                context, 0, disableIntent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
            )
        )

        val smallView = RemoteViews(context.packageName, R.layout.notification_install_small)
        smallView.setOnClickPendingIntent(
            R.id.tvButton,
            getCheckIntent(context, packageName)
        )

        // setContent gives the collapsed state the same small view that is used for heads-up.
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_push_icon)
            .setContentTitle(title)
            .setContentText(description)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCustomHeadsUpContentView(smallView)
            .setCustomBigContentView(notificationView)
            .setContent(smallView)

        val manager =
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        manager.buildChannel()
        manager.notify(INSTALL_APP_NOTIFICATION_ID, builder.build())
    }

    companion object {
        const val TAG = "InstallAppReceiver"
        /**
         * An optional extra that, when present, takes precedence over the package name in the
         * intent data.
         */
        const val KEY_PACKAGE_NAME = "package_name_info"
        const val CHANNEL_ID = "channel_install"
        /**
         * CancelInstallReceiver cancels by this same ID, so changing it affects both receivers.
         */
        const val INSTALL_APP_NOTIFICATION_ID = 325
    }
}
