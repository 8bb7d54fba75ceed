/*
 * Opens the premium screen from the start page header, under different premium_variant values
 * passed to AppLaunch. Each test taps only what a user could reach. It checks that no activity is
 * started and that the subscription and ad-removed flags stay false. It then closes the screen and
 * checks that no PremiumFragment remains. The last test seeds paid flags in shared preferences
 * before launch and checks that billing setup clears them.
 */
package vpn.video.downloader.premium

import android.content.Context
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import vpn.video.downloader.AppLaunch
import vpn.video.downloader.MainActivity
import vpn.video.downloader.R

/** The paywall from the start page, in the variant that Remote Config gives; the billing finds no store here. */
@RunWith(RobolectricTestRunner::class)
class PremiumFragmentTest {

    /**
     * Exactly one visible PremiumFragment must exist after the click; single throws if there are
     * none or several.
     */
    private fun MainActivity.openPremium(): PremiumFragment {
        findViewById<View>(R.id.ll_header_premium).performClick()
        AppLaunch.idle(500)
        return supportFragmentManager.fragments.filterIsInstance<PremiumFragment>().single { it.isVisible }
    }

    /** Taps the view as a user can: only one that is shown and has a size. */
    private fun View.tap() {
        assertTrue(isShown && height > 0)
        performClick()
    }

    /**
     * Closing through iv_close must remove every PremiumFragment from the manager, not merely hide
     * it.
     */
    private fun MainActivity.closes(premium: PremiumFragment) {
        premium.requireView().findViewById<View>(R.id.iv_close).performClick()
        AppLaunch.idle()
        assertTrue(supportFragmentManager.fragments.none { it is PremiumFragment })
    }

    @Test
    fun withNoStoreThePricesAreUnavailableAndTheAppStaysUnpaid() {
        val browser = AppLaunch(mapOf("premium_variant" to 5)).browser().get()
        val premium = browser.openPremium()
        // The failed price lookup shows this toast as soon as the screen opens.
        assertEquals("Error Something went wrong", ShadowToast.getTextOfLatestToast())

        val view = premium.requireView()
        // The plans start hidden and appear only after "see all plans". tap asserts that a view is
        // shown with a height before clicking it.
        assertFalse(view.findViewById<View>(R.id.ll_plan_1).isShown)
        view.findViewById<View>(R.id.tv_see_all_plans).tap()
        AppLaunch.idle()
        view.findViewById<View>(R.id.ll_plan_1).tap()
        // Tapping a plan starts no activity and leaves both paid flags unset.
        assertNull(shadowOf(browser).nextStartedActivity)
        assertFalse(browser.premiumModel.get().isSubscribed())
        assertFalse(browser.pref.getBoolean("adRemoved", false))
        browser.closes(premium)
    }

    @Test
    fun variant6ShowsThePlansAtOnceAndATapLeavesTheAppUnpaid() {
        val browser = AppLaunch(mapOf("premium_variant" to 6)).browser().get()
        val premium = browser.openPremium()
        premium.requireView().findViewById<View>(R.id.ll_plan_2).tap()
        assertNull(shadowOf(browser).nextStartedActivity)
        assertFalse(browser.premiumModel.get().isSubscribed())
        browser.closes(premium)
    }

    @Test
    fun aVariantRemoteConfigDoesNotKnowShowsTheSecondLayoutWithItsClose() {
        // With no premium_variant given, the screen uses a layout whose tv_try is visible.
        val browser = AppLaunch().browser().get()
        val premium = browser.openPremium()
        assertEquals(View.VISIBLE, premium.requireView().findViewById<View>(R.id.tv_try).visibility)
        browser.closes(premium)
    }

    @Test
    fun billingSetUpWithNoStoreClearsAPaidStateThatNoPurchaseBacks() {
        val app = RuntimeEnvironment.getApplication()
        // commit is used rather than apply, so the values are written before the activity starts
        // and reads them.
        app.getSharedPreferences("adRemoved", Context.MODE_PRIVATE).edit().putBoolean("adRemoved", true).commit()
        app.getSharedPreferences("sp_premium_model", Context.MODE_PRIVATE).edit().putBoolean("is_subscribed", true).commit()

        val browser = AppLaunch().browser().get()
        // Both stored flags are cleared at startup, and the toolbar's premium animation is shown
        // again.
        assertFalse(browser.adRemoved)
        assertFalse(browser.pref.getBoolean("adRemoved", true))
        assertFalse(browser.premiumModel.get().isSubscribed())
        assertEquals(View.VISIBLE, browser.findViewById<View>(R.id.animToolbarPremium).visibility)
    }
}
