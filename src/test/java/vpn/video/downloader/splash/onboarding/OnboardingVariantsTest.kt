/*
 * Checks each default browser onboarding variant chosen by splash_default_browser_variant: which
 * fragment appears over the splash after one second, and which taps and browser role answers lead
 * on to MainActivity. Before each test another browser is installed with none set as default, so
 * the onboarding is offered. show launches with the variant and checks the fragment and its
 * feature list. tap and answerRoleRequest then drive it, and reachesTheBrowser checks what was
 * started.
 */
package vpn.video.downloader.splash.onboarding

import android.app.role.RoleManager
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import vpn.video.downloader.AppLaunch
import vpn.video.downloader.AppLaunch.Companion.anotherBrowserAndNoDefault
import vpn.video.downloader.AppLaunch.Companion.answerRoleRequest
import vpn.video.downloader.MainActivity
import vpn.video.downloader.R

/**
 * The onboarding variant that splash_default_browser_variant names, over the splash, with its continue,
 * no-thanks and tips paths and the browser role request.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingVariantsTest {

    private lateinit var launch: AppLaunch

    @Before
    fun anotherBrowserIsInstalled() = anotherBrowserAndNoDefault()

    /**
     * In these tests variant n shows OnboardingVariantnFragment; single throws unless exactly one
     * fragment is visible.
     */
    private fun show(variant: Int, kind: Class<out Fragment>) {
        launch = AppLaunch(mapOf("ad_inter_splash_admob" to true, "splash_default_browser_enabled" to true,
            "splash_default_browser_variant" to variant))
        assertNull(launch.startedAfter(1000))
        assertTrue(launch.splash.supportFragmentManager.fragments.single { it.isVisible }.javaClass == kind)
        // A child count above zero means the features list has bound at least one row.
        assertTrue(launch.splash.findViewById<RecyclerView>(R.id.rv_features).childCount > 0)
    }

    /** Taps [id] as a user can: only a view that is shown and has a size. */
    private fun tap(id: Int) {
        val view = launch.splash.findViewById<View>(id)
        assertTrue(view.isShown && view.height > 0)
        view.performClick()
        AppLaunch.idle()
    }

    private fun shown(id: Int) = launch.splash.findViewById<View>(id).visibility == View.VISIBLE

    /**
     * A wait of 0 reads the next started activity without letting more time pass.
     */
    private fun reachesTheBrowser() =
        assertEquals(MainActivity::class.java.name, launch.startedAfter(0)?.component?.className)

    @Test
    fun variant1RefusedSetupLeadsToTipsWhoseNoEndsOnTheBrowser() {
        show(1, OnboardingVariant1Fragment::class.java)
        assertTrue(shown(R.id.cl_features))
        tap(R.id.tv_confirm_button)
        assertTrue(shown(R.id.cl_setup_default_browser))
        // A refused role in variant 1 moves on to the tips screen and starts nothing.
        answerRoleRequest(launch.splash, granted = false)
        assertTrue(shown(R.id.cl_setup_default_browser_tips))
        assertNull(launch.startedAfter(0))
        tap(R.id.tv_no_button)
        reachesTheBrowser()
    }

    @Test
    fun variant1NoThanksOnTheFeaturesEndsOnTheBrowser() {
        show(1, OnboardingVariant1Fragment::class.java)
        tap(R.id.tv_no_thanks_button)
        reachesTheBrowser()
    }

    @Test
    fun variant2TipsTakeAsksAgainAndTheGrantedRoleEndsOnTheBrowser() {
        show(2, OnboardingVariant2Fragment::class.java)
        tap(R.id.tv_confirm_button)
        answerRoleRequest(launch.splash, granted = false)
        // Take on the tips screen asks for the role again, which the returning setup screen shows.
        tap(R.id.tv_take_button)
        assertTrue(shown(R.id.cl_setup_default_browser))
        answerRoleRequest(launch.splash, granted = true)
        reachesTheBrowser()
    }

    @Test
    fun variant3StaysAfterARefusalUntilNoThanks() {
        show(3, OnboardingVariant3Fragment::class.java)
        tap(R.id.tv_continue_button)
        answerRoleRequest(launch.splash, granted = false)
        // Variant 3 keeps the user on the onboarding after a refusal; only no thanks leaves it.
        assertNull(launch.startedAfter(0))
        tap(R.id.tv_no_thanks_button)
        reachesTheBrowser()
    }

    @Test
    fun variant4CloseEndsOnTheBrowser() {
        show(4, OnboardingVariant4Fragment::class.java)
        tap(R.id.iv_close_button)
        reachesTheBrowser()
    }

    @Test
    fun variant5ContinuesAtOnceWhereThereIsNoBrowserRoleToAskFor() {
        // With no browser role available, continue has nothing to ask for and goes straight to the
        // browser.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(RoleManager::class.java))
            .removeAvailableRole(RoleManager.ROLE_BROWSER)
        show(5, OnboardingVariant5Fragment::class.java)
        tap(R.id.tv_continue_button)
        reachesTheBrowser()
        // A second read returning null shows the browser was started only once.
        assertNull(launch.startedAfter(0))
    }
}
