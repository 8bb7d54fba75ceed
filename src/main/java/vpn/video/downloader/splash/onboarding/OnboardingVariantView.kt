/*
 * Contract for onboarding screens that receive browser-setup results and back presses.
 */
package vpn.video.downloader.splash.onboarding

interface OnboardingVariantView {

    enum class Variant {
        VARIANT_1, VARIANT_2, VARIANT_3, VARIANT_4, VARIANT_5
    }

    fun onSetupBrowserSuccess()

    fun onSetupBrowserError()

    fun onBackPressed()
}
