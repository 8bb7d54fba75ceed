/*
 * Receives whether a download started and logs the result; only a false result also shows a
 * failure toast on the activity.
 */
package vpn.video.downloader.browser.activity

import android.util.Log

import vpn.video.downloader.toast

class DownloadStartCallback(private val activity: BrowserActivity) : Function1<Boolean, Unit> {

    override fun invoke(isStarted: Boolean) {
        Log.d("BrowserActivity", "isStarted download hls = $isStarted")
        if (!isStarted) {
            activity.toast("Failed to start download")
        }
    }
}
