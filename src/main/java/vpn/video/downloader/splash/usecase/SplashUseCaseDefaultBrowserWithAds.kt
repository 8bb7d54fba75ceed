/*
 * Splash flow that shows the default-browser onboarding first and an interstitial after it. start
 * plays the animation and schedules onboarding 1000 ms later. If the ad loads in the meantime, it
 * is only stored. When onboarding finishes with either result, tryInterstitialOrNextScreen shows
 * the stored ad if there is one, or else opens the browser screen directly.
 */
package vpn.video.downloader.splash.usecase

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import vpn.video.downloader.splash.ISplashView
import vpn.video.downloader.utils.AdUtils
import vpn.video.downloader.utils.AnalyticUtils

class SplashUseCaseDefaultBrowserWithAds(view: ISplashView) : BaseSplashUseCase(view) {

    private var mInterstitialAd: InterstitialAd? = null

    companion object {
        private const val DELAY_BEFORE_ONBOARDING = 1000L
    }

    override fun start() {
        view.showSplashAnimation()
        postDelay({
            showOnboarding()
        }, DELAY_BEFORE_ONBOARDING)
    }

    private fun showOnboarding() {
        AnalyticUtils.sendEvent("Splash variant ${this::class.simpleName}: show onboarding")

        view.showDefaultBrowserOnboarding(success = {
            AnalyticUtils.sendEvent("Splash variant ${this::class.simpleName}: setup success")
            tryInterstitialOrNextScreen()
        }, error = {
            AnalyticUtils.sendEvent("Splash variant ${this::class.simpleName}: setup error")
            tryInterstitialOrNextScreen()
        })
    }

    override fun onInterstitialFailedToLoad() {
    }

    /**
     * This stores the ad and sets up its callbacks, but showing it waits until onboarding ends.
     * Dismissing the ad or failing to show it both open the browser screen.
     */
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
                    view.showBrowserScreen()
                }
            }
    }

    /**
     * For example, if no ad has loaded by the time setup completes, mInterstitialAd is still null
     * and the browser screen opens with no ad.
     */
    private fun tryInterstitialOrNextScreen() {
        mInterstitialAd?.let {
            view.showInterstitial(it)
        } ?: view.showBrowserScreen()
    }
}
