/*
 * Dismisses the charging notification by its fixed id when the notification's "no" button sends
 * this receiver's broadcast.
 */
package vpn.video.downloader.cleaner_utils.power

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class CancelPowerReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        (context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?)?.cancel(PowerConnectedReceiver.BATTERY_NOTIFICATION_ID)
    }
}
