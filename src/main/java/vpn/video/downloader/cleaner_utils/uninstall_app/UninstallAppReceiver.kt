/*
 * Posts a heads-up notification when another app is uninstalled, inviting the user to check for
 * leftover files. onReceive injects preferences, filters the broadcast and passes the removed
 * package name to showNotification. showNotification builds collapsed and expanded custom views
 * and wires their buttons to JunkFilesActivity, CancelUninstallReceiver and SettingsActivity. It
 * then makes sure the channel exists and posts under one fixed ID.
 */
package vpn.video.downloader.cleaner_utils.uninstall_app

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import javax.inject.Inject
import kotlin.random.Random
import vpn.video.downloader.R
import vpn.video.downloader.cleaner_utils.junk.JunkFilesActivity
import vpn.video.downloader.di.getInjector
import vpn.video.downloader.preference.UserPreferences
import vpn.video.downloader.settings.activity.SettingsActivity
import vpn.video.downloader.utils.AnalyticUtils
import vpn.video.downloader.utils.InfoService

class UninstallAppReceiver : BroadcastReceiver() {

    @Inject
    internal lateinit var userPreferences: UserPreferences

    override fun onReceive(context: Context, intent: Intent) {
        // This must run before userPreferences is read, because the lateinit field is only set by
        // injection and reading it earlier throws.
        context.getInjector().inject(this)
        if (!userPreferences.enableNotificationUninstallApp) {
            return
        }
        // While InfoService reports a removal in process, the broadcast only resets that state
        // through resetAppForRemoving and posts nothing.
        if (InfoService.isAppRemoveInProcess) {
            InfoService.resetAppForRemoving(context)
            return
        }
        // Both actions can arrive for one uninstall; since every post uses the same ID, the second
        // replaces the first rather than stacking.
        if (intent.action == Intent.ACTION_PACKAGE_REMOVED
            || intent.action == Intent.ACTION_PACKAGE_FULLY_REMOVED
        ) {
            val packageName = getPackageName(intent)
            // EXTRA_REPLACING is true when the package is being updated rather than removed, so
            // updates are skipped.
            if (packageName != null && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                try {
                    AnalyticUtils.sendEvent("Trigger uninstall app : show notification")
                    showNotification(
                        context = context.applicationContext,
                        title = context.getString(R.string.application_removed),
                        description = context.getString(R.string.check_button),
                        packageName = packageName
                    )
                } catch (e: Exception) {
                    // Any failure while building or posting, including a missing
                    // NotificationManager, is only logged.
                    Log.d(TAG, "${e.message}")
                }
            }
        }
    }

    /**
     * Channels exist only from Android O; creating one with an existing ID does not duplicate it,
     * so calling this before every post is harmless.
     */
    private fun buildChannel(manager: NotificationManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "VD Uninstall app Notification Channel"
            val description = "This is used to notify user when app is uninstalled"
            val importance = NotificationManager.IMPORTANCE_HIGH
            val mChannel = NotificationChannel(CHANNEL_ID, name, importance).apply {
                this.description = description
            }
            manager.createNotificationChannel(mChannel)
        }
    }

    /**
     * With request code 0 and FLAG_UPDATE_CURRENT, both calls in showNotification resolve to the
     * same PendingIntent, and the "uninstall_app" action marks this entry into JunkFilesActivity.
     */
    private fun getCheckIntent(context: Context): PendingIntent {
        val intentCheckButton = Intent(context, JunkFilesActivity::class.java).apply {
            action = "uninstall_app"
        }

        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }

        return PendingIntent.getActivity(context, 0, intentCheckButton, flags)
    }

    private fun showNotification(
        context: Context,
        channelId: String = CHANNEL_ID,
        title: String,
        description: String,
        packageName: String
    ) {
        val remoteViews = RemoteViews(context.packageName, R.layout.notification_uninstall_app)
        // The junk size shown is a random whole number from 3 to 49, not a measurement.
        val sizeMb = Random.nextInt(3, 50)
        remoteViews.setTextViewText(
            R.id.tvDescription,
            context.getString(R.string.mb_of_junk_files, sizeMb)
        )

        remoteViews.setOnClickPendingIntent(
            R.id.tvCheckButton,
            getCheckIntent(context)
        )

        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        remoteViews.setOnClickPendingIntent(
            R.id.tvNoButton,
            PendingIntent.getBroadcast(
                context,
                0,
                Intent(context, CancelUninstallReceiver::class.java),
                flags
            )
        )

        //show settings screen
        val intent = Intent(context, SettingsActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The action distinguishes this launch for SettingsActivity; FLAG_ACTIVITY_NEW_TASK is set
        // because the start does not come from an activity.
        intent.action = "vpn.video.downloader.notification_settings_uninstall"
        remoteViews.setOnClickPendingIntent(
            R.id.tvDisable,
            PendingIntent.getActivity(context, 0, intent, flags)
        )

        val smallRemoteViews =
            RemoteViews(context.packageName, R.layout.notification_uninstall_small)
        smallRemoteViews.setOnClickPendingIntent(
            R.id.tvButton,
            getCheckIntent(context)
        )
        // An empty name leaves the placeholder blank; otherwise it is quoted, so com.example.app
        // appears as "com.example.app".
        if (packageName.isEmpty()) {
            smallRemoteViews.setTextViewText(
                R.id.tvTitle,
                context.getString(
                    R.string.uninstalled_app_leave_residual_items, ""
                )
            )
        } else {
            smallRemoteViews.setTextViewText(
                R.id.tvTitle,
                context.getString(
                    R.string.uninstalled_app_leave_residual_items,
                    "\"${packageName}\""
                )
            )
        }

        // The small view serves as heads-up and collapsed content, and the large one as the
        // expanded view; PRIORITY_HIGH covers versions before O.
        val builder =
            NotificationCompat.Builder(context, channelId).setSmallIcon(R.drawable.ic_push_icon)
                .setContentTitle(title).setContentText(description)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCustomHeadsUpContentView(smallRemoteViews)
                .setCustomBigContentView(remoteViews)
                .setContent(smallRemoteViews)

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        buildChannel(notificationManager)
        val notification = builder.build()
        // Because the ID is fixed, a later uninstall overwrites the earlier notification.
        notificationManager.notify(
            UNINSTALL_APP_NOTIFICATION_ID,
            notification
        )
    }

    private fun getPackageName(intent: Intent): String? {
        // The broadcast data is a package: URI whose scheme-specific part is the package name; the
        // result is null when the intent carries no data.
        return intent.data?.schemeSpecificPart
    }

    companion object {
        const val CHANNEL_ID = "channel_uninstall"
        const val UNINSTALL_APP_NOTIFICATION_ID = 324
        const val TAG = "UninstallAppReceiver"
    }
}
