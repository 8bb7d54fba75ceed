/*
 * Handles the broadcast from the install notification's No button by cancelling that notification
 * through its shared ID. With a null context there is nothing to cancel and it does nothing.
 */
package vpn.video.downloader.cleaner_utils.install_app

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import vpn.video.downloader.cleaner_utils.install_app.InstallAppReceiver.Companion.INSTALL_APP_NOTIFICATION_ID

class CancelInstallReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val notificationManager = context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        notificationManager?.cancel(INSTALL_APP_NOTIFICATION_ID)
    }
}
