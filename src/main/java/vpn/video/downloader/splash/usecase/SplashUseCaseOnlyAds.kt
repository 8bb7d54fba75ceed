/*
 * Splash flow with an interstitial and no onboarding. start only plays the animation, and the
 * ad-load result then decides when to leave. A loaded ad is shown, and dismissing it or failing to
 * show it opens the browser screen. A load failure opens the browser screen at once.
 */
package vpn.video.downloader.splash.usecase

import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import vpn.video.downloader.splash.ISplashView
import vpn.video.downloader.utils.AdUtils

class SplashUseCaseOnlyAds(view: ISplashView) : BaseSplashUseCase(view) {

    private var mInterstitialAd: InterstitialAd? = null

    companion object {
        private const val TAG = "SplashUseCaseOnlyAds"
    }

    override fun start() {
        view.showSplashAnimation()
    }

    override fun onInterstitialLoaded(interstitialAd: InterstitialAd) {
        this.mInterstitialAd = interstitialAd
        interstitialAd?.fullScreenContentCallback =
            object : AdUtils.CustomFullScreenContentCallback(
                interstitialAd.adUnitId,
                AdUtils.CustomFullScreenContentCallback.AdType.INTERSTITIAL
            ) {
                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    view.showBrowserScreen()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    super.onAdFailedToShowFullScreenContent(adError)
                    // The error message and code are written to the debug log, and then navigation
                    // goes on as if the ad had been dismissed.
                    Log.d(TAG, "onAdFailedToShowFullScreenContent() ${adError.message}")
                    Log.d(TAG, "onAdFailedToShowFullScreenContent() ${adError.code}")
                    view.showBrowserScreen()
                }
            }

        // The ad is shown right after its callbacks are set, so every way out of the full-screen
        // ad goes through them to the browser screen.
        mInterstitialAd?.let {
            view.showInterstitial(it)
        }
    }

    override fun onInterstitialFailedToLoad() {
        view.showBrowserScreen()
    }
}
