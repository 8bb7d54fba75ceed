/*
 * Contract for a splash screen: init hands over the host callback and launch intent, and ICallback
 * receives the splash outcomes.
 */
package vpn.video.downloader.splash

import android.content.Intent

interface SplashView {

    fun init(callback: ICallback, intent: Intent)

    interface ICallback {

        fun onAdShow()
        fun onAdClosed()
        fun closeSplash()
        fun openPremiumBanner()
    }
}
