package vpn.video.downloader.splash.usecase

import com.google.android.gms.ads.interstitial.InterstitialAd
import vpn.video.downloader.splash.ISplashView

class SplashUseCaseOnlyAnimation(view: ISplashView) : BaseSplashUseCase(view) {

    companion object {
        private const val DELAY_BEFORE_NEXT_SCREEN = 2000L
    }

    /**
     * The splash animation plays, and the browser screen opens after 2000 ms unless
     * removeCallbacks cancels it first.
     */
    override fun start() {
        view.showSplashAnimation()
        postDelay({
            view.showBrowserScreen()
        }, DELAY_BEFORE_NEXT_SCREEN)
    }

    /**
     * This variant ignores ad results.
     */
    override fun onInterstitialLoaded(interstitialAd: InterstitialAd) {
    }

    override fun onInterstitialFailedToLoad() {
    }
}
