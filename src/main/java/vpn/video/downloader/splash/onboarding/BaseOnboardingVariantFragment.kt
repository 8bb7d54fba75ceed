/*
 * Stores two callbacks, set through setListeners, for subclasses to invoke on setup success or
 * error; both must be set before use.
 */
package vpn.video.downloader.splash.onboarding

import androidx.fragment.app.Fragment

abstract class BaseOnboardingVariantFragment(layoutId: Int) : Fragment(layoutId) {
    protected lateinit var onSetupSuccess: () -> Unit
    protected lateinit var onSetupError: () -> Unit

    fun setListeners(
        onSetupSuccess : () -> Unit,
        onSetupError : () -> Unit,
    ) {
        this.onSetupSuccess = onSetupSuccess
        this.onSetupError = onSetupError
    }
}
