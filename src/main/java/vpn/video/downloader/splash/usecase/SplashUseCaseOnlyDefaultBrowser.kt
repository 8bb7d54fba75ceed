/*
 * Splash flow with onboarding and no ads. start plays the animation and schedules the
 * default-browser onboarding 1000 ms later, and removeCallbacks can cancel that step.
 */
package vpn.video.downloader.splash.usecase

import com.google.android.gms.ads.interstitial.InterstitialAd
import vpn.video.downloader.splash.ISplashView
import vpn.video.downloader.utils.AnalyticUtils

class SplashUseCaseOnlyDefaultBrowser(view: ISplashView) : BaseSplashUseCase(view) {

    companion object {
        private const val DELAY_BEFORE_ONBOARDING = 1000L
    }

    override fun start() {
        view.showSplashAnimation()

        postDelay({
            showOnboardingSetup()
        }, DELAY_BEFORE_ONBOARDING)
    }

    private fun showOnboardingSetup() {
        AnalyticUtils.sendEvent("Splash variant ${this::class.simpleName}: show onboarding")

        // Success and error each send their own analytics event, and both then go on to the
        // browser screen.
        view.showDefaultBrowserOnboarding(success = {
            AnalyticUtils.sendEvent("Splash variant ${this::class.simpleName}: setup success")
            view.showBrowserScreen()
        }, error = {
            AnalyticUtils.sendEvent("Splash variant ${this::class.simpleName}: setup error")
            view.showBrowserScreen()
        })
    }

    /**
     * Ad results are ignored here, and this flow never shows an interstitial.
     */
    override fun onInterstitialLoaded(interstitialAd: InterstitialAd) {
    }

    override fun onInterstitialFailedToLoad() {
    }
}
