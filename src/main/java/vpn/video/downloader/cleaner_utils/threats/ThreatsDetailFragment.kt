/*
 * Shows the threats found for one installed package and lets the user trust or uninstall it,
 * wrapping each scan and uninstall in a progress animation that ends in an interstitial or the
 * result screen, with a native ad when no threats remain. The factory sets the package and host
 * callback, and onViewCreated builds the ThreatsManager and adapter and wires the buttons. Threat
 * lists load through RxJava on an io thread and land in the adapter on the main thread. boost()
 * arms a scan that the next onResume runs, and uninstall outcomes return through onActivityResult.
 * The interstitial callbacks, a 16-second timer and load failures share canShowAd, and whichever
 * clears it first decides how the progress ends.
 */
package vpn.video.downloader.cleaner_utils.threats

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.sdk.AppLovinSdk
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.interstitial.InterstitialAd

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import unnamed.AdsWrapper

import vpn.video.downloader.BrowserApp
import vpn.video.downloader.R
import vpn.video.downloader.utils.AdUtils
import vpn.video.downloader.utils.AnalyticUtils
import vpn.video.downloader.utils.InfoService

/**
 * A simple [Fragment] subclass.
 * Use the [ThreatsDetailFragment.Companion.createFragment] factory method to
 * create an instance of this fragment.
 */
class ThreatsDetailFragment : Fragment(R.layout.threats_detail_view), ThreatsDetailView {
    /**
     * Replaced by the factory through setPackageName; the icon, label, threat lookup, trust and
     * uninstall all use it.
     */
    private var mPackageName: String = "vpn.video.downloader"
    /**
     * Created only when a context exists in onViewCreated; while null, trusting and list loads do
     * nothing.
     */
    private var mThreatsManager: ThreatsManager? = null
    private var mAdapter: ThreatsAdapter? = null
    /**
     * Each list-load subscription is added here so onDestroyView can dispose them all.
     */
    private val mDisposables: MutableList<Disposable> = ArrayList()
    /**
     * Set by the factory; every host notification goes through it, and while it is null those
     * events are dropped.
     */
    private var callback: ThreatsDetailView.IMenuCallback? = null

    /**
     * Set by boost() and consumed by the next onResume, so one boost triggers exactly one scan.
     */
    private var mNeedBoost = false
    /**
     * Assigned by tryShowInterstitialByTrustAll and cancelled in onDestroyView.
     */
    private var mAdLoader: AdUtils.AdLoader? = null

    private fun setPackageName(packageName: String) {
        mPackageName = packageName
    }

    override fun setCallback(callback: ThreatsDetailView.IMenuCallback) {
        this.callback = callback
    }

    override fun boost() {
        mNeedBoost = true
    }

    /**
     * Reads the flag from the preferences file of the same name; returns false when detached or
     * when the flag was never written, so ads stay allowed by default.
     */
    private fun removedAd(): Boolean {
        return context?.getSharedPreferences("adRemoved", Context.MODE_PRIVATE)
            ?.getBoolean("adRemoved", false) ?: false
    }

    /**
     * Holds the latest native ad; onNativeAdLoaded destroys the previous one through
     * nativeAdLoader before replacing it.
     */
    private var nativeAd: MaxAd? = null
    private var nativeAdLoader: MaxNativeAdLoader? = null

