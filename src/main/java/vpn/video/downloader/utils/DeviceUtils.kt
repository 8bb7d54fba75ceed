/*
 * Vibrates the device once for the given number of milliseconds. It picks the vibrator source and
 * the call form by platform level, and does nothing when no vibrator is returned.
 */
package vpn.video.downloader.utils

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager

fun Context.vibrate(milliseconds: Long) {
    val vibrator =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager = getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator
        } else {
            getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        }

    // From O on, a one-shot effect at the default amplitude is used. Earlier levels use the older
    // duration-only overload.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        if (vibrator != null) {
            vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE))
        }
    } else {
        if (vibrator != null) {
            vibrator.vibrate(milliseconds)
        }
    }
}
