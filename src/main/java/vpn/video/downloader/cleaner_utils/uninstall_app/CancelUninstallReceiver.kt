/*
 * Dismisses the uninstall notification by cancelling the ID that UninstallAppReceiver posts under;
 * with a null context or no manager it does nothing.
 */
package vpn.video.downloader.cleaner_utils.uninstall_app

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class CancelUninstallReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val manager = context?.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager?
        manager?.cancel(UninstallAppReceiver.UNINSTALL_APP_NOTIFICATION_ID)
    }
}