    /**
     * Returns "Unknown" when the package cannot be found, for example after it was uninstalled.
     */
    fun getAppLabelByPackage(context: Context, packageName: String): String {
        val pm = context.packageManager
        val ai: ApplicationInfo? = try {
            pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        return (if (ai != null) pm.getApplicationLabel(ai) else "Unknown").toString()
    }

    /**
     * Returns null when the fragment is detached or the package is missing; onViewCreated then
     * hides the icon view.
     */
    private fun getIconByPackage(packageName: String): Drawable? {
        try {
            // The return inside let leaves getIconByPackage itself, since let is inline.
            context?.let { con ->
                return con.packageManager?.getApplicationIcon(packageName)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Views are bound and click handlers set here; the RecyclerView gets whatever mAdapter holds
     * at the end, which is null when there was no context.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Log.d(TAG, "onViewCreated")

        context?.let {
            mThreatsManager = ThreatsManager(it)
        }
        showSearchScreen()

        requireView().findViewById<AppCompatImageView>(R.id.iv_back)?.setOnClickListener {
            AnalyticUtils.sendEvent("Clear page: backclickfrom_threats_detail", true)
            callback?.onBackToClearClick()
        }
        requireView().findViewById<AppCompatImageView>(R.id.ivBackResult)?.setOnClickListener {
            AnalyticUtils.sendEvent("Clear page: backclickfromresult_threats_detail", true)
            callback?.onBackToClearClick()
        }
        // Marks the package trusted and goes back without reloading the list.
        requireView().findViewById<TextView>(R.id.tvTrustApp)?.setOnClickListener {
            mThreatsManager?.setTrustedApp(mPackageName)
            callback?.onBackToClearClick()
        }

        // Records the app for removal, starts the boost state and the clean animation, then opens
        // the system uninstall dialog; the outcome comes back through onActivityResult.
        requireView().findViewById<TextView>(R.id.tvUninstall)?.setOnClickListener {
            context?.let {
                InfoService.setAppForRemoving(it)
            }
            callback?.onBoosterStart()
            showProgress(isClean = true)
            showRemoveDialog(mPackageName)
        }
        val icon = getIconByPackage(mPackageName)
        val ivAppIcon = requireView().findViewById<AppCompatImageView>(R.id.ivAppIcon)

        if (icon != null && ivAppIcon != null) {
            ivAppIcon.setImageDrawable(icon)
        } else {
            // INVISIBLE keeps the icon's space, so the layout does not shift when no icon is
            // found.
            ivAppIcon?.visibility = View.INVISIBLE
        }

        context?.let { con ->
            val appName: String = getAppLabelByPackage(con, mPackageName)
            requireView().findViewById<TextView>(R.id.tvBoost).text = appName
            mAdapter = ThreatsAdapter(con)
        }


        requireView().findViewById<RecyclerView>(R.id.rvPermissionGroup).adapter = mAdapter
    }

    /**
     * Tells the host the boost ended even if none was running, and stops the Google interstitial
     * load.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        callback?.onBoosterEnd()
        mAdLoader?.cancelLoad()
        // A list load still running would reach views that are gone.
        for (disposable in mDisposables) {
            disposable.dispose()
        }
    }

    /**
     * Runs the scan only after boost(); clearing the flag first keeps later resumes, such as
     * returning from an interstitial, from starting another scan.
     */
    override fun onResume() {
        super.onResume()
        if (!mNeedBoost) {
            return
        }
        mNeedBoost = false
        showSearchScreen()

        // A null app instance makes the comparison with false fail, so interstitials count as
        // enabled.
        if (!removedAd() && BrowserApp.get()?.isEnabledInterAllAd() != false) {
            tryShowInterstitial()
            return
        }

        // With repeatCount 0 the progress animation plays once, so onAnimationEnd fires and ends
        // the scan as if an ad had failed to show.
        requireView().findViewById<LottieAnimationView>(R.id.lottieProgress)?.repeatCount = 0
        requireView().findViewById<LottieAnimationView>(R.id.lottieProgress)
            .addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // The listener removes itself, so a later playAnimation does not call
                    // handleFailShowAd again.
                    requireView().findViewById<LottieAnimationView>(R.id.lottieProgress)
                        .removeAllAnimatorListeners()
                    handleFailShowAd()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        // The list load shows the progress and plays the animation that the listener waits for.
        updateAppList()
    }

    override fun onActivityResult(result: ActivityResult) {
        // Any result other than a cancel reloads the list without the progress view and tries the
        // interstitial, or with ads off as in onResume, closes the progress once the list is in.
        // A cancel only ends the boost state and closes the progress.
        if (result.resultCode != Activity.RESULT_CANCELED) {
            if (!removedAd() && BrowserApp.get()?.isEnabledInterAllAd() != false) {
                tryShowInterstitial(true)
            } else {
                // withoutProgress keeps the clean animation from the uninstall tap running, and
                // forceHideProgress ends it once the new list arrives.
                updateAppList(forceHideProgress = true, withoutProgress = true)
            }
        } else {
            callback?.onBoosterEnd()
            hideProgress()
        }
    }

    /**
     * Loads the threats of the current package into the adapter.
     */
    private fun updateAppList(forceHideProgress: Boolean = false, withoutProgress: Boolean = false) {
        // Does nothing while detached, so no progress shows and no load starts.
        context?.let { con ->
            if (!withoutProgress) {
                showProgress()
            }
            // Clearing first makes isEmpty after the load reflect only the new result.
            mAdapter?.clear()
            mThreatsManager?.let {
                // Subscribes on Schedulers.io and observes on the main thread, so the adapter and
                // views are touched only on the main thread.
                val disposable = it.getThreatsOfAppAsync(con, mPackageName)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ result ->
                        mAdapter?.setList(result)
                        if (mAdapter?.isEmpty() == true) {
                            showEmptyList()
                        } else {
                            showList()
                        }
                        // Without forceHideProgress the progress is ended elsewhere: by the
                        // animation listener, the ad callbacks or the timer.
                        if (forceHideProgress) {
                            showResultScreen()
                            hideProgress()
                        }
                    }) { t: Throwable ->
                        t.printStackTrace()
                        // After the clear above the adapter is normally empty here, so an error
                        // usually shows the empty state.
                        if (mAdapter?.isEmpty() == true) {
                            showEmptyList()
                        } else {
                            showList()
                        }
                        if (forceHideProgress) {
                            hideProgress()
                        }
                    }
                mDisposables.add(disposable)
            }
        }
    }

    /**
     * The empty-state panel also decides what showResultScreen does with clSearch.
     */
    private fun showEmptyList() {
        requireView().findViewById<ConstraintLayout>(R.id.clEmptyList).visibility = View.VISIBLE
    }

    private fun showList() {
        requireView().findViewById<ConstraintLayout>(R.id.clEmptyList).visibility = View.GONE
    }

    /**
     * Starts the list load, arms the 16-second timer and opens the gate before requesting the ad,
     * so whichever of onAdLoaded, onAdLoadFailed or the timer acts first finds canShowAd set.
     */
    private fun tryShowInterstitial(withoutProgress: Boolean = false) {
        updateAppList(withoutProgress = withoutProgress)
        startAdTimer()
        canShowAd = true
        AdsWrapper.loadInterstitial(
            requireActivity(),
            "cleaner_threats",
            "YOUR_INTERSTITIAL_AD_UNIT_ID",
            object : AdsWrapper.InterstitialAdListener(
                "cleaner_threats",
                "YOUR_INTERSTITIAL_AD_UNIT_ID"
            ) {
                override fun onAdsStartInitialization() {
                    Log.d(TAG, "onAdsStartInitialization")
                    super.onAdsStartInitialization()
                }

                // Keeps the loading ad so onAdLoaded can check isReady and show it.
                override fun onAdsStartLoading(maxInterstitialAd: MaxInterstitialAd) {
                    super.onAdsStartLoading(maxInterstitialAd)
                    interstitialAd = maxInterstitialAd
                    Log.d(TAG, "onAdsStartLoading")
                }

                override fun onAdLoaded(maxAd: MaxAd?) {
                    super.onAdLoaded(maxAd)
                    Log.d(TAG, "onAdLoaded")
                    // Skips the ad when the timer or a load failure has already handled this
                    // attempt, or the screen is gone.
                    if (!canShowAd || view == null) {
                        return
                    }
                    canShowAd = false
                    // Shown only while RESUMED. Otherwise the result is shown as after a failed
                    // ad, since canShowAd is already cleared and the timer will not.
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        interstitialAd?.apply {
                            if (isReady) {
                                showAd()
                            } else {
                                showResultScreen()
                            }
                        }
                    } else {
                        handleFailShowAd()
                    }
                }

                // Display ends the progress at once, and a native ad is requested when the list is
                // empty.
                override fun onAdDisplayed(maxAd: MaxAd?) {
                    super.onAdDisplayed(maxAd)
                    Log.d(TAG, "onAdDisplayed")
                    handleSuccessShowAd()
                    callback?.onInterstitialShowed()
                }

                // After the user closes the ad, the panels switch to the result layout.
                override fun onAdHidden(maxAd: MaxAd?) {
                    super.onAdHidden(maxAd)
                    Log.d(TAG, "onAdHidden")
                    showResultScreen()
                }

                override fun onAdClicked(maxAd: MaxAd?) {
                    super.onAdClicked(maxAd)
                    Log.d(TAG, "onAdClicked")
                    callback?.onAdClicked()
                }

                // The failure is always reported to analytics; if the view is gone nothing else
                // runs, otherwise the gate closes so the timer stays idle and the fallback shows
                // the result.
                override fun onAdLoadFailed(maxAd: String?, maxError: MaxError?) {
                    super.onAdLoadFailed(maxAd, maxError)
                    Log.d(TAG, "onAdLoadFailed: ${maxError?.message}")
                    val loadInterLog = "Threats screen: load interstitial failed. ${maxError?.message}"
                    AnalyticUtils.sendEvent(
                        event = loadInterLog
                    )
                    if (view == null) return
                    canShowAd = false
                    handleFailShowAd()
                }

                // A display failure goes straight to the same fallback as a load failure.
                override fun onAdDisplayFailed(maxAd: MaxAd?, maxError: MaxError?) {
                    super.onAdDisplayFailed(maxAd, maxError)
                    Log.d(TAG, "onAdDisplayFailed")
                    handleFailShowAd()
                }
            }
        )
    }

