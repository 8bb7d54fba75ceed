/*
 * Contract between the threat-details host and its content: the host calls boost and forwards
 * activity results, and the content reports back through IMenuCallback.
 */
package vpn.video.downloader.cleaner_utils.threats

import android.content.Intent

import androidx.activity.result.ActivityResult

interface ThreatsDetailView {
    fun boost()

    fun setCallback(callback: IMenuCallback)

    fun onActivityResult(result: ActivityResult)

    interface IMenuCallback {
        fun onBackToClearClick()
        fun onAdClicked()

        fun onInterstitialShowed()

        fun onBoosterStart()

        fun onBoosterEnd()

        fun launchActivityForResult(intent: Intent)
    }
}
