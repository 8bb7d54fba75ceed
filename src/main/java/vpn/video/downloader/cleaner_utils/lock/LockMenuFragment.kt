/*
 * Settings screen that lets the user set a four-digit folder code and switch fingerprint locking
 * on or off, saving each choice through FolderPasswordManager. setupUI first seeds both switches
 * from the stored lock type and only then attaches their listeners, so seeding does not fire
 * enable or disable. Turning the code switch on shows the BlurLockView. Its input listener then
 * runs a two-step flow, held in blockViewType and blockViewNewCode, that asks for the code and
 * then its confirmation. A matching confirmation saves the code and enables the fingerprint
 * switch, while a mismatch resets everything.
 */
package vpn.video.downloader.cleaner_utils.lock

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.biometric.BiometricManager
import androidx.fragment.app.Fragment

import com.nightonke.blurlockview.BlurLockView
import com.nightonke.blurlockview.Directions.HideType
import com.nightonke.blurlockview.Directions.ShowType
import com.nightonke.blurlockview.Eases.EaseType
import com.nightonke.blurlockview.Password

import javax.inject.Inject

import kotlinx.android.synthetic.main.lock_menu_view.view.*

import vpn.video.downloader.R
import vpn.video.downloader.cleaner_utils.lock.FolderPasswordManager.LockType
import vpn.video.downloader.di.getInjector
import vpn.video.downloader.toast
import vpn.video.downloader.utils.AnalyticUtils

class LockMenuFragment : Fragment(), LockMenuView {

    companion object {
        private const val TAG = "LockMenuFragment"

        @JvmStatic
        fun createFragment(callback: LockMenuView.IMenuCallback): LockMenuFragment {
            val fragment = LockMenuFragment()
            fragment.init(callback = callback)
            return fragment
        }

        const val BLOCK_VIEW_TYPE_SETUP = 0
        const val BLOCK_VIEW_TYPE_CONFIRM = 1
    }

    /**
     * SETUP means the next entry is taken as the new code; CONFIRM means the next entry must equal
     * blockViewNewCode.
     */
    private var blockViewType = BLOCK_VIEW_TYPE_SETUP
    private var blockViewNewCode = ""
    private var callback: LockMenuView.IMenuCallback? = null

    @Inject
    internal lateinit var folderPasswordManager: FolderPasswordManager

    override fun init(callback: LockMenuView.IMenuCallback) {
        this.callback = callback
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.lock_menu_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(TAG, "onViewCreated")
        // Injection must come before setupUI, which reads folderPasswordManager right away.
        getInjector().inject(this)
        setupUI()
    }

    /**
     * Configures the pad to blur rootSettings behind it, take four digits and show no side
     * buttons, then leaves it hidden.
     */
    private fun initBlockView() {
        requireView().blurLockView.setBlurredView(requireView().rootSettings)
        requireView().blurLockView.setLeftButton("")
        requireView().blurLockView.setRightButton("")
        requireView().blurLockView.setPasswordLength(4)
        requireView().blurLockView.setBlurRadius(10)
        requireView().blurLockView.setDownsampleFactor(10)
        // Never matched by user input, so every entry goes through incorrect()
        requireView().blurLockView.setCorrectPassword("klaj")
        requireView().blurLockView.setTitle("Setup new code")
        requireView().blurLockView.setType(Password.NUMBER, false)

        requireView().blurLockView.setOnPasswordInputListener(object :
            BlurLockView.OnPasswordInputListener {
            override fun correct(inputPassword: String?) {
                Log.i(TAG, "correct")
            }

            override fun incorrect(inputPassword: String?) {
                Log.i(TAG, "incorrect")
                // Example: entering 1234 in SETUP stores 1234 and moves to CONFIRM. Entering 1234
                // again saves it, while entering 5678 calls errorConfirmNewCode.
                when (blockViewType) {
                    BLOCK_VIEW_TYPE_SETUP -> {
                        inputPassword?.let {
                            blockViewType = BLOCK_VIEW_TYPE_CONFIRM
                            blockViewNewCode = it
                            requireView().blurLockView.setTitle("Confirm code")
                        }
                    }
                    BLOCK_VIEW_TYPE_CONFIRM -> {
                        if (blockViewNewCode == inputPassword) {
                            blockViewType = BLOCK_VIEW_TYPE_SETUP
                            requireView().blurLockView.hide(
                                500,
                                HideType.FADE_OUT,
                                EaseType.EaseOutBounce
                            )
                            // inputPassword cannot be null here because it just compared equal to
                            // blockViewNewCode, a non-null String.
                            successSetupNewCode(inputPassword!!)
                        } else {
                            errorConfirmNewCode()
                        }
                    }
                }
            }

            override fun input(inputPassword: String?) {
                Log.i(TAG, "input")
            }
        })

        requireView().blurLockView.visibility = View.GONE
        // A zero-length hide starts the pad in its hidden state until enablePincode shows it.
        requireView().blurLockView.hide(0, HideType.FADE_OUT, EaseType.EaseOutBounce)
        requireView().blurLockView.visibility = View.VISIBLE
    }