    /**
     * Set in onAdsStartLoading and read in onAdLoaded.
     */
    private var interstitialAd: MaxInterstitialAd? = null
    /**
     * Shared gate for one interstitial attempt: set true in tryShowInterstitial, cleared by
     * onAdLoaded, onAdLoadFailed or the timer, so only the first of them ends the attempt.
     */
    var canShowAd = true

    /**
     * The coroutine runs in the fragment's lifecycleScope and is cancelled when the fragment is
     * destroyed. withStarted defers the check until at least STARTED, so a timer that expires at
     * 16 s while the app is in the background acts only after the user returns.
     */
    private fun startAdTimer() {
        lifecycleScope.launch {
            delay(16000)
            withStarted {
                if (canShowAd) {
                    AnalyticUtils.sendEvent(
                        event = "Threats detail screen: skip ad after 16s"
                    )
                    canShowAd = false
                    handleFailShowAd()
                }
            }
        }
    }

    /**
     * Runs the same flow with AdUtils instead of AdsWrapper: display ends the progress, dismissal
     * shows the result and any failure takes the fallback.
     */
    @Suppress("unused")
    private fun tryShowInterstitialByTrustAll() {
        activity?.let { activ ->
            callback?.onBoosterStart()
            mAdLoader = AdUtils.loadInterstitial(
                activ,
                activ.getString(R.string.interstitial_search_threats),
                object : AdUtils.ILoadCallback {
                    override fun onFailedToLoadInterstitial() {
                        handleFailShowAd()
                    }

                    // The paid impression is logged on load, before the ad is shown.
                    override fun onSuccessLoadInterstitial(interstitialAd: InterstitialAd) {
                        context?.let {
                            AnalyticUtils.logPaidAdImpressionInterstitial(it, interstitialAd)
                        }
                        interstitialAd.fullScreenContentCallback =
                            object : AdUtils.CustomFullScreenContentCallback(
                                interstitialAd.adUnitId,
                                AdUtils.CustomFullScreenContentCallback.AdType.INTERSTITIAL
                            ) {
                                override fun onAdShowedFullScreenContent() {
                                    super.onAdShowedFullScreenContent()
                                    handleSuccessShowAd()
                                }

                                override fun onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent()
                                    showResultScreen()
                                }

                                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                    super.onAdFailedToShowFullScreenContent(adError)
                                    handleFailShowAd()
                                }
                            }
                        // The host is told the interstitial was shown just before show() is
                        // called, not when it appears.
                        activity?.let {
                            callback?.onInterstitialShowed()
                            interstitialAd.show(it)
                        }
                    }
                })
        }
    }

    /**
     * Resets the panels for a new scan; called on view creation and on each boost.
     */
    private fun showSearchScreen() {
        requireView().findViewById<ConstraintLayout>(R.id.clEmptyList).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.clSearch).visibility = View.VISIBLE
    }

    /**
     * clSearch is hidden only when the empty state is visible, for example with zero threats, so
     * the empty panel appears alone; otherwise clSearch stays visible.
     */
    fun showResultScreen() {
        if (requireView().findViewById<ConstraintLayout>(R.id.clEmptyList).visibility == View.VISIBLE) {
            requireView().findViewById<ConstraintLayout>(R.id.clSearch).visibility = View.GONE
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.clSearch).visibility = View.VISIBLE
        }
    }

    /**
     * Unlike handleFailShowAd it checks no ad flags here; initNativeAd applies them and returns
     * early when native ads are off.
     */
    fun handleSuccessShowAd() {
        hideProgress()
        Log.d("ThreatsMenu", "handle success show ad")
        if (mAdapter?.isEmpty() == true) {
            Log.d("ThreatsMenu", "loadNative")
            initNativeAd()
            loadNative()
        } else {
            Log.d("ThreatsMenu", "not loadNative")
        }
    }

    /**
     * Common end of a scan that showed no interstitial: reached from the animation end, the timer,
     * ad load or display failures, and onAdLoaded when not resumed. A null app instance counts as
     * native ads off here, while initNativeAd treats it as on.
     */
    fun handleFailShowAd() {
        hideProgress()
        Log.d("ThreatsMenu", "handle fail show ad")
        if (mAdapter?.isEmpty() == true) {
            Log.d("ThreatsMenu", "loadNative")
            if (!removedAd() && BrowserApp.get()?.isEnabledNativeAllAd() == true) {
                initNativeAd()
                loadNative()
            }
        } else {
            Log.d("ThreatsMenu", "not loadNative")
        }
        showResultScreen()
    }

    /**
     * isClean picks the uninstall animation; otherwise the scan animation and its text show. The
     * back button, list and trust menu are hidden so nothing can be tapped mid-operation.
     */
    private fun showProgress(isClean: Boolean = false) {
        requireView().findViewById<AppCompatImageView>(R.id.iv_back).visibility = View.INVISIBLE
        if (isClean) {
            requireView().findViewById<LottieAnimationView>(R.id.lottieClean).visibility =
                View.VISIBLE
            requireView().findViewById<LottieAnimationView>(R.id.lottieClean).playAnimation()
        } else {
            requireView().findViewById<LottieAnimationView>(R.id.lottieProgress).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvProgress).visibility = View.VISIBLE
            requireView().findViewById<LottieAnimationView>(R.id.lottieProgress).playAnimation()
        }
        requireView().findViewById<RecyclerView>(R.id.rvPermissionGroup).visibility = View.GONE
        requireView().findViewById<CardView>(R.id.cvTrustMenu)?.visibility = View.GONE
    }

    /**
     * Undoes both progress modes and tells the host the boost ended. It can run more than once per
     * scan, since it only sets visibility and pauses animations.
     */
    private fun hideProgress() {
        callback?.onBoosterEnd()
        requireView().findViewById<AppCompatImageView>(R.id.iv_back).visibility = View.VISIBLE
        requireView().findViewById<LottieAnimationView>(R.id.lottieClean).visibility = View.GONE
        requireView().findViewById<LottieAnimationView>(R.id.lottieClean).pauseAnimation()
        requireView().findViewById<LottieAnimationView>(R.id.lottieProgress).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tvProgress).visibility = View.GONE
        requireView().findViewById<LottieAnimationView>(R.id.lottieProgress).pauseAnimation()
        requireView().findViewById<RecyclerView>(R.id.rvPermissionGroup).visibility = View.VISIBLE
        // The trust menu shows only when threats were found, since there is nothing to trust
        // otherwise.
        if (mAdapter?.isEmpty() == true) {
            requireView().findViewById<CardView>(R.id.cvTrustMenu)?.visibility = View.GONE
        } else {
            requireView().findViewById<CardView>(R.id.cvTrustMenu)?.visibility = View.VISIBLE
        }
    }

    @Suppress("unused")
    private fun openSettings(applicationId: String) {
        // Show App page
        val uri = Uri.fromParts("package", applicationId, null)
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = uri
        callback?.launchActivityForResult(intent)
    }

    private fun showRemoveDialog(applicationId: String) {
        context?.let {
            val packageURI = Uri.fromParts("package", applicationId, null)
            val uninstallIntent = Intent(Intent.ACTION_UNINSTALL_PACKAGE, packageURI)
            // Asks the uninstaller to report its outcome as the activity result, which
            // onActivityResult splits into a cancel and every other code.
            uninstallIntent.putExtra(Intent.EXTRA_RETURN_RESULT, true)
            callback?.launchActivityForResult(uninstallIntent)
        }
    }

    /**
     * Builds a new loader on each call. It returns early when ads are removed or native ads are
     * disabled, and a null app instance counts as enabled.
     */
    private fun initNativeAd() {
        val isAdRemoved =
            requireContext().getSharedPreferences("adRemoved", Context.MODE_PRIVATE)
                ?.getBoolean("adRemoved", false)
        if (isAdRemoved == true) return

        val state = BrowserApp.get()?.isEnabledNativeAllAd() ?: true
        if (!state) return

        nativeAdLoader = AdsWrapper.initNative(
            "YOUR_NATIVE_AD_UNIT_ID",
            requireContext(),
            object : AdsWrapper.NativeAdListener(
                "threat_detail_native",
                "YOUR_NATIVE_AD_UNIT_ID"
            ) {
                override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
                    super.onNativeAdLoaded(nativeAdView, ad)
                    Log.d(TAG, "onNativeAdLoaded: ${ad.adUnitId}")
                    // Only one native ad is held, and the previous one is destroyed before the new
                    // one is stored.
                    if (nativeAd != null) {
                        nativeAdLoader?.destroy(nativeAd)
                    }
                    nativeAd = ad
                    // When not resumed, the ad stays in nativeAd and is not displayed by this
                    // code.
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        Log.d(TAG, "onNativeAdLoaded resumed: ${ad.adUnitId}")
                        showAd()
                        // The listener covers children added to the container after this point and
                        // sets adjustViewBounds on each ImageView among them.
                        requireView().findViewById<FrameLayout>(R.id.native_ad_layout)
                            ?.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
                                override fun onChildViewAdded(parent: View?, child: View?) {
                                    // Let media images keep their aspect ratio
                                    if (child is ImageView) {
                                        child.adjustViewBounds = true
                                    }
                                }

                                override fun onChildViewRemoved(parent: View?, child: View?) {
                                }
                            })
                        requireView().findViewById<CardView>(R.id.cv_native).visibility = View.VISIBLE
                    }
                }

                override fun onNativeAdLoadFailed(adUnitId: String, maxError: MaxError) {
                    AnalyticUtils.sendEvent(
                        event = "Threat detail screen: native ad load failed"
                    )
                    Log.d(TAG, "onNativeFail $adUnitId${maxError.message}")
                    super.onNativeAdLoadFailed(adUnitId, maxError)
                }

                override fun onNativeAdClicked(maxAd: MaxAd) {
                    AnalyticUtils.sendEvent(
                        event = "Threat detail screen: native ad clicked"
                    )
                    super.onNativeAdClicked(maxAd)
                }

                // An expired ad triggers a reload, and the fresh ad arrives through
                // onNativeAdLoaded.
                override fun onNativeAdExpired(ad: MaxAd?) {
                    AnalyticUtils.sendEvent(
                        event = "Threat detail screen: native ad expired"
                    )
                    nativeAdLoader?.loadAd()
                }
            }
        )
    }

    /**
     * Returns without loading if the ad SDK is not initialized yet. When initNativeAd made no
     * loader, the ?. call skips the load.
     */
    fun loadNative() {
        Log.d(TAG, "onViewCreated: loadNative")

        if (!AppLovinSdk.getInstance(requireContext()).isInitialized) {
            return
        }

        AnalyticUtils.sendEvent(
            event = "Threat detail screen: load native ad"
        )
        // Old ad views are removed first, so the container never shows two ads.
        requireView().findViewById<FrameLayout>(R.id.native_ad_layout)?.removeAllViews()
        nativeAdLoader?.loadAd()
    }

    /**
     * An expired ad is destroyed and a reload requested instead of rendering it, and the new ad
     * returns here through onNativeAdLoaded. Otherwise it renders into a fresh view added to the
     * container.
     */
    private fun showAd() {
        Log.d(TAG, "showAd")
        AnalyticUtils.sendEvent(
            event = "Threat detail screen: show native ad"
        )
        val nativeAdView = AdsWrapper.createNativeAdView(requireContext())
        if (nativeAd?.nativeAd?.isExpired == true) {
            nativeAdLoader?.destroy(nativeAd)
            nativeAdLoader?.loadAd()
        } else {
            nativeAdLoader?.render(nativeAdView, nativeAd)
            requireView().findViewById<FrameLayout>(R.id.native_ad_layout).addView(nativeAdView)
        }
    }

    companion object {
        private const val TAG = "ThreatsDetailFragment"

        /**
         * Sets the callback and package on a new instance before it is attached, so onViewCreated
         * and the click handlers find them.
         */
        @JvmStatic
        fun createFragment(
            packageName: String,
            callback: ThreatsDetailView.IMenuCallback
        ): ThreatsDetailFragment {
            return ThreatsDetailFragment().apply {
                setCallback(callback)
                setPackageName(packageName)
            }
        }
    }
}
