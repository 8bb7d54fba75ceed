/*
 * Picks and runs one splash flow. onCreate starts a remote-config fetch and a 7000 ms fallback
 * timer, then copies launch flags and push-intent extras into the "adRemoved" preferences. The
 * first call to start() wins, and isUseCaseStarted makes later calls return at once; remote-config
 * success, remote-config failure, the timer and a loaded interstitial can each make that call.
 * start() reads flags from BrowserApp. It either loads an Admob interstitial and picks a
 * BaseSplashUseCase, or hands off to the view for Applovin. Ad callbacks are then forwarded to
 * that use case, and onDestroy cancels pending work.
 */
package vpn.video.downloader.splash

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.android.gms.ads.interstitial.InterstitialAd
import vpn.video.downloader.BrowserApp
import vpn.video.downloader.R
import vpn.video.downloader.splash.onboarding.OnboardingVariantView
import vpn.video.downloader.splash.usecase.BaseSplashUseCase
import vpn.video.downloader.splash.usecase.SplashUseCaseAdsWithDefaultBrowser
import vpn.video.downloader.splash.usecase.SplashUseCaseDefaultBrowserWithAds
import vpn.video.downloader.splash.usecase.SplashUseCaseOnlyAds
import vpn.video.downloader.splash.usecase.SplashUseCaseOnlyAnimation
import vpn.video.downloader.splash.usecase.SplashUseCaseOnlyDefaultBrowser
import vpn.video.downloader.utils.AdUtils
import vpn.video.downloader.utils.AnalyticUtils
import vpn.video.downloader.utils.RemoteConfigUtils

class SplashPresenter : ISplashPresenter, AdUtils.ILoadCallback {
    /**
     * Set only by the Admob branch of start(); while it is null, the ad callbacks and
     * removeCallbacks skip it.
     */
    private var splashActionVariant: BaseSplashUseCase? = null

    private var view: ISplashView? = null
    private var mAdLoader: AdUtils.AdLoader? = null
    /**
     * Holds the handlers made by startTimer, so removeCallbacks can drop their pending runnables.
     */
    private val mHandlers = mutableListOf<Handler>()

    private var isRemoteConfigLoaded = false

    override fun setView(view: ISplashView) {
        Log.d(TAG, "setView()")
        this.view = view

        AnalyticUtils.sendEvent("Splash showed")
    }

    override fun onCreate(intent: Intent?) {
        Log.d(TAG, "onCreate()")

        // Both steps read view?.context(), so setView must come first. Without a view, only the
        // fallback timer still ends up in start().
        initRemoteConfig()
        handleIntentAction(intent)
    }

    override fun onSuccessLoadInterstitial(interstitialAd: InterstitialAd) {
        Log.d(TAG, "onSuccessLoadInterstitial()")

        // Once the view is gone, the loaded ad is neither logged nor forwarded.
        val context = view?.context() ?: return
        AnalyticUtils.logPaidAdImpressionInterstitial(context, interstitialAd)

        // While this flag is false, a loaded ad may itself trigger start(). After the first run,
        // the guard in start() makes this call do nothing.
        if (!isRemoteConfigLoaded) {
            Log.d(TAG, "onSuccessLoadInterstitial() start")
            start()
        }
        Log.d(TAG, "onSuccessLoadInterstitial() onInterstitialLoaded")
        // Forwarded after start(), so a use case created just above receives the ad.
        splashActionVariant?.onInterstitialLoaded(interstitialAd)
    }

    override fun onFailedToLoadInterstitial() {
        Log.d(TAG, "onFailedToLoadInterstitial()")

        splashActionVariant?.onInterstitialFailedToLoad()
    }

    override fun onDestroy() {
        Log.d(TAG, "onDestroy()")

        removeCallbacks()
        // Marks the flow as started, so a late remote-config callback cannot begin a splash flow
        // after destroy.
        isUseCaseStarted = true
    }

    override fun onStop() {
        Log.d(TAG, "onStop()")
    }

    private fun initInterstitial() {
        Log.d(TAG, "initInterstitial()")

        // Stays null without a context. Load results return to this presenter, with a 15000 ms
        // wait and up to 3 attempts.
        mAdLoader = view?.context()?.let { context ->
            AdUtils.loadInterstitial(
                context,
                context.getString(R.string.interstitial_splash),
                this,
                MAX_TIME_WAIT_AD,
                MAX_COUNT_OF_LOAD_ATTEMPTS
            )
        }
    }

