/*
 * Drives the folder lock screen inside MainActivity using Robolectric's main-looper, toast,
 * biometric manager and biometric prompt shadows, with no shared rule. Helpers find the fragment
 * in fl_menu, click a view in it and then idle the looper. The PIN pad is a BlurLockView whose
 * digit keys are found by their tag. The first test shows that a mismatched confirmation leaves no
 * lock. The second switches a saved PIN to fingerprint and back, unlocks the video list with a
 * faked successful prompt, and then turns the lock off.
 */
package vpn.video.downloader.cleaner_utils.lock

import android.hardware.biometrics.BiometricManager
import android.os.Looper
import android.view.View
import android.widget.Switch
import androidx.fragment.app.Fragment
import com.nightonke.blurlockview.BlurLockView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowToast
import vpn.video.downloader.MainActivity
import vpn.video.downloader.R
import vpn.video.downloader.browser.activity.BrowserActivity
import vpn.video.downloader.cleaner_utils.lock.FolderPasswordManager.LockType
import vpn.video.downloader.video.menu.VideoMenuFragment

/**
 * The folder lock's screen: a PIN entered twice, and the PIN / fingerprint switches.
 */
@RunWith(RobolectricTestRunner::class)
class LockMenuFragmentTest {

    /**
     * Runs every task queued on the paused main looper, so clicks and fragment transactions have
     * taken effect before the next assert.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Returns the fragment currently held by the fl_menu container, where each menu screen is
     * placed, or null when that container is empty.
     */
    private fun MainActivity.top(): Fragment? = supportFragmentManager.findFragmentById(R.id.fl_menu)

    private fun MainActivity.tap(id: Int) {
        // The !! fails the test at once if no menu is shown, and idling after each tap lets the
        // next lookup see the screen that the tap opened.
        top()!!.requireView().findViewById<View>(id).performClick()
        idle()
    }

    /** MainActivity showing the lock screen, reached from the video menu. */
    private fun lockScreen(): MainActivity {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        // newIntent hands the video folder intent to the running activity, as a second launch
        // would, which opens the video menu whose lock icon is tapped next.
        controller.newIntent(BrowserActivity.createVideoFolderIntent(controller.get()))
        idle()
        controller.get().tap(R.id.ivLockMenu)
        return controller.get()
    }

    private fun MainActivity.pad() = top()!!.requireView().findViewById<BlurLockView>(R.id.blurLockView)

    private fun MainActivity.switch(id: Int) = top()!!.requireView().findViewById<Switch>(id)

    /**
     * Each digit key carries its digit as a string tag, so "1234" clicks the keys tagged "1", "2",
     * "3" and "4" in that order.
     */
    private fun BlurLockView.enter(pin: String) = pin.forEach { findViewWithTag<View>(it.toString()).performClick() }

    @Test
    fun aPinConfirmedWithOtherDigitsSetsNoLock() {
        val activity = lockScreen()
        // Turning the PIN switch on brings up the pad, which takes the PIN first and then its
        // confirmation.
        activity.tap(R.id.switchPincode)
        activity.pad().enter("1234")
        // A confirmation with different digits fails: the test expects an error toast, the switch
        // back off, and no lock stored in preferences.
        activity.pad().enter("1243")
        assertEquals("Error confirm code", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.switch(R.id.switchPincode).isChecked)
        assertFalse(FolderPasswordManager(activity.userPreferences).isSetLock())
    }

    @Test
    fun theSwitchesTurnTheLockBetweenFingerprintAndPinWithoutPoppingThePadUp() {
        val activity = lockScreen()
        val lock = FolderPasswordManager(activity.userPreferences)
        // The PIN is saved directly through FolderPasswordManager, and the screen is then closed
        // and reopened so that it reads the stored state.
        lock.savePassword("1234")
        activity.onBackPressed()
        idle()
        activity.tap(R.id.ivLockMenu)
        // reopened with a PIN saved: the switches show it and the pad stays away
        assertEquals(0f, activity.pad().alpha)
        assertTrue(activity.switch(R.id.switchPincode).isChecked)
        // The fingerprint switch is enabled here while a lock is set, and disabled once the lock
        // is removed at the end of the test.
        assertTrue(activity.switch(R.id.switchFingerprint).isEnabled)

        // Shadow.extract returns Robolectric's shadow of the system BiometricManager, which lets
        // the test decide whether authentication is possible.
        val biometrics = Shadow.extract<ShadowBiometricManager>(activity.getSystemService(BiometricManager::class.java))
        // no fingerprint to use: the switch does not stay on
        biometrics.setCanAuthenticate(false)
        // With authentication reported impossible, the switch does not stay checked after the tap.
        activity.tap(R.id.switchFingerprint)
        assertFalse(activity.switch(R.id.switchFingerprint).isChecked)
        biometrics.setCanAuthenticate(true)
        activity.tap(R.id.switchFingerprint)
        assertEquals(LockType.FINGERPRINT, lock.getLockType())
        // the locked videos now ask for the fingerprint
        activity.onBackPressed()
        activity.onBackPressed()
        idle()
        activity.findViewById<View>(R.id.ll_bb_menu).performClick()
        activity.findViewById<View>(R.id.menu_files).performClick()
        idle()
        activity.tap(R.id.tvViewManageVideos)
        // The shadow reports success to the prompt raised for the locked videos, and the video
        // menu being on top afterwards shows the fingerprint let the user through.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        idle()
        assertTrue(activity.top() is VideoMenuFragment)

        activity.tap(R.id.ivLockMenu)
        // Switching fingerprint off returns the lock type to PASSWORD; switching the PIN off then
        // clears the lock entirely.
        activity.tap(R.id.switchFingerprint)
        assertEquals(LockType.PASSWORD, lock.getLockType())
        activity.tap(R.id.switchPincode)
        assertFalse(lock.isSetLock())
        assertFalse(activity.switch(R.id.switchFingerprint).isEnabled)
    }
}
