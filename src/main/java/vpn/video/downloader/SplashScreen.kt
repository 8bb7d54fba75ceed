/*
 * Shows a splash layout, records whether this is the first launch, and copies push-message extras
 * into the "adRemoved" shared preferences for later screens. It then fetches Firebase Remote
 * Config and copies the results into BrowserApp fields. Only the fetch listeners call handleOpen,
 * so the splash stays up until the fetch finishes. handleOpen either loads an interstitial with a
 * long fallback timer or waits briefly, and both paths end in nextScreen, which starts
 * MainActivity. The isGoToNextScreen flag, isFinishing and the single mDelayHandler keep late ad
 * callbacks and timers from showing an ad or navigating a second time.
 */
package vpn.video.downloader

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import vpn.video.downloader.onboarding.OnboardingView
import vpn.video.downloader.premium.PremiumView
import vpn.video.downloader.tutorial.TutorialView
import vpn.video.downloader.utils.AnalyticUtils

class SplashScreen : AppCompatActivity() {
    /**
     * Holds the one splash timer. A non-null value means handleOpen has already run, and the ad
     * callbacks cancel its pending work before they navigate.
     */
    var mDelayHandler: Handler? = null
    /**
     * Both flags stay false unless the preferences already contain the "adRemoved" key. When they
     * stay false, the ad path is chosen.
     */
    private var adRemoved = false
    private var isBannerClicked = false
    private var mInterstitialAd: com.google.android.gms.ads.interstitial.InterstitialAd? = null
    /**
     * removeCallbacks cancels the pending work of every handler in this list and then empties it.
     */
    private val mHandlers: MutableList<Handler> = ArrayList<Handler>()
    /**
     * Starts true. The remote config callback sets it to false for variant "b" on a first launch,
     * which sends handleOpen down the short, ad-free path.
     */
    private var needShowFirstAd = true
    /**
     * Stays true unless onCreate finds the stored launch flag already false. The remote config
     * callback reads it.
     */
    private var isFirstLaunch = true
    /**
     * Set by nextScreen. The ad callbacks and the timer check it so they don't act after
     * navigation has begun.
     */
    var isGoToNextScreen = false
    /**
     * Delay in milliseconds (16 s) before the timer either shows a loaded interstitial or gives up
     * and navigates.
     */
    private val SPLASH_DELAY: Long = 16000
    /**
     * Delay in milliseconds used when no splash ad is wanted.
     */
    private val SPLASH_PREMIUM_DELAY: Long = 2000
    /**
     * Set only when the launch intent carries a non-empty url.
     */
    private var isFromPushMessage = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        val preferences = getSharedPreferences("adRemoved", MODE_PRIVATE)
        // This local shadows the field. A missing key reads as true, so a fresh install counts as
        // a first launch.
        val isFirstLaunch = preferences.getBoolean("launch_first_time", true)
        if (isFirstLaunch) {
            AnalyticUtils.sendEvent("FirstStart", true)
            BrowserApp.get()?.amplitude?.logEvent("launch_first_time")
            // Written as false at once, so every later launch takes the else branch.
            preferences.edit().putBoolean("launch_first_time", false).apply()
        } else {
            this.isFirstLaunch = false
            BrowserApp.get()?.amplitude?.logEvent("start_session")
        }
        // The fetch runs asynchronously. Navigation starts only from its listeners, after the
        // preference writes below have been queued.
        initRemoteConfig()
        // Reset on every launch. It is overwritten below when the intent has extras.
        preferences.edit().putBoolean("need_clear_history", false).apply()
        if (intent?.extras != null) {

            Log.d("AppMetr", "extras => .extra.payload: ${intent?.getExtras()?.getString(".extra.payload")}")
            // The url comes from "data" and falls back to ".extra.payload". For example, extras
            // holding only ".extra.payload" = "x" give url "x".
            var url = intent?.extras?.getString("data", "").orEmpty()
            if (url.isEmpty()) {
                intent?.extras?.getString(".extra.payload").orEmpty().also { url = it }
            }
            // An empty url leaves the stored needSpecificUrl and specificUrl values as they were
            // from earlier launches.
            if (url.isNotEmpty()) {
                isFromPushMessage = true
                preferences.edit().putBoolean("needSpecificUrl", true).apply()
                preferences.edit().putString("specificUrl", url).apply()
            }
            Log.d(TAG, "url: $url")
            // Bundle.getBoolean returns false for a missing key, so the elvis default only matters
            // when extras is null.
            preferences.edit().putBoolean(
                "need_clear_history",
                intent?.extras?.getBoolean("need_clear_history") ?: false
            ).apply()
            preferences.edit()
                .putBoolean(
                    "need_video_folder",
                    intent?.extras?.getBoolean("need_video_folder") ?: false
                )
                .apply()
            preferences.edit()
                .putBoolean(
                    "need_video_folder",
                    intent?.extras?.getBoolean("need_video_folder") ?: false
                )
                .apply()
        }
        if (preferences.contains("adRemoved")) {
            isBannerClicked = preferences.getBoolean("isBannerClicked", false)
            adRemoved = preferences.getBoolean("adRemoved", false)
        }
    }

    /**
     * On a load failure it reloads at once, with no delay, for as long as the splash is still
     * active. The loop is bounded only by a successful load, navigation or the activity finishing.
     */
    private fun loadAd() {
        val adRequest = AdRequest.Builder().build()
        val adUnitId = getString(R.string.interstitial_splash)
        InterstitialAd.load(this, adUnitId,
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {

                    super.onAdFailedToLoad(adError)
                    Log.d("LOGI", "onAdFailedToLoad")
                    if (!isGoToNextScreen && !isFinishing) {
                        loadAd()
                    }
                }

                // The ad is stored and both listeners are attached before show, so paid and
                // dismiss events are never missed.
                override fun onAdLoaded(interstitialAd: InterstitialAd) {

                    super.onAdLoaded(interstitialAd)
                    mInterstitialAd = interstitialAd
                    // Converts micros to currency units, so 1500000 micros is logged as VALUE 1.5,
                    // and the raw micros are also sent as a string.
                    mInterstitialAd?.setOnPaidEventListener { adValue: AdValue ->
                        val bundle = Bundle()
                        bundle.putString(FirebaseAnalytics.Param.AD_PLATFORM, "AdMob")
                        bundle.putString(
                            FirebaseAnalytics.Param.AD_SOURCE,
                            mInterstitialAd?.getResponseInfo()?.getMediationAdapterClassName()
                        )
                        bundle.putString(FirebaseAnalytics.Param.AD_FORMAT, "interstitialAd")
                        bundle.putString(FirebaseAnalytics.Param.AD_UNIT_NAME, mInterstitialAd?.adUnitId)
                        bundle.putDouble(
                            FirebaseAnalytics.Param.VALUE,
                            adValue.getValueMicros() / 1000000.0
                        )
                        bundle.putString(
                            "valuemicros",
                            adValue.getValueMicros().toString()
                        )
                        bundle.putString(
                            FirebaseAnalytics.Param.CURRENCY,
                            adValue.getCurrencyCode()
                        )
                        bundle.putString(
                            "precision",
                            adValue.getPrecisionType().toString()
                        )
                        Firebase.analytics.logEvent("paid_ad_impression", bundle)
                    }
                    // Dismissal and show failure both cancel the fallback timer and navigate. The
                    // guard stops a second navigation if the timer has already fired.
                    mInterstitialAd?.setFullScreenContentCallback(object :
                        FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            Log.d("SplashScreen", "Ad was dismissed.")
                            Log.d("LOGI", "onAdClosed")
                            if (!isGoToNextScreen && !isFinishing) {
                                mDelayHandler?.removeCallbacksAndMessages(null)
                                nextScreen()
                            }
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            Log.d("SplashScreen", "Ad failed to show.")
                            if (!isGoToNextScreen && !isFinishing) {
                                mDelayHandler?.removeCallbacksAndMessages(null)
                                nextScreen()
                            }
                        }

                        override fun onAdShowedFullScreenContent() {
                            Log.d("SplashScreen", "Ad showed fullscreen content.")
                        }
                    })
                    // The ad is shown as soon as it loads, so it can appear well before the 16 s
                    // timer fires.
                    if (!isGoToNextScreen && !isFinishing) {
                        Log.d("LOGI", "onAdLoaded show")
                        BrowserApp.get()?.amplitude?.logEvent("show_ads")
                        if (mInterstitialAd != null) {
                            Log.d("LOGI", "onAdLoaded showing")
                            mInterstitialAd?.show(this@SplashScreen)
                        } else {
                            Log.d("TAG", "The interstitial ad wasn't ready yet.")
                        }
                    }
                }
            })
    }


    /**
     * Both fetch listeners can call this. A failed task fires the complete listener and then the
     * failure listener, so this check makes the second call do nothing.
     */
    private fun handleOpen() {
        if (mDelayHandler != null) return
        // The ad path is used only when ads aren't removed and remote config hasn't turned off the
        // first ad.
        if (!adRemoved && needShowFirstAd) {
            loadAd()
            mDelayHandler = Handler()
            // Fallback path: if an ad loaded at 3 s, the load callback has already shown it. If
            // nothing has loaded by 16 s, this shows a late-arriving ad if one exists, or
            // otherwise moves on.
            mDelayHandler?.postDelayed({
                Log.d("LOGI", "onPostDelayed")
                if (!adRemoved && needShowFirstAd) {
                    if (mInterstitialAd != null && !isGoToNextScreen && !isFinishing) {
                        BrowserApp.get()?.amplitude?.logEvent("show_ads")
                        mInterstitialAd?.show(this@SplashScreen)
                    } else {
                        nextScreen()
                    }
                } else {
                    nextScreen()
                }
            }, SPLASH_DELAY)
        } else {
            Log.d("SplashD", "postDelayed")
            mDelayHandler = Handler()
            mDelayHandler?.postDelayed({ nextScreen() }, SPLASH_PREMIUM_DELAY)
        }
    }

    /**
     * Leaving the splash cancels all timers and finishes the activity, so returning to the app
     * won't land back here.
     */
    override fun onStop() {
        super.onStop()
        removeCallbacks()
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        removeCallbacks()
    }

    private fun removeCallbacks() {
        mDelayHandler?.removeCallbacksAndMessages(null)
        for (handler in mHandlers) {
            handler.removeCallbacksAndMessages(null)
        }
        mHandlers.clear()
    }

    /**
     * The flag is set before anything else so callbacks that arrive later see it. The splash
     * finishes before MainActivity starts, which keeps it off the back stack.
     */
    fun nextScreen() {
        isGoToNextScreen = true
        removeCallbacks()
        finish()
        startActivity(Intent(applicationContext, MainActivity::class.java))
    }

    /**
     * A minimum fetch interval of 0 makes every launch fetch fresh values instead of reusing the
     * throttled cache.
     */
    private fun initRemoteConfig() {
        val mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(0)
            .build()
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        mFirebaseRemoteConfig.fetchAndActivate()
            .addOnCompleteListener { task: Task<Boolean?> ->
                if (task.isSuccessful) {
                    val interstitial30 = mFirebaseRemoteConfig.getString("interstitial_30")
                    Log.d("BrowserApp", "interstitial_30: $interstitial30")
                    val interstitialInterval =
                        mFirebaseRemoteConfig.getLong("browser_interstitial_interval")
                    Log.d(
                        "BrowserApp",
                        "browser_interstitial_interval: $interstitialInterval"
                    )
                    val premiumBannerVariant =
                        mFirebaseRemoteConfig.getLong("start_page_premium_banner")
                    Log.d(
                        "BrowserApp",
                        "start_page_premium_banner_variant: $premiumBannerVariant"
                    )
                    val onboardingVariant =
                        mFirebaseRemoteConfig.getString("onboarding_variant")
                    Log.d("BrowserApp", "onboarding_variant: $onboardingVariant")
                    val switchOnboarding =
                        mFirebaseRemoteConfig.getBoolean("switch_onboarding")
                    BrowserApp.get()?.mSwitchOnboarding = switchOnboarding
                    Log.d("BrowserApp", "switch_onboarding: $switchOnboarding")
                    val switchDisclaimer =
                        mFirebaseRemoteConfig.getBoolean("switch_disclaimer")
                    BrowserApp.get()?.mSwitchDisclaimer = switchDisclaimer
                    Log.d("BrowserApp", "switch_disclaimer: $switchDisclaimer")
                    val switchPaywall = mFirebaseRemoteConfig.getBoolean("switch_paywall")
                    BrowserApp.get()?.mSwitchPaywall = switchPaywall
                    Log.d("BrowserApp", "switch_paywall: $switchPaywall")
                    // One map is reused, and its "enable" entry is overwritten before each of the
                    // three events.
                    val switchParams: MutableMap<String?, Any?> = HashMap()
                    switchParams["enable"] = switchOnboarding
                    AnalyticUtils.sendEvent("SwitchOnboarding", true, switchParams)
                    switchParams["enable"] = switchDisclaimer
                    AnalyticUtils.sendEvent("SwitchDisclaimer", true, switchParams)
                    switchParams["enable"] = switchPaywall
                    AnalyticUtils.sendEvent("SwitchPaywall", true, switchParams)
                    val onboardingVariantParams: MutableMap<String?, Any?> = HashMap()
                    onboardingVariantParams["variant"] = onboardingVariant
                    AnalyticUtils.sendEvent(
                        "OnboardingVariant",
                        true,
                        onboardingVariantParams
                    )
                    BrowserApp.get()?.mInterstitialInterval = interstitialInterval
                    // The flag is true only when the string is exactly "enabled". Any other value,
                    // including an empty one, gives false.
                    BrowserApp.get()
                        ?.mInterstitialEnabled = interstitial30 == "enabled"
                    BrowserApp.get()?.mOnboardingVariant = onboardingVariant
                    BrowserApp.get()?.mStartPagePremiumBannerVariant = premiumBannerVariant
                    // An onboarding variant other than these three leaves the onboarding, tutorial
                    // and premium types unchanged.
                    when (onboardingVariant) {
                        "baseline" -> {
                            BrowserApp.get()?.mOnboardingType = OnboardingView.OnboardingType.VARIANT_3
                            BrowserApp.get()?.mTutorialType = TutorialView.TutorialType.NONE
                            BrowserApp.get()?.mPremiumType = PremiumView.PremiumType.VARIANT_2
                        }
                        "a" -> {
                            BrowserApp.get()?.mOnboardingType = OnboardingView.OnboardingType.VARIANT_A
                            BrowserApp.get()?.mTutorialType = TutorialView.TutorialType.NONE
                            BrowserApp.get()?.mPremiumType = PremiumView.PremiumType.VARIANT_3
                        }
                        "b" -> {
                            BrowserApp.get()?.mOnboardingType = OnboardingView.OnboardingType.VARIANT_B
                            BrowserApp.get()?.mTutorialType = TutorialView.TutorialType.NONE
                            BrowserApp.get()?.mPremiumType = PremiumView.PremiumType.VARIANT_3
                            // This uses the field, not the onCreate local. Because handleOpen runs
                            // after this block in the same listener, variant "b" on a first launch
                            // takes the 2 s ad-free path.
                            if (isFirstLaunch) {
                                needShowFirstAd = false
                            }
                        }
                    }
                    Log.d(
                        "BrowserApp",
                        "Config params ad_interstitial_enabled: " + BrowserApp.get()
                            ?.mInterstitialEnabled
                    )
                    Log.d(
                        "BrowserApp",
                        "Config params browser_interstitial_interval: " + BrowserApp.get()
                            ?.mInterstitialInterval
                    )
                } else {
                    Log.d("BrowserApp", "Config params ad_interstitial_enabled: is wrong")
                }
                // This is called after either branch, so the app navigates whether or not the
                // config values arrived.
                handleOpen()
            }.addOnFailureListener { e ->
                e.printStackTrace()
                // This is the second call after a failed fetch, and the mDelayHandler check in
                // handleOpen makes it do nothing.
                handleOpen()
            }
    }

    companion object {
        private const val TAG = "SplashScreen"
    }
}
