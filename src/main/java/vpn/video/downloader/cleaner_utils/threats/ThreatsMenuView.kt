/*
 * Defines the contract between a threats menu screen and its host: callbacks for navigation,
 * progress, ads and activity launches, plus boost and activity-result entry points.
 */
package vpn.video.downloader.cleaner_utils.threats

import android.content.Intent

import androidx.activity.result.ActivityResult

interface ThreatsMenuView {
    interface IMenuCallback {
        fun onBackClick()
        fun onBoosterStart()
        fun onBoosterEnd()
        fun onInterstitialShowed()
        fun onInterstitialClosed()

        fun onAdClicked()
        fun launchActivityForResult(intent: Intent)
    }

    fun setCallback(callback: IMenuCallback)

    fun boost()

    fun onActivityResult(result: ActivityResult)
}
