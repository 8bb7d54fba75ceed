/*
 * Runs the launch screen. It hands itself and the launch Intent to SplashPresenter and exposes the
 * ISplashView methods for showing a percent counter, starting ad setup, showing an interstitial or
 * showing a default-browser onboarding fragment. The ad callbacks, the ads-removed and
 * ads-disabled branches and the 16-second timer all end in showBrowserScreen, and the
 * isGoToNextScreen flag lets it act only once before finishing and opening MainActivity.
 * Default-browser setup uses RoleManager through resultLauncher on Android 10 and later, and an
 * http VIEW intent checked in onResume on older versions; both report success or error to the
 * onboarding fragment.
 */
package vpn.video.downloader.splash

import android.app.Activity
import android.app.role.RoleManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AdsWrapper
import vpn.video.downloader.BrowserApp
import vpn.video.downloader.MainActivity
import vpn.video.downloader.R
import vpn.video.downloader.splash.onboarding.BaseOnboardingVariantFragment
import vpn.video.downloader.splash.onboarding.OnboardingVariant1Fragment
import vpn.video.downloader.splash.onboarding.OnboardingVariant2Fragment
import vpn.video.downloader.splash.onboarding.OnboardingVariant3Fragment
import vpn.video.downloader.splash.onboarding.OnboardingVariant4Fragment
import vpn.video.downloader.splash.onboarding.OnboardingVariant5Fragment
import vpn.video.downloader.splash.onboarding.OnboardingVariantView
import vpn.video.downloader.utils.AnalyticUtils