    private fun handleIntentAction(intent: Intent?) {

        val sharedPref = view?.context()?.getSharedPreferences("adRemoved", Context.MODE_PRIVATE)

        // The key is absent on a first install and defaults to true, so "FirstStart" is sent once
        // before the key is stored as false.
        if (sharedPref?.getBoolean("launch_first_time", true) == true) {
            AnalyticUtils.sendEvent("FirstStart")

            sharedPref.edit().putBoolean("launch_first_time", false).apply()
        }

        // Reset on every launch so a plain start does not clear history; the extras below may set
        // it again.
        sharedPref?.edit()?.putBoolean("need_clear_history", false)?.apply()
        intent?.extras?.also { extras ->
            Log.d("AppMetr", "extras => .extra.payload: ${extras.getString(".extra.payload")}")
            // "data" wins when it is non-empty; otherwise ".extra.payload" is used. For example,
            // data="" and payload="x" give url "x", and both absent give "".
            val url = extras.getString("data", "").takeIf { it.isNotEmpty() }
                ?: extras.getString(".extra.payload", "")
            if (url.isNotEmpty()) {
                sharedPref?.edit()?.putBoolean("needSpecificUrl", true)?.apply()
                sharedPref?.edit()?.putString("specificUrl", url)?.apply()
            }
            Log.d(TAG, "url: $url")

            // Each flag is written with a false default, so extras that lack a key reset that
            // stored flag to false.
            val need_clear_history = extras.getBoolean("need_clear_history", false)
            sharedPref?.edit()?.putBoolean("need_clear_history", need_clear_history)?.apply()

            val need_video_folder = extras.getBoolean("need_video_folder", false)
            sharedPref?.edit()?.putBoolean("need_video_folder", need_video_folder)?.apply()

            val need_junk_clean = extras.getBoolean("need_junk_clean", false)
            sharedPref?.edit()?.putBoolean("need_junk_clean", need_junk_clean)?.apply()
        }
    }

    private fun initRemoteConfig() {
        Log.d(TAG, "initRemoteConfig()")

        // Both the success and failure callbacks call start(); whichever comes first, or the
        // timer, runs the flow.
        view?.context()?.let { context ->
            RemoteConfigUtils.initRemoteConfig(context, {
                start()
            }, { ex: Exception ->
                start()
                ex.printStackTrace()
            })
        }

        // The timer runs even without a context, so start() is still reached after
        // MAX_TIME_WAIT_REMOTE_CONFIG.
        startTimer()
    }

    private fun startTimer() {
        Log.d(TAG, "startTimer()")

        // Using the main looper makes the delayed start() run on the main thread.
        val handler = Handler(Looper.getMainLooper())
        val runnable: Runnable = Runnable {
            Log.d(TAG, "startTimer() postDelayed")
            start()
        }

        handler.postDelayed(runnable, MAX_TIME_WAIT_REMOTE_CONFIG)
        mHandlers.add(handler)
    }

