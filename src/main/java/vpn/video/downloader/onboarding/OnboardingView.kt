/*
 * Declares the contract for an onboarding screen that is set up with a variant and reports user
 * actions back through a callback.
 */
package vpn.video.downloader.onboarding

interface OnboardingView {
    enum class OnboardingType {
        VARIANT_1, VARIANT_2, VARIANT_3, VARIANT_4, VARIANT_A, VARIANT_B
    }

    interface ICallback {
        fun onboardingClosed()
        fun onboardingEnableVpnClicked()
    }

    fun init(onboardingType: OnboardingType, callback: ICallback)
}