    /**
     * Abandons the entry: it clears the pending code, returns to the first step, hides the pad and
     * unchecks the code switch. That switch's listener also runs disablePincode, and both calls
     * leave the same state.
     */
    private fun errorConfirmNewCode() {
        context?.toast("Error confirm code")
        blockViewNewCode = ""
        blockViewType = BLOCK_VIEW_TYPE_SETUP
        requireView().blurLockView.setTitle("Setup new code")
        requireView().blurLockView.hide(500, HideType.FADE_OUT, EaseType.EaseOutBounce)
        requireView().switchPincode.isChecked = false
        disablePincode()
    }

    /**
     * savePassword also sets the lock type to PASSWORD. The pad is reset for the next setup, and
     * only from this point can the fingerprint switch be used.
     */
    private fun successSetupNewCode(password: String) {
        folderPasswordManager.savePassword(password)
        blockViewType = BLOCK_VIEW_TYPE_SETUP
        requireView().blurLockView.setTitle("Setup new code")
        requireView().blurLockView.hide(500, HideType.FADE_OUT, EaseType.EaseOutBounce)
        requireView().switchFingerprint?.isEnabled = true
    }

    private fun setupUI() {
        requireView().backButton.setOnClickListener {
            AnalyticUtils.sendEvent("LockMenuOnBackClick")
            callback?.onBackClick()
        }

        initBlockView()

        // Initialize switch state based on locking status, before the listeners are attached
        when (folderPasswordManager.getLockType()) {
            LockType.NONE -> {
                requireView().switchPincode?.isChecked = false
                requireView().switchFingerprint?.isChecked = false
                requireView().switchFingerprint?.isEnabled = false
            }
            LockType.FINGERPRINT -> {
                requireView().switchPincode?.isChecked = true
                requireView().switchFingerprint?.isChecked = true
                requireView().switchFingerprint?.isEnabled = true
            }
            LockType.PASSWORD -> {
                requireView().switchPincode?.isChecked = true
                requireView().switchFingerprint?.isEnabled = true
                requireView().switchFingerprint?.isChecked = false
            }
        }

        // Turning the switch on only shows the pad; nothing is saved until the code is confirmed.
        requireView().switchPincode?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                enablePincode()
            } else {
                disablePincode()
            }
        }

        requireView().switchFingerprint?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                enableFingerprint()
            } else {
                disableFingerprint()
            }
        }
    }

    private fun enablePincode() {
        requireView().blurLockView?.show(
            500,
            ShowType.FROM_BOTTOM_TO_TOP,
            EaseType.EaseInCirc
        )
    }

    /**
     * If the fingerprint switch was on, unchecking it fires disableFingerprint, which writes
     * PASSWORD. resetPassword then clears both the type and the code, leaving no lock.
     */
    private fun disablePincode() {
        requireView().switchFingerprint?.isChecked = false
        requireView().switchFingerprint?.isEnabled = false
        folderPasswordManager.resetPassword()
    }

    /**
     * The lock type changes only on BIOMETRIC_SUCCESS. In the error branches and with no context
     * the switch is unchecked, which keeps the lock type at PASSWORD.
     */
    private fun enableFingerprint() {
        // Below Android P the switch is always turned back off, so fingerprint locking cannot be
        // chosen there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val biometricManager = context?.let { BiometricManager.from(it) }
            // canAuthenticate is null when the fragment has no context. That matches no branch of
            // the when and is caught by the check below.
            val canAuthenticate = biometricManager?.canAuthenticate()
            when (canAuthenticate) {
                BiometricManager.BIOMETRIC_SUCCESS ->{
                    folderPasswordManager.setLockType(LockType.FINGERPRINT)
                    Log.d(
                    "MY_APP_TAG",
                    "App can authenticate using biometrics."
                )}
                BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> Log.e(
                    "MY_APP_TAG",
                    "No biometric features available on this device."
                )
                BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> Log.e(
                    "MY_APP_TAG",
                    "Biometric features are currently unavailable."
                )
                BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                    // Prompts the user to create credentials that your app accepts.
                    val enrollIntent = Intent(Settings.ACTION_FINGERPRINT_ENROLL)
                    // Opens the system enrollment screen. The switch is still unchecked below, so
                    // the user must turn it on again after enrolling.
                    startActivity(enrollIntent)
                }
            }
            if (canAuthenticate != BiometricManager.BIOMETRIC_SUCCESS) {
                requireView().switchFingerprint.isChecked = false
            }
        } else {
            requireView().switchFingerprint.isChecked = false
        }
    }

    /**
     * Falls back to code-only locking and keeps the saved code.
     */
    private fun disableFingerprint() {
        folderPasswordManager.setLockType(LockType.PASSWORD)
    }

    override fun onDetach() {
        super.onDetach()
    }
}