    private var isUseCaseStarted = false
    private fun start() {
        Log.d(TAG, "start() enter")

        if (isUseCaseStarted)  {
            Log.d(TAG, "start() return")
            return
        }

        isUseCaseStarted = true

        // Both app flags must be true; a null app counts as disabled.
        val isInterstitialEnabled = BrowserApp.get()?.mSplashInterstitialEnabled == true && BrowserApp.get()?.isEnabledInterSplashAd == true
        // Nullable: a null value matches neither the "== true" branches nor the "== false"
        // branches below.
        val isSplashDefaultBrowserEnabled = BrowserApp.get()?.mSplashDefaultBrowserEnabled
        val isSetDefaultBrowser = view?.checkDefaultBrowser() == true

        val mSplashDefaultBrowserVariant = BrowserApp.get()?.mSplashDefaultBrowserVariant ?: OnboardingVariantView.Variant.VARIANT_3

        val isDefaultBrowserAfterInterstitial = BrowserApp.get()?.mSplashDefaultBrowserAfterInterstitial ?: true

        val isAdmob = BrowserApp.get()?.isEnabledInterSplashAdmobAd ?: true
        if (isAdmob) { //admob
            Log.d(TAG, "start() initializeAdmob")
            AnalyticUtils.sendEvent("Splash: initializeAdmob")

            // Loading starts before a use case is chosen; the branches without ads cancel it
            // again.
            initInterstitial()

            Log.d(TAG, "start() isInterstitialEnabled: $isInterstitialEnabled")

            val isAdRemoved = view?.context()?.getSharedPreferences("adRemoved", Context.MODE_PRIVATE)?.getBoolean("adRemoved", false) ?: false

            view?.also { splashView ->
                splashView.setOnboardingVariant(mSplashDefaultBrowserVariant)

                // Treated as needing onboarding when there is no context.
                val isNeedOnboarding =  splashView.context()?.let {
                    BrowserApp.isNeedDefaultBrowserOnboarding(it)
                } ?: true

                // Example: interstitial on, browser flag true, ads not removed, browser not yet
                // default, onboarding needed and after-interstitial true gives
                // SplashUseCaseAdsWithDefaultBrowser. With ads removed and interstitial on, only
                // the isAdRemoved branch matches, giving animation only. A null browser flag with
                // the interstitial on and ads kept falls through to the final only-ads case.
                splashActionVariant = if (isInterstitialEnabled && isSplashDefaultBrowserEnabled == true && !isAdRemoved) {
                    if (!isSetDefaultBrowser && isNeedOnboarding) {
                        if (isDefaultBrowserAfterInterstitial) {
                            SplashUseCaseAdsWithDefaultBrowser(splashView)
                        } else {
                            SplashUseCaseDefaultBrowserWithAds(splashView)
                        }
                    } else {
                        SplashUseCaseOnlyAds(splashView)
                    }
                } else if (isInterstitialEnabled && isSplashDefaultBrowserEnabled == false && !isAdRemoved) {
                    SplashUseCaseOnlyAds(splashView)
                } else if (!isInterstitialEnabled && isSplashDefaultBrowserEnabled == true) {
                    // With the interstitial off, isAdRemoved is not consulted; the pending load is
                    // cancelled either way.
                    mAdLoader?.cancelLoad()
                    if (!isSetDefaultBrowser && isNeedOnboarding) {
                        SplashUseCaseOnlyDefaultBrowser(splashView)
                    } else {
                        SplashUseCaseOnlyAnimation(splashView)
                    }
                } else if (!isInterstitialEnabled && isSplashDefaultBrowserEnabled == false) {
                    mAdLoader?.cancelLoad()
                    SplashUseCaseOnlyAnimation(splashView)
                } else if (isAdRemoved) {
                    mAdLoader?.cancelLoad()
                    SplashUseCaseOnlyAnimation(splashView)
                } else {
                    SplashUseCaseOnlyAds(splashView)
                }

                splashActionVariant?.apply {
                    Log.d(TAG, "start() ${splashView::class.java}")
                    AnalyticUtils.sendEvent("Splash use case", params = mutableMapOf("useCase" to (this::class.simpleName ?: "simpleName")))
                    AnalyticUtils.sendEvent("Onboarding variant", params = mutableMapOf("variant" to mSplashDefaultBrowserVariant.toString()))

                    // Inside apply, start() resolves to the use case's own start if it declares
                    // one. The presenter's start would return at once because of the guard.
                    start()
                }
            }
        } else { //applovin
            Log.d(TAG, "start() initializeApplovin")

            // No interstitial or use case is made here, so the ad callbacks and removeCallbacks
            // have nothing to forward to.
            view?.apply {
                initializeApplovin()
                showSplashAnimation()
            }
            AnalyticUtils.sendEvent("Splash: initializeApplovin")
        }
    }

    private fun removeCallbacks() {
        splashActionVariant?.removeCallbacks()
        mAdLoader?.cancelLoad()

        for (handler in mHandlers) {
            // A null token removes every pending callback and message on that handler.
            handler.removeCallbacksAndMessages(null)
        }
        mHandlers.clear()
    }

    companion object {
        private const val TAG = "SplashPresenter"
        /**
         * Both waits are in milliseconds.
         */
        private const val MAX_TIME_WAIT_AD = 15000L
        private const val MAX_COUNT_OF_LOAD_ATTEMPTS = 3
        private const val MAX_TIME_WAIT_REMOTE_CONFIG = 7000L
    }
}