class SplashActivity : AppCompatActivity(),
    ISplashView,
    ISplashViewListener {
    /**
     * Receives the view in onCreate before the Intent, and gets the activity's stop and destroy
     * events forwarded to it afterwards.
     */
    private var mPresenter: SplashPresenter = SplashPresenter()
    /**
     * Null until showDefaultBrowserOnboarding runs; back presses and default-browser setup results
     * are forwarded to it, and are dropped while it is null.
     */
    private var mOnboardingVariantFragment: OnboardingVariantView? = null
    /**
     * Chooses which onboarding fragment showDefaultBrowserOnboarding builds; VARIANT_3 is used
     * unless setOnboardingVariant is called first.
     */
    private var mOnboardingVariant: OnboardingVariantView.Variant =
        OnboardingVariantView.Variant.VARIANT_3

    /**
     * Set in onActivityResult for the pre-Android 10 chooser request so that the following
     * onResume skips its default-browser check once and clears the flag.
     */
    private var isShowSelectAppDialog = false
    /**
     * Captured in onAdsStartLoading so onAdLoaded can check readiness and show the ad; if it is
     * still null when onAdLoaded runs, nothing is shown there.
     */
    private var maxInterstitialAd: MaxInterstitialAd? = null
    /**
     * Holds the percent-counter loop so releaseAnimateJob and the 16-second cancel coroutine can
     * stop it.
     */
    internal var animateJob: Job? = null
    /**
     * Set by showBrowserScreen and never cleared; the timer, onAdLoaded and showBrowserScreen
     * itself check it, so the home screen is opened once and no splash ad is shown after leaving
     * begins.
     */
    internal var isGoToNextScreen = false

    init {
        Log.d(TAG, "Splash init")
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        Log.d(TAG, "onSplashCreate")
        mPresenter.setView(this)
        mPresenter.onCreate(intent)
        // Started on each creation, so the screen moves on after TIME_AD_WAITING even if ads never
        // initialize or no ad callback arrives.
        startAdTimer()
    }

    private fun startAdTimer() {
        lifecycleScope.launch {
            delay(TIME_AD_WAITING.toLong())
            // withStarted waits until the activity is at least STARTED, so a timer that fires in
            // the background acts only once the app returns; the coroutine is cancelled if the
            // activity is destroyed first.
            lifecycle.withStarted {
                if (!isGoToNextScreen) {
                    AnalyticUtils.sendEvent("Splash screen: show home screen after 16s")
                    showBrowserScreen()
                }
            }
        }
    }

    /**
     * Once ad setup completes, picks one of three routes: skip ads if they were removed, load the
     * splash interstitial if both BrowserApp flags are on, otherwise go straight to the home
     * screen.
     */
    override fun initializeApplovin() {
        AdsWrapper.initialize(applicationContext, object : AdsWrapper.InitializationListener() {
            override fun onAdsInitialized() {
                super.onAdsInitialized()
                Log.d(TAG, "onAdsInitialized")

                /* load ad */
                AnalyticUtils.sendEvent("Splash screen: ads initialized")

                val sharedPreferences = getSharedPreferences("adRemoved", Context.MODE_PRIVATE)
                // A missing preference reads as false, so ads are skipped only when the flag was
                // stored as true.
                val isRemove = sharedPreferences?.getBoolean("adRemoved", false) ?: false
                if (isRemove) {
                    showBrowserScreen()
                    return
                }

                // Both flags must be exactly true; a null BrowserApp instance counts as disabled
                // and skips the ad.
                if (BrowserApp.get()?.mSplashInterstitialEnabled == true && BrowserApp.get()?.isEnabledInterSplashAd == true) {
                    AnalyticUtils.sendEvent("Splash screen: load interstitial")
                    loadInterstitial()
                } else {
                    AnalyticUtils.sendEvent("Splash screen: load interstitial disabled")
                    showBrowserScreen()
                }
            }
        })
    }

    /**
     * The listener shows the ad only if it loads while the activity is resumed and leaving has not
     * begun; hiding the ad, a load failure or a loaded ad that is not ready leads to the home
     * screen.
     */
    private fun loadInterstitial() {
        AdsWrapper.loadInterstitial(
            this,
            "homepage",
            "YOUR_AD_UNIT_ID",
            object : AdsWrapper.InterstitialAdListener(
                "homepage",
                "YOUR_AD_UNIT_ID"
            ) {
                override fun onAdsStartInitialization() {
                    Log.d(TAG, "onAdsStartInitialization")
                    super.onAdsStartInitialization()
                }

                override fun onAdsStartLoading(interstitialAd: MaxInterstitialAd) {
                    super.onAdsStartLoading(interstitialAd)
                    Log.d(TAG, "onAdsStartLoading")
                    maxInterstitialAd = interstitialAd
                }

                override fun onAdLoaded(maxAd: MaxAd?) {
                    super.onAdLoaded(maxAd)
                    Log.d(TAG, "onAdLoaded")
                    Log.d(TAG, "maxInterstitialAd is redy == ${maxInterstitialAd?.isReady}")

                    /*显示广告，并巫法显示则直接跳转到首页 */
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) && !isGoToNextScreen) {
                        maxInterstitialAd?.let {
                            if (it.isReady) {
                                it.showAd()
                            } else {
                                showBrowserScreen()
                            }
                        }
                    }
                }

                override fun onAdDisplayed(maxAd: MaxAd?) {
                    super.onAdDisplayed(maxAd)
                    Log.d(TAG, "onAdDisplayed")
                }

                override fun onAdHidden(maxAd: MaxAd?) {
                    super.onAdHidden(maxAd)
                    Log.d(TAG, "onAdHidden")

                    // Closing the interstitial is the normal route from the ad to the home screen.
                    showBrowserScreen()
                }

                override fun onAdClicked(maxAd: MaxAd?) {
                    super.onAdClicked(maxAd)
                    Log.d(TAG, "onAdClicked")
                }

                override fun onAdLoadFailed(adUnitId: String?, maxError: MaxError?) {
                    super.onAdLoadFailed(adUnitId, maxError)
                    Log.d(TAG, "onAdLoadFailed: ${maxError?.message}")

                    /* 广告加载失败，跳到下个页面 */
                    AnalyticUtils.sendEvent("Splash screen: load interstitial failed. ${maxError?.message}")
                    showBrowserScreen()
                }

                // Only logs, so after a failed display the 16-second timer is what moves the
                // screen on.
                override fun onAdDisplayFailed(maxAd: MaxAd?, maxError: MaxError?) {
                    super.onAdDisplayFailed(maxAd, maxError)
                    Log.d(TAG, "onAdDisplayFailed")
                }
            })
    }

    /**
     * The cast throws ClassCastException if an OnboardingVariantView implementation is not a
     * Fragment; commit() is asynchronous, so the fragment attaches on a later main-thread pass.
     */
    private fun showFragment(onboardingVariantView: OnboardingVariantView) {
        findViewById<View>(R.id.fragment_container_view).visibility = View.VISIBLE

        val fragmentManager = supportFragmentManager
        val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.fragment_container_view, onboardingVariantView as Fragment).commit()
    }

    /**
     * Does not call super, so Back never closes the splash screen; with no onboarding fragment it
     * does nothing.
     */
    override fun onBackPressed() {
        mOnboardingVariantFragment?.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        mPresenter.onStop()
    }

    /**
     * Returns the application context, which outlives this activity, so holding it does not keep
     * the activity alive.
     */
    override fun context(): Context {
        return applicationContext
    }

    /**
     * Shows the splash layout and hides the fragment container before starting the counter, the
     * reverse of what showFragment does.
     */
    override fun showSplashAnimation() {
        findViewById<View>(R.id.cl_splash).visibility = View.VISIBLE
        findViewById<View>(R.id.fragment_container_view).visibility = View.GONE

        animatePercent()
    }

    /**
     * 16000 / 100 gives a 160 ms step, and 0..100 is 101 updates, about 16160 ms, so the sibling's
     * cancel at 16000 ms ends the loop at or just before the 100% update. Both children belong to
     * a lifecycleScope coroutine and stop when the activity is destroyed.
     */
    private fun animatePercent() {
        lifecycleScope.launch {
            val timeSum = TIME_AD_WAITING
            val timeStep = timeSum / 100

            animateJob = launch {
                for (percent in 0..100) {
                    findViewById<TextView>(R.id.tv_percent).text = "$percent%"
                    delay(timeStep)
                }
            }

            launch {
                delay(timeSum)
                animateJob?.cancel()
            }
        }
    }

    /**
     * Cancels the counter only if it is still running, and does nothing when animatePercent never
     * ran.
     */
    private fun releaseAnimateJob() {
        animateJob?.apply {
            if (isActive) cancel()
        }
    }

    /**
     * The when must cover every Variant, so adding one needs a branch here. Onboarding is marked
     * as done on BrowserApp before the fragment is shown, and the fragment is kept so back presses
     * and setup results reach it.
     */
    override fun showDefaultBrowserOnboarding(onSetupSuccess: () -> Unit, onSetupError: () -> Unit) {
        val fragment: BaseOnboardingVariantFragment = when (mOnboardingVariant) {
            OnboardingVariantView.Variant.VARIANT_1 -> {
                OnboardingVariant1Fragment()
            }
            OnboardingVariantView.Variant.VARIANT_2 -> {
                OnboardingVariant2Fragment()
            }
            OnboardingVariantView.Variant.VARIANT_3 -> {
                OnboardingVariant3Fragment()
            }
            OnboardingVariantView.Variant.VARIANT_4 -> {
                OnboardingVariant4Fragment()
            }
            OnboardingVariantView.Variant.VARIANT_5 -> {
                OnboardingVariant5Fragment()
            }
        }

        // 标记为无需设置
        BrowserApp.setNoNeedDefaultBrowserOnboarding(this)

        // Requires every fragment class chosen above to implement OnboardingVariantView.
        val view = fragment as OnboardingVariantView
        mOnboardingVariantFragment = view
        fragment.setListeners(onSetupSuccess, onSetupError)
        showFragment(view)
    }

    /**
     * Only affects later calls to showDefaultBrowserOnboarding; a fragment already shown keeps its
     * variant.
     */
    override fun setOnboardingVariant(onboardingVariant: OnboardingVariantView.Variant) {
        mOnboardingVariant = onboardingVariant
    }

    /**
     * On Android 10 and later results arrive through resultLauncher, so this check runs only on
     * older versions and only after showDefaultBrowserDialog has set isDefaultBrowserSetup.
     */
    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return
        }

        if (isShowSelectAppDialog) {
            isShowSelectAppDialog = false
            return
        }

        val isDefaultBrowserSetup = BrowserApp.get()?.isDefaultBrowserSetup ?: false
        if (isDefaultBrowserSetup) {
            // check default browser status
            if (checkDefaultBrowser()) {
                // Clearing the flag stops later resumes from re-reporting success; on error it
                // stays set, so each return to the screen checks again.
                BrowserApp.get()?.isDefaultBrowserSetup = false

                AnalyticUtils.sendEvent("DefaultBrowserSuccess", true)
                mOnboardingVariantFragment?.onSetupBrowserSuccess()
            } else {
                mOnboardingVariantFragment?.onSetupBrowserError()
            }
        }
    }

    /**
     * Opens a plain http link so the user can pick a browser, setting isDefaultBrowserSetup first
     * so the pre-Android 10 onResume knows to check the outcome.
     */
    private fun showDefaultBrowserDialog() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://"))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        BrowserApp.get()?.isDefaultBrowserSetup = true
        startActivityForResult(intent, RC_SET_BROWSER_AS_DEFAULT)
    }

    /**
     * If the browser role is unavailable or already held, success is reported at once. Older
     * versions, and devices with no activity for the role request, use the http intent route
     * instead.
     */
    override fun showDefaultBrowserSystemDialog() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            AnalyticUtils.sendEvent("OnboardingSetupShowDialog2", true)

            val roleManager = getSystemService(RoleManager::class.java)
            if (roleManager.isRoleAvailable(RoleManager.ROLE_BROWSER)
                && !roleManager.isRoleHeld(RoleManager.ROLE_BROWSER)
            ) {
                try {
                    val roleRequestIntent = roleManager.createRequestRoleIntent(RoleManager.ROLE_BROWSER)
                    resultLauncher.launch(roleRequestIntent)
                } catch (e: ActivityNotFoundException) {
                    Log.d(TAG, "ActivityNotFoundException ${e.message}")
                    showDefaultBrowserDialog()
                }
            } else {
                mOnboardingVariantFragment?.onSetupBrowserSuccess()
            }
        } else {
            AnalyticUtils.sendEvent("OnboardingSetupShowDialog1", true)
            showDefaultBrowserDialog()
        }
    }

    /**
     * Resolves which activity opens a plain http link by default and compares its package with
     * this app's; a null result or any other package gives false.
     */
    override fun checkDefaultBrowser(): Boolean {
        // 利用 Intent 来判断默认浏览器
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://"))
        val resolveInfo = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
        val packageName = resolveInfo?.activityInfo?.packageName

        Log.d(TAG, "checkDefaultBrowser: packageName=$packageName")
        return packageName == this.packageName
    }

    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the activity is started, as the Activity Result API requires. Only RESULT_OK followed by a
     * passing checkDefaultBrowser counts as success.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        Log.d(TAG, "onActivityResult: result=$result")

        if (result.resultCode == Activity.RESULT_OK) {
            // check default browser status
            if (checkDefaultBrowser()) {
                AnalyticUtils.sendEvent("DefaultBrowserSuccess", true)

                mOnboardingVariantFragment?.onSetupBrowserSuccess()
            } else {
                mOnboardingVariantFragment?.onSetupBrowserError()
            }
        } else {
            mOnboardingVariantFragment?.onSetupBrowserError()
        }
    }

    /**
     * Acts only below Android 10, where it marks that the chooser request returned so the next
     * onResume skips its check.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return
        }

        if (requestCode == RC_SET_BROWSER_AS_DEFAULT) {
            isShowSelectAppDialog = true

            Log.d(TAG, "onActivityResult: resultCode=$resultCode")
        }
    }

    /**
     * Stops the counter on every call, but only the first call goes on. launchWhenResumed defers
     * finishing until the activity is resumed; isGoToNextScreen is already set by then, so the
     * timer and ad callbacks do not act meanwhile.
     */
    override fun showBrowserScreen() {
        Log.d(TAG, "showNextScreen: lifecycle.currentState=${lifecycle.currentState}")
        releaseAnimateJob()

        if (isGoToNextScreen) {
            return
        }
        isGoToNextScreen = true

        AnalyticUtils.sendEvent("Splash screen: show home screen")

        lifecycleScope.launchWhenResumed {
            Log.d(TAG, "launch showNextScreen: lifecycle.currentState=${lifecycle.currentState}")
            if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
                return@launchWhenResumed
            }

            // Resets the shared default-browser check flag on BrowserApp before leaving.
            BrowserApp.get()?.isDefaultBrowserSetup = false

            // finish() only schedules destruction, so startActivity below still runs from this
            // activity.
            finish()
            val homeIntent = Intent(applicationContext, MainActivity::class.java)
            startActivity(homeIntent)
        }
    }

    /**
     * Starts AdsWrapper setup with a listener that only logs, then shows the given interstitial
     * once the activity is resumed.
     */
    override fun showInterstitial(mInterstitialAd: InterstitialAd) {
        AdsWrapper.initialize(applicationContext, object : AdsWrapper.InitializationListener() {
            override fun onAdsInitialized() {
                super.onAdsInitialized()
                Log.d(TAG, "onAdsInitialized: ")
            }
        })

        Log.d(TAG, "showInterstitial: lifecycle.currentState=${lifecycle.currentState}")
        lifecycleScope.launchWhenResumed {
            Log.d(TAG, "launch showInterstitial: lifecycle.currentState=${lifecycle.currentState}")
            if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
                return@launchWhenResumed
            }

            mInterstitialAd.show(this@SplashActivity)
        }
    }

    companion object {
        private const val TAG = "SplashActivity"
        /**
         * Ties the startActivityForResult in showDefaultBrowserDialog to the check in
         * onActivityResult.
         */
        private const val RC_SET_BROWSER_AS_DEFAULT = 1001

        // Longest wait on the splash screen before moving on, in milliseconds
        private const val TIME_AD_WAITING = 16000L
    }
}
