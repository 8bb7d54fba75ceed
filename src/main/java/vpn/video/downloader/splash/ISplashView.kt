/*
 * Splash screen operations the presenter drives, covering the onboarding variant, animation, ads,
 * the default-browser prompt and navigation to the browser.
 */
package vpn.video.downloader.splash

import android.content.Context

import com.google.android.gms.ads.interstitial.InterstitialAd

import vpn.video.downloader.splash.onboarding.OnboardingVariantView

interface ISplashView {
    fun context(): Context

    fun setOnboardingVariant(onboardingVariant: OnboardingVariantView.Variant)

    fun showSplashAnimation()
    fun initializeApplovin()

    fun showInterstitial(mInterstitialAd: InterstitialAd)
    /**
     * Exactly one of success or error is expected to report how the prompt ended.
     */
    fun showDefaultBrowserOnboarding(
        success: () -> Unit,
        error: () -> Unit,
    )

    fun checkDefaultBrowser(): Boolean

    fun showBrowserScreen()
}
