/*
 * Contract for a boost menu: setCallback registers the receiver of back, ad, interstitial and
 * booster start or end events, and boost starts the process.
 */
package vpn.video.downloader.cleaner_utils.boost

interface BoostPhoneMenuView {

    interface IMenuCallback {
        fun onBackClick()
        fun onAdClicked()
        fun onInterstitialShowed()
        fun onInterstitialClosed()
        fun onBoosterStart()
        fun onBoosterEnd()
    }

    fun setCallback(callback: IMenuCallback)
    fun boost()
}
