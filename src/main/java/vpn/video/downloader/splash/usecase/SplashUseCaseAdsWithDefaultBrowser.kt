/*
 * Splash flow that shows an interstitial first and the default-browser onboarding after it. start
 * only plays the animation, and the ad-load result then picks the path. A loaded ad is shown, and
 * when it is dismissed or fails to show, onboarding follows. A load failure goes straight to
 * onboarding. Onboarding ends on the browser screen whether setup succeeds or fails.
 */
package vpn.video.downloader.splash.usecase

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import vpn.video.downloader.splash.ISplashView
import vpn.video.downloader.utils.AdUtils
import vpn.video.downloader.utils.AnalyticUtils

class SplashUseCaseAdsWithDefaultBrowser(view: ISplashView) : BaseSplashUseCase(view) {

    private var mInterstitialAd: InterstitialAd? = null

    override fun start() {
        view.showSplashAnimation()
    }

    private fun showOnboarding() {
        AnalyticUtils.sendEvent("Splash variant ${this::class.simpleName}: show onboarding")

        // Success and error send different analytics events but both open the same browser screen.
        view.showDefaultBrowserOnboarding(success = {
            AnalyticUtils.sendEvent("Splash variant ${this::class.simpleName}: setup success")
            view.showBrowserScreen()
        }, error = {
            AnalyticUtils.sendEvent("Splash variant ${this::class.simpleName}: setup error")
            view.showBrowserScreen()
        })
    }

    override fun onInterstitialFailedToLoad() {
        showOnboarding()
    }

    /**
     * The callback is attached before the ad is shown, so its dismiss and show-failure events lead
     * to onboarding.
     */
    override fun onInterstitialLoaded(interstitialAd: InterstitialAd) {
        this.mInterstitialAd = interstitialAd
        interstitialAd?.fullScreenContentCallback =
            object : AdUtils.CustomFullScreenContentCallback(
                interstitialAd.adUnitId,
                AdUtils.CustomFullScreenContentCallback.AdType.INTERSTITIAL
            ) {
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    super.onAdFailedToShowFullScreenContent(adError)
                    showOnboarding()
                }

                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    showOnboarding()
                }
            }
        tryInterstitialOrNextScreen()
    }

    private fun tryInterstitialOrNextScreen() {
        mInterstitialAd?.let {
            view.showInterstitial(it)
        } ?: showOnboarding()
    }
}
