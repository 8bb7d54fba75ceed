/*
 * Checks which splash use case the remote flags choose, how long each waits before MainActivity
 * starts, when the default browser onboarding appears over the splash, and how push extras reach
 * the browser. Each test builds an AppLaunch from a map of flag values and asks startedAfter for
 * the activity started once the given milliseconds pass, with null while nothing has started.
 * Times add up across calls on one launch. anotherBrowserAndNoDefault precedes the launches that
 * expect onboarding, and state written by one launch carries into the next launch in the same
 * test.
 */
package vpn.video.downloader.splash

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.yandex.metrica.YandexMetrica
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import vpn.video.downloader.AppLaunch
import vpn.video.downloader.AppLaunch.Companion.anotherBrowserAndNoDefault
import vpn.video.downloader.BrowserApp
import vpn.video.downloader.MainActivity
import vpn.video.downloader.R
import vpn.video.downloader.cleaner_utils.junk.JunksMenuFragment
import vpn.video.downloader.splash.onboarding.OnboardingVariant3Fragment
import vpn.video.downloader.utils.AdUtils

/** The splash use cases that the remote flags choose, their time limits, and the push extras. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    /**
     * ads together with admob gives the ads-only case; adding onboarding makes the cases that
     * combine ads and onboarding.
     */
    private val ads = mapOf("ad_inter_splash" to true, "splash_interstitial_enabled" to true)
    private val admob = mapOf("ad_inter_splash_admob" to true)
    private val onboarding = mapOf("splash_default_browser_enabled" to true)

    /**
     * Only a visible OnboardingVariant3Fragment counts; with no splash_default_browser_variant
     * flag, these tests expect variant 3.
     */
    private fun AppLaunch.onboardingShown() =
        splash.supportFragmentManager.fragments.any { it is OnboardingVariant3Fragment && it.isVisible }

    /**
     * Requires both that MainActivity is the next activity started within ms and that the splash
     * is finishing, so a launch that starts the browser but stays open fails.
     */
    private fun AppLaunch.goesToTheBrowserAfter(ms: Long) {
        assertEquals(MainActivity::class.java.name, startedAfter(ms)?.component?.className)
        assertTrue(splash.isFinishing)
    }

    private fun AppLaunch.tap(id: Int) = splash.findViewById<View>(id).performClick()

    @Test
    fun adsOnlyGoesOnAsSoonAsNoAdFills() {
        AppLaunch(ads + admob).apply {
            // No ad fills here, so the browser starts within 100 ms instead of waiting out any ad
            // time limit, and no onboarding appears.
            goesToTheBrowserAfter(100)
            assertFalse(onboardingShown())
        }
    }

    @Test
    fun anAdThatFailsBeforeItsTimeLimitIsReportedOnce() {
        var failures = 0
        AdUtils.loadInterstitial(RuntimeEnvironment.getApplication(), "splash", object : AdUtils.ILoadCallback {
            override fun onSuccessLoadInterstitial(interstitialAd: InterstitialAd) {}
            override fun onFailedToLoadInterstitial() { failures++ }
        }, maxLoadingTime = 100, maxTimes = 1)
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, failures)
    }

    @Test
    fun withAdmobOffTheApplovinAdFailsAndTheSplashGoesOn() {
        AppLaunch(ads).goesToTheBrowserAfter(100)
    }

    @Test
    fun adsThenOnboardingShowsItAsSoonAsTheAdFails() {
        anotherBrowserAndNoDefault()
        AppLaunch(ads + admob + onboarding + ("splash_default_browser_after_interstitial" to true)).apply {
            // With the ad before onboarding, the onboarding takes the failed ad's turn within 100
            // ms and the browser waits for the user.
            assertNull(startedAfter(100))
            assertTrue(onboardingShown())
            tap(R.id.tv_no_thanks_button)
            goesToTheBrowserAfter(0)
        }
    }

    @Test
    fun onboardingThenAdsShowsItAfterOneSecondThenTheFailedAdLeavesNothingToShow() {
        anotherBrowserAndNoDefault()
        AppLaunch(ads + admob + onboarding).apply {
            // With onboarding first, nothing shows in the first 900 ms; by 1000 ms in total the
            // onboarding is up, and the failed ad adds nothing after it closes.
            assertNull(startedAfter(900))
            assertFalse(onboardingShown())
            assertNull(startedAfter(100))
            assertTrue(onboardingShown())
            tap(R.id.iv_close_button)
            goesToTheBrowserAfter(0)
        }
    }

    @Test
    fun animationOnlyTakesTwoSeconds() {
        AppLaunch(admob).apply {
            // At 1900 ms the browser has not started and the percent label has moved off 0%; by
            // 2100 ms in total it has started.
            assertNull(startedAfter(1900))
            assertTrue(splash.findViewById<TextView>(R.id.tv_percent).text.toString() != "0%")
            goesToTheBrowserAfter(200)
        }
    }

    @Test
    fun noOnboardingWhenTheAppIsTheDefaultBrowserOrWasOfferedItOrAdsAreRemoved() {
        // The first launch has no other browser set up and shows no onboarding; the second shows
        // it; the third no longer does, because it was offered once.
        AppLaunch(admob + onboarding).apply {
            assertFalse(onboardingShown())
            goesToTheBrowserAfter(2000)
        }
        anotherBrowserAndNoDefault()
        AppLaunch(admob + onboarding).apply {
            assertNull(startedAfter(1000))
            assertTrue(onboardingShown())
        }
        AppLaunch(admob + onboarding).apply {
            assertFalse(onboardingShown())
            goesToTheBrowserAfter(2000)
        }
        val app = RuntimeEnvironment.getApplication()
        // With adRemoved set, the onboarding stays hidden even though the need-setup flag is on,
        // and the ads flags leave only the two-second animation.
        app.getSharedPreferences("adRemoved", Context.MODE_PRIVATE).edit().putBoolean("adRemoved", true).commit()
        app.getSharedPreferences(BrowserApp.SP_PROXY_BROWSER, Context.MODE_PRIVATE).edit()
            .putBoolean(BrowserApp.SP_NEED_SETUP_DEFAULT_BROWSER_ONBOARDING, true).commit()
        AppLaunch(ads + admob + onboarding).apply {
            assertNull(startedAfter(1900))
            assertFalse(onboardingShown())
            goesToTheBrowserAfter(200)
        }
    }

    @Test
    fun theSplashCountsItsPercentAndLeavesAfterSixteenSecondsWhateverTheOnboarding() {
        anotherBrowserAndNoDefault()
        AppLaunch(admob + onboarding).apply {
            assertNull(startedAfter(8000))
            assertTrue(onboardingShown())
            // At 8000 ms, half of the sixteen seconds, the percent should be near 50; the range 45
            // to 55 allows for timing.
            val percent = splash.findViewById<TextView>(R.id.tv_percent).text.toString().removeSuffix("%").toInt()
            assertTrue("$percent%", percent in 45..55)
            // 7800 ms more brings the total to 15800 ms with nothing started, and 300 ms more
            // passes sixteen seconds.
            assertNull(startedAfter(7800))
            goesToTheBrowserAfter(300)
        }
    }

    @Test
    fun aFailedConfigFetchStartsOneUseCaseWithTheBuiltInFlags() {
        anotherBrowserAndNoDefault()
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // With no active network the config fetch fails; resetting YandexMetrica clears earlier
        // events, so only this launch's report is counted.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        YandexMetrica.reset()
        // offline the fetch fails, so these values are never applied: the built-in flags ask for ads only
        AppLaunch(admob + onboarding).apply {
            goesToTheBrowserAfter(100)
            assertFalse(onboardingShown())
        }
        val useCases = YandexMetrica.getReportedEvents().filter { it.name == "Splash use case" }
        // Exactly one use case event must be reported, and it must name the ads-only case.
        assertEquals(listOf("SplashUseCaseOnlyAds"), useCases.map { it.params["useCase"] })
    }

    @Test
    fun pushExtrasAreKeptForTheBrowserWhichActsOnThemOnce() {
        val extras = Bundle().apply {
            putString("data", "https://example.org/news")
            putBoolean("need_junk_clean", true)
        }
        // The push data URL and the junk clean flag travel as extras through the splash into the
        // browser, which opens the URL and the junk menu.
        val browser = AppLaunch(extras = extras).browser().get()
        assertEquals("https://example.org/news", browser.tabsManager.get().currentTab?.url)
        assertTrue(browser.supportFragmentManager.fragments.any { it is JunksMenuFragment && it.isVisible })
        // Both prefs read false against a default of true, so they were written false after the
        // browser acted on them, which keeps a later start from acting again.
        assertFalse(browser.pref.getBoolean("need_junk_clean", true))
        assertFalse(browser.pref.getBoolean("needSpecificUrl", true))
    }
}
