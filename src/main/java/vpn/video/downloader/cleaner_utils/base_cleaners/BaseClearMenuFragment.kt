/*
 * Runs a cleaning animation and then swaps to a result screen with five cleaner cards, a rating
 * block and AppLovin MAX ads, as a base that subclasses finish with their layout, titles and back
 * handling. A clean starts from startClean, or from onResume once setStartAfterResume(true) was
 * called. Either way the steps are hideBoostContent, showAnimation, then tryShowInterstitial. When
 * ads are on, the interstitial callbacks and a 16 s timer share canShowAd, so only the first of
 * them calls showResult; otherwise the Lottie animation's end calls it. showResult fills the cards
 * through updateCards and getCleanerMap, and card clicks go through cardMap to the callback held
 * in the companion object.
 */
package vpn.video.downloader.cleaner_utils.base_cleaners

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.BatteryManager
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import com.airbnb.lottie.LottieAnimationView
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.sdk.AppLovinSdk
import com.whinc.widget.ratingbar.RatingBar
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AdsWrapper
import vpn.video.downloader.BrowserApp
import vpn.video.downloader.R
import vpn.video.downloader.browser.dialog.RateAppDialog
import vpn.video.downloader.utils.AnalyticUtils
import vpn.video.downloader.utils.CleanerUtils

/**
 * contentLayoutId goes to the Fragment constructor and must include base_clear_menu_root, or
 * onViewCreated throws; animationAssetName is the Lottie asset loaded into the clear-screen
 * animation.
 */
abstract class BaseClearMenuFragment(
    @LayoutRes contentLayoutId: Int,
    val interstitialAdId: Int,
    val nativeAdId: Int,
    val animationAssetName: String
) : Fragment(contentLayoutId), BaseClearMenuView {

    companion object {
        private const val TAG = "BoosterMenuFragment"
        /**
         * Lives in the companion object, so one callback is shared by every instance; setCallback
         * on any fragment replaces it for all of them.
         */
        var callback: BaseClearMenuView.IMenuCallback? = null
    }

    /**
     * Captured in onAdsStartLoading so that onAdLoaded can check isReady and show the same ad
     * instance.
     */
    private var interstitialAd: MaxInterstitialAd? = null

    /**
     * Set through setStartAfterResume and read in onResume; tryShowInterstitial clears it, so one
     * request runs the clean only once.
     */
    private var mNeedBoost = false
    /**
     * Set through setSearchAfterResume; protected, so subclasses can see it.
     */
    protected var mNeedSearch = false
    /**
     * The wiggle animator of the recommended card; onPause cancels and drops it.
     */
    private var mTargetCard1ObjectAnimator: ObjectAnimator? = null

    /**
     * The native ad now held, which is destroyed through nativeAdLoader whenever it is replaced or
     * the view goes away.
     */
    private var nativeAd: MaxAd? = null
    private var nativeAdLoader: MaxNativeAdLoader? = null
    /**
     * Shared by the interstitial callbacks and the timer in startAdTimer; whichever takes the
     * result path first sets it to false.
     */
    private var canShowAd = true

    /**
     * Maps each card slot to the cleaner type it shows. updateCards refills it and onCardNClick
     * reads it, so a click always acts on the type last drawn in that slot.
     */
    private val cardMap: MutableMap<CardKey, CleanerUtils.CleanerType> = mutableMapOf()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(TAG, "onViewCreated")

        val baseView = view.findViewById<View>(R.id.base_clear_menu_root)
        // error() throws IllegalStateException, so a subclass layout without the shared root fails
        // at once instead of failing on later lookups.
        if (baseView == null) {
            error("Base clear menu view is not included in custom layout")
        }

        // Visibility switches between the clear and result screens animate over 800 ms; the safe
        // call skips this when the layout has no LayoutTransition.
        requireView().findViewById<ConstraintLayout>(R.id.cl_root)?.layoutTransition?.setDuration(800L)

        requireView().findViewById<TextView>(R.id.tv_clear_screen_title)?.text =
            getString(getMainTitle())

        requireView().findViewById<LottieAnimationView>(R.id.lottie_animation_clear_screen)
            ?.setAnimation(animationAssetName)

        // Both back buttons run the subclass hook first, then the shared callback.
        requireView().findViewById<AppCompatImageView>(R.id.iv_back_clear_screen)?.setOnClickListener {
            onBackClick()
            callback?.onBackClick()
        }
        requireView().findViewById<AppCompatImageView>(R.id.iv_back_result_screen)?.setOnClickListener {
            onBackClick()
            callback?.onBackClick()
        }

        // Only card 1 gets its listener here, once; cards 2–5 are rebound in updateCard2..5 each
        // time results are drawn, depending on whether they are done.
        requireView().findViewById<CardView>(R.id.cv_container_recommended)?.setOnClickListener {
            onCard1Click()
        }
        showRateBlockIfNeed()
    }

    /**
     * Shows the rate block until the "rate_showed" flag is stored; a missing preference or context
     * counts as not yet rated.
     */
    private fun showRateBlockIfNeed(){
        val preference = context?.getSharedPreferences("rate_app", Context.MODE_PRIVATE)
        val showedRate = preference?.getBoolean("rate_showed", false) ?: false
        if (showedRate){
            requireView().findViewById<View>(R.id.clear_add_rate)?.visibility = View.GONE
        }else{
            requireView().findViewById<View>(R.id.clear_add_rate)?.visibility = View.VISIBLE
        }
    }

    /**
     * apply() writes the flag in the background, and the block is hidden at once without waiting
     * for the write.
     */
    private fun saveRateAction(){
        val preference = context?.getSharedPreferences("rate_app", Context.MODE_PRIVATE)
        preference?.edit()?.putBoolean("rate_showed", true)?.apply()
        requireView().findViewById<View>(R.id.clear_add_rate)?.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume: boost=$mNeedBoost")

        // A resume only starts a clean when one was requested; plain returns to the screen change
        // nothing.
        if (!mNeedBoost) {
            return
        }

        hideBoostContent()
        showAnimation()
        tryShowInterstitial()
    }

    override fun onPause() {
        super.onPause()
        // Cancelling fires the animator's onAnimationCancel listener, which sets the picture's
        // rotation back to 0.
        mTargetCard1ObjectAnimator?.cancel()
        mTargetCard1ObjectAnimator = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // showResult sends onBoosterEnd too, so the callback can receive it from both places.
        callback?.onBoosterEnd()
        destroyNativeAd()
        // Clears the messages still pending on each handler, such as the 1.5 s delayed showResult
        // queued after a failed ad load, so they do not reach a view that is gone.
        listHandlers.forEach { handle ->
            handle.removeCallbacksAndMessages(null)
        }
    }

    /**
     * Shows the root and the clear screen and hides the result screen, the reverse of what
     * showResult does.
     */
    private fun showAnimation() {
        requireView().findViewById<ScrollView>(R.id.base_clear_menu_root)?.visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.layout_fragment_clear_screen)?.visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.layout_fragment_result_screen)?.visibility = View.GONE
    }

    /**
     * Handlers made by the ad callbacks are kept here so that onDestroyView can remove their
     * pending messages.
     */
    private val listHandlers = mutableListOf<Handler>()

    /**
     * Reads the "adRemoved" flag; false when it is missing or there is no context.
     */
    private fun removedAd(): Boolean {
        return context?.getSharedPreferences(
            "adRemoved",
            Context.MODE_PRIVATE
        )?.getBoolean("adRemoved", false) ?: false
    }

    /**
     * Chooses how the result screen is reached. With ads allowed, an interstitial load plus the 16
     * s timer lead there. Without ads, the Lottie animation plays once and its end shows the
     * result. Both branches then report onBoosterStart and start the animation.
     */
    private fun tryShowInterstitial() {
        mNeedBoost = false
        if (!removedAd() && BrowserApp.get()?.isEnabledInterAllAd() == true) {
            // The timer's coroutine first suspends for 16 s, so setting canShowAd right after
            // launching it is still seen when the timer checks it.
            startAdTimer()
            canShowAd = true

            AdsWrapper.loadInterstitial(
                requireActivity(),
                "cleaner_base",
                "YOUR_INTERSTITIAL_AD_UNIT_ID",
                object :
                    AdsWrapper.InterstitialAdListener("homepage", "YOUR_INTERSTITIAL_AD_UNIT_ID") {
                    override fun onAdsStartInitialization() {
                        Log.d(TAG, "onAdsStartInitialization")
                        super.onAdsStartInitialization()
                    }

                    // Keeps the instance being loaded so onAdLoaded can call isReady and showAd on
                    // it.
                    override fun onAdsStartLoading(maxInterstitialAd: MaxInterstitialAd) {
                        super.onAdsStartLoading(maxInterstitialAd)
                        interstitialAd = maxInterstitialAd
                        Log.d(TAG, "onAdsStartLoading")
                    }

                    override fun onAdLoaded(maxAd: MaxAd?) {
                        super.onAdLoaded(maxAd)
                        Log.d(TAG, "onAdLoaded")

                        // canShowAd is shared with the 16 s timer in startAdTimer. Whichever handles
                        // it first sets it to false, so the result screen is reached through only one
                        // of the two paths.
                        if (!canShowAd) return

                        // When the fragment is not resumed, canShowAd stays true; the 16 s timer
                        // waits for STARTED and then shows the result in place of the ad.
                        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                            canShowAd = false
                            interstitialAd?.apply {
                                // Inside apply, showAd resolves to MaxInterstitialAd.showAd, not
                                // this fragment's native showAd; an ad that is not ready goes
                                // straight to the result.
                                if (isReady) {
                                    Log.d(TAG, "onAdShow")
                                    showAd()
                                } else {
                                    showResult()
                                }
                            }
                        }
                    }

                    override fun onAdDisplayed(maxAd: MaxAd?) {
                        super.onAdDisplayed(maxAd)
                        Log.d(TAG, "onAdDisplayed")
                    }

                    // Closing the interstitial leads to the result screen.
                    override fun onAdHidden(maxAd: MaxAd?) {
                        super.onAdHidden(maxAd)
                        Log.d(TAG, "onAdHidden")
                        showResult()
                        Handler().also {
                            listHandlers.add(it)
                        }
                    }

                    override fun onAdClicked(maxAd: MaxAd?) {
                        super.onAdClicked(maxAd)
                        Log.d(TAG, "onAdClicked")
                        callback?.onAdClicked()
                    }

                    // The failure is always reported to analytics. The result follows only when
                    // neither the timer nor onAdLoaded has taken the path and the view still
                    // exists.
                    override fun onAdLoadFailed(adUnitId: String?, maxError: MaxError?) {
                        super.onAdLoadFailed(adUnitId, maxError)
                        Log.d(TAG, "onAdLoadFailed: ${maxError?.message}")
                        AnalyticUtils.sendEvent(
                            "Cleaner base screen: load interstitial failed. ${maxError?.message}"
                        )
                        if (!canShowAd || view == null) return
                        canShowAd = false
                        // The result comes 1.5 s later through a tracked Handler, so onDestroyView
                        // can drop it if the view goes first.
                        Handler().also {
                            listHandlers.add(it)
                        }.postDelayed({
                            showResult()
                        }, 1500)
                    }

                    // An ad that failed to display goes straight to the result.
                    override fun onAdDisplayFailed(maxAd: MaxAd?, maxError: MaxError?) {
                        super.onAdDisplayFailed(maxAd, maxError)
                        Log.d(TAG, "onAdDisplayFailed")
                        showResult()
                        Handler().also {
                            listHandlers.add(it)
                        }
                    }
                })
            // The native ad also loads during the clean; showResult loads it again, and
            // initNativeAd destroys the earlier loader first.
            if (BrowserApp.get()?.isEnabledNativeAllAd() == true) {
                initNativeAd()
                loadNative()
            }
        } else {
            // A repeat count of 0 plays the animation exactly once, so its end marks the moment to
            // show the result.
            requireView().findViewById<LottieAnimationView>(R.id.lottie_animation_clear_screen)
                ?.repeatCount = 0

            requireView().findViewById<LottieAnimationView>(R.id.lottie_animation_clear_screen)
                ?.addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    // Removing the listeners first keeps a later end of this animation from
                    // calling showResult again through this listener.
                    override fun onAnimationEnd(animation: Animator) {
                        requireView().findViewById<LottieAnimationView>(R.id.lottie_animation_clear_screen)
                            ?.removeAllAnimatorListeners()

                        showResult()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
        }

        callback?.onBoosterStart()
        Log.d(TAG, "playAnimation")
        requireView().findViewById<LottieAnimationView>(R.id.lottie_animation_clear_screen)
            ?.playAnimation()
    }

    /**
     * lifecycleScope is cancelled when the fragment is destroyed. withStarted suspends until the
     * lifecycle is at least STARTED. For example, an ad that neither loads nor fails within 16 s
     * leads to the result screen once the fragment is visible.
     */
    private fun startAdTimer() {
        lifecycleScope.launch {
            delay(16000)
            lifecycle.withStarted {
                if (canShowAd) {
                    AnalyticUtils.sendEvent("Audio screen: skip ad after 16s")
                    canShowAd = false
                    showResult()
                }
            }
        }
    }

    /**
     * Order matters here: cards are filled before the result screen becomes visible. The animation
     * is frozen on its last frame, the rating bar is wired, and only then is onBoosterEnd sent.
     */
    private fun showResult() {
        updateCards()

        requireView().findViewById<View>(R.id.layout_fragment_clear_screen)?.visibility = View.GONE
        requireView().findViewById<View>(R.id.layout_fragment_result_screen)?.visibility = View.VISIBLE

        // tv_success_title is looked up without a safe call, so the layout must have it; a null
        // resource from getResultTitle gives an empty title.
        requireView().findViewById<TextView>(R.id.tv_success_title).text = getResultTitle()?.let { getString(it) } ?: ""

        if (!removedAd() && BrowserApp.get()?.isEnabledNativeAllAd() == true) {
            initNativeAd()
            loadNative()
        }

        // Progress 1f jumps to the final frame and the pause holds it there, so the clear
        // animation ends in its finished state.
        requireView().findViewById<LottieAnimationView>(R.id.lottie_animation_clear_screen)?.progress = 1f
        requireView().findViewById<LottieAnimationView>(R.id.lottie_animation_clear_screen)?.pauseAnimation()

        requireView().findViewById<RatingBar>(R.id.rating_bar)?.setOnRatingChangeListener { _, previousRating, rating ->
            Log.d(TAG, "rate: previous=$previousRating, current=$rating")
            // Ratings above 3 go to the store; a 4 opens the store, while a 3 opens the feedback
            // dialog.
            if (rating > 3) {
                rateAppInMarket()
            } else {
                showFeedback()
            }
        }

        callback?.onBoosterEnd()
    }

    /**
     * Without a context nothing is shown. The rate flag is saved only when feedback is sent, so
     * leaving the dialog in any other way keeps the rate block visible.
     */
    private fun showFeedback() {
        val fragmentAct = context ?: return
        val rateDialog = RateAppDialog()
        rateDialog.show(fragmentAct, object : RateAppDialog.OnDialogActionListener {
            override fun onFeedbackSent() {
                saveRateAction()
                rateDialog.dismiss()
            }
        })
        rateDialog.showFeedback()
    }

    private fun rateIntentForUrl(url: String): Intent {
        val uri = Uri.parse(java.lang.String.format("%s?id=%s", url, context?.packageName))
        val intent = Intent(Intent.ACTION_VIEW, uri)
        val flags = Intent.FLAG_ACTIVITY_NO_HISTORY or
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT
        intent.addFlags(flags)
        return intent
    }

    /**
     * The flag is saved before launching, so the rate block hides even when the store cannot open.
     * The market: scheme is tried first, and when no app handles it the web store page is opened.
     */
    private fun rateAppInMarket() {
        saveRateAction()
        try {
            val intent = rateIntentForUrl("market://details")
            context?.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            val intent = rateIntentForUrl("https://play.google.com/store/apps/details")
            context?.startActivity(intent)
        }
    }

    /**
     * The held ad is destroyed through its loader before the loader itself; both are nulled so
     * repeated calls do nothing.
     */
    private fun destroyNativeAd() {
        nativeAd?.let { nativeAdLoader?.destroy(it) }
        nativeAd = null
        nativeAdLoader?.destroy()
        nativeAdLoader = null
    }

    /**
     * Returns early when ads were removed or native ads are switched off. Otherwise it tears down
     * any earlier loader and ad, so only one loader is ever active, and creates a new loader with
     * this listener.
     */
    private fun initNativeAd() {
        val preference = requireContext().getSharedPreferences("adRemoved", Context.MODE_PRIVATE)
        val adRemoved = preference?.getBoolean("adRemoved", false)
        if (adRemoved == true) return
        if (BrowserApp.get()?.isEnabledNativeAllAd() == false) return
        destroyNativeAd()
        val adNativeId = "YOUR_NATIVE_AD_UNIT_ID"
        nativeAdLoader = AdsWrapper.initNative(
            adNativeId,
            requireContext(),
            object : AdsWrapper.NativeAdListener("base_cleaner_native", adNativeId) {
                // A fresh ad replaces and destroys the one held before. It is drawn only while the
                // fragment is resumed; otherwise it waits in nativeAd.
                override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
                    super.onNativeAdLoaded(nativeAdView, ad)
                    Log.d(TAG, "onNativeAdLoaded: ${ad.adUnitId}")

                    if (nativeAd != null) {
                        nativeAdLoader?.destroy(nativeAd)
                    }
                    nativeAd = ad

                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        Log.d(TAG, "onNativeAdLoaded resumed: ${ad.adUnitId}")
                        showAd()
                        requireView().findViewById<FrameLayout>(R.id.native_ad_layout)
                            .setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
                                override fun onChildViewAdded(parent: View?, child: View?) {
                                }

                                override fun onChildViewRemoved(parent: View?, child: View?) {
                                }
                            })
                        requireView().findViewById<CardView>(R.id.cv_native).visibility =
                            View.VISIBLE
                    }
                }

                // view? is used because the failure can arrive after the view is gone; the native
                // card is hidden so no empty frame remains.
                override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
                    AnalyticUtils.sendEvent(
                        "Cleaner base screen: native ad load failed"
                    )
                    Log.d(TAG, "onNativeFail $adUnitId${error.message}")
                    super.onNativeAdLoadFailed(adUnitId, error)
                    view?.findViewById<CardView>(R.id.cv_native)?.visibility = View.GONE
                }

                override fun onNativeAdClicked(ad: MaxAd) {
                    AnalyticUtils.sendEvent(
                        "Cleaner base screen: native ad clicked"
                    )
                    super.onNativeAdClicked(ad)
                }

                // An expired ad triggers a new load on the same loader, and onNativeAdLoaded then
                // replaces it.
                override fun onNativeAdExpired(ad: MaxAd?) {
                    AnalyticUtils.sendEvent(
                        "Cleaner base screen: native ad expired"
                    )
                    nativeAdLoader?.loadAd()
                }
            })
    }

    /**
     * Does nothing until the AppLovin SDK is initialized or until initNativeAd has created a
     * loader. Old ad views are cleared before the new load.
     */
    fun loadNative() {
        Log.d(TAG, "onViewCreated: loadNative")
        if (AppLovinSdk.getInstance(requireContext()).isInitialized) {
            AnalyticUtils.sendEvent(
                "Cleaner base screen: load native ad"
            )
            requireView().findViewById<FrameLayout>(R.id.native_ad_layout).removeAllViews()
            nativeAdLoader?.loadAd()
        }
    }

    /**
     * An expired ad is destroyed and reloaded, and onNativeAdLoaded calls this method again when
     * the new ad arrives. A valid ad is rendered into a new view and added to native_ad_layout.
     */
    private fun showAd() {
        Log.d(TAG, "showAd")
        AnalyticUtils.sendEvent(
            "Cleaner base screen: show native ad"
        )
        val adView: MaxNativeAdView = AdsWrapper.createNativeAdView(requireContext())
        if (nativeAd?.nativeAd?.isExpired == true) {
            nativeAdLoader?.destroy(nativeAd)
            nativeAdLoader?.loadAd()
        } else {
            nativeAdLoader?.render(adView, nativeAd)
            requireView().findViewById<FrameLayout>(R.id.native_ad_layout).addView(adView)
        }
    }

    /**
     * CARD_1 is the recommended card; CARD_2 to CARD_5 use the views with suffixes 1 to 4.
     */
    private enum class CardKey {
        CARD_1, CARD_2, CARD_3, CARD_4, CARD_5
    }

    /**
     * Called before the clear animation is shown, by both startClean and onResume.
     */
    abstract fun hideBoostContent()

    /**
     * Returns a string resource id for the clear-screen title.
     */
    abstract fun getMainTitle(): Int

    /**
     * Returns the result title resource; null leaves the title empty.
     */
    @StringRes
    abstract fun getResultTitle(): Int?

    abstract fun getResultSubtitle(): String?

    abstract fun onBackClick()

    /**
     * Writes the companion field, so every instance uses this callback from now on.
     */
    override fun setCallback(callback: BaseClearMenuView.IMenuCallback) {
        Companion.callback = callback
    }

    /**
     * true makes the next onResume start a clean.
     */
    override fun setStartAfterResume(start: Boolean) {
        mNeedBoost = start
    }

    override fun setSearchAfterResume(start: Boolean) {
        mNeedSearch = start
    }

    /**
     * Runs the same steps as a requested onResume without checking mNeedBoost; tryShowInterstitial
     * still clears the flag.
     */
    override fun startClean() {
        hideBoostContent()
        showAnimation()
        tryShowInterstitial()
    }

    /**
     * Rebuilds the slot mapping, then counts the types that need no clean. Fewer than 5 means work
     * remains, so the recommended block is shown and wiggled; with all 5 done it is hidden. Each
     * slot is then drawn with its own done state, and the !! works because the keys come from
     * cardMap itself.
     */
    private fun updateCards() {
        cardMap.clear()
        cardMap.putAll(getCleanerMap())
        context?.let { context ->
            val cleanedList =
                cardMap.values.filter { !CleanerUtils.isNeedClean(context, it) }.toList()

            if (cleanedList.size != 5) {
                showRecommendedBlock()
                startCard1Animation()
            } else {
                hideRecommendedBlock()
            }

            cardMap.keys.forEach {
                when (it) {
                    CardKey.CARD_1 -> {
                        cardMap[it]!!.let { type ->
                            updateCard1(type, !CleanerUtils.isNeedClean(context, type))
                        }
                    }

                    CardKey.CARD_2 -> {
                        cardMap[it]!!.let { type ->
                            updateCard2(type, !CleanerUtils.isNeedClean(context, type))
                        }
                    }

                    CardKey.CARD_3 -> {
                        cardMap[it]!!.let { type ->
                            updateCard3(type, !CleanerUtils.isNeedClean(context, type))
                        }
                    }

                    CardKey.CARD_4 -> {
                        cardMap[it]!!.let { type ->
                            updateCard4(type, !CleanerUtils.isNeedClean(context, type))
                        }
                    }

                    CardKey.CARD_5 -> {
                        cardMap[it]!!.let { type ->
                            updateCard5(type, !CleanerUtils.isNeedClean(context, type))
                        }
                    }
                }
            }
        }
    }

    private fun showRecommendedBlock() {
        requireView().findViewById<View>(R.id.clear_action_recommended)?.visibility = View.VISIBLE
    }

    private fun hideRecommendedBlock() {
        requireView().findViewById<View>(R.id.clear_action_recommended)?.visibility = View.GONE
    }

    /**
     * CleanerType.values() returns a new array, so sorting it in place leaves the enum untouched.
     * Booleans sort false before true, and the sort is stable. For example, if only BATTERY_SAVER
     * and BROWSING_DATA need cleaning, they take CARD_1 and CARD_2 in enum order, and the rest
     * follow. Without a context the map stays empty.
     */
    private fun getCleanerMap(): Map<CardKey, CleanerUtils.CleanerType> {
        val cleanerMap = hashMapOf<CardKey, CleanerUtils.CleanerType>()
        context?.let { context ->
            val cleanerTypeList = CleanerUtils.CleanerType.values()
            // Cleaners that still need a clean go to the first cards
            cleanerTypeList.sortBy { !CleanerUtils.isNeedClean(context, it) }
            // Each index from 0 to 4 picks one slot; any index past 4 would get no card.
            cleanerTypeList.forEachIndexed { index, cleanerType ->
                when (index) {
                    0 -> cleanerMap[CardKey.CARD_1] = cleanerType
                    1 -> cleanerMap[CardKey.CARD_2] = cleanerType
                    2 -> cleanerMap[CardKey.CARD_3] = cleanerType
                    3 -> cleanerMap[CardKey.CARD_4] = cleanerType
                    4 -> cleanerMap[CardKey.CARD_5] = cleanerType
                }
            }
        }
        return cleanerMap
    }

    /**
     * The when has no else, so the compiler forces a branch for each CleanerType value.
     */
    private fun getCardTitle(type: CleanerUtils.CleanerType): String {
        return when (type) {
            CleanerUtils.CleanerType.JUNK_FILES -> getString(R.string.cleaner_junks_title)
            CleanerUtils.CleanerType.BATTERY_SAVER -> getString(R.string.cleaner_battery_saver_title)
            CleanerUtils.CleanerType.CHECK_THREATS -> getString(R.string.cleaner_threats_title)
            CleanerUtils.CleanerType.PHONE_BOOSTER -> getString(R.string.monitor_temp)
            CleanerUtils.CleanerType.BROWSING_DATA -> getString(R.string.cleaner_browsing_data_title)
        }
    }

    private fun getCardSubtitle(type: CleanerUtils.CleanerType): String {
        return when (type) {
            CleanerUtils.CleanerType.JUNK_FILES -> getString(R.string.cleaner_junks_subtitle)
            // Shows the live battery level from BatteryManager, e.g. a capacity of 57 gives "57% "
            // plus the battery string. When there is no context or service, the generic optimize
            // text is used.
            CleanerUtils.CleanerType.BATTERY_SAVER -> {
                val batLevel =
                    (context?.getSystemService(Context.BATTERY_SERVICE) as BatteryManager?)?.getIntProperty(
                        BatteryManager.BATTERY_PROPERTY_CAPACITY
                    )
                if (batLevel != null) {
                    "$batLevel% ${getString(R.string.battery)}"
                } else {
                    getString(R.string.optimize_your_device)
                }
            }

            CleanerUtils.CleanerType.CHECK_THREATS -> getString(R.string.threats_subtitle)
            CleanerUtils.CleanerType.PHONE_BOOSTER -> getString(R.string.apps_analyzing)
            CleanerUtils.CleanerType.BROWSING_DATA -> getString(R.string.clear_history)
        }
    }

    private fun getCardImageResourceId(type: CleanerUtils.CleanerType): Int {
        return when (type) {
            CleanerUtils.CleanerType.JUNK_FILES -> R.drawable.ic_cleaner_junk_inactive
            CleanerUtils.CleanerType.BATTERY_SAVER -> R.drawable.ic_cleaner_battery_inactive
            CleanerUtils.CleanerType.CHECK_THREATS -> R.drawable.ic_cleaner_threats_inactive
            CleanerUtils.CleanerType.PHONE_BOOSTER -> R.drawable.ic_monitor_temp
            CleanerUtils.CleanerType.BROWSING_DATA -> R.drawable.ic_cleaner_browserdata_inactive
        }
    }

    /**
     * A done card reads "done" for every type. Otherwise BROWSING_DATA gets its own
     * check-and-clean label and the other types share the check label.
     */
    private fun getCleanButtonText(isDone: Boolean, type: CleanerUtils.CleanerType): Int {
        if (isDone) return R.string.done
        return when (type) {
            CleanerUtils.CleanerType.JUNK_FILES -> R.string.check_button
            CleanerUtils.CleanerType.BATTERY_SAVER -> R.string.check_button
            CleanerUtils.CleanerType.CHECK_THREATS -> R.string.check_button
            CleanerUtils.CleanerType.PHONE_BOOSTER -> R.string.check_button
            CleanerUtils.CleanerType.BROWSING_DATA -> R.string.check_and_clean
        }
    }

    /**
     * Unlike the other cards, the recommended card keeps its background and its click listener
     * from onViewCreated.
     */
    private fun updateCard1(type: CleanerUtils.CleanerType, isDone: Boolean) {
        requireView().findViewById<AppCompatImageView>(R.id.iv_recommended_picture).setImageResource(getCardImageResourceId(type))
        requireView().findViewById<TextView>(R.id.tv_recommended_title).text = getCardTitle(type)
        requireView().findViewById<TextView>(R.id.tv_recommended_subtitle).text = getCardSubtitle(type)
        requireView().findViewById<TextView>(R.id.tv_check_and_clean_recommended)?.text = getString(getCleanButtonText(isDone, type))
    }

    /**
     * A done card gets an empty click listener, so taps do nothing; otherwise taps go to
     * onCard2Click. The views with suffix 1 belong to CARD_2.
     */
    private fun updateCard2(type: CleanerUtils.CleanerType, isDone: Boolean) {
        requireView().findViewById<AppCompatImageView>(R.id.iv_cleaner_picture1).setImageResource(getCardImageResourceId(type))
        requireView().findViewById<TextView>(R.id.tv_cleaner_title1).text = getCardTitle(type)
        requireView().findViewById<TextView>(R.id.tv_cleaner_subtitle1).text = getCardSubtitle(type)
        requireView().findViewById<FrameLayout>(R.id.fl_check_and_clean1)?.setBackgroundResource(getCleanButtonBackground(isDone))
        requireView().findViewById<TextView>(R.id.tv_check_and_clean1)?.text = getString(getCleanButtonText(isDone, type))
        if (isDone) {
            requireView().findViewById<CardView>(R.id.cv_container1)?.setOnClickListener {}
        } else {
            requireView().findViewById<CardView>(R.id.cv_container1)?.setOnClickListener {
                onCard2Click()
            }
        }
    }

    /**
     * Same as updateCard2 for CARD_3, using the views with suffix 2.
     */
    private fun updateCard3(type: CleanerUtils.CleanerType, isDone: Boolean) {
        requireView().findViewById<AppCompatImageView>(R.id.iv_cleaner_picture2).setImageResource(getCardImageResourceId(type))
        requireView().findViewById<TextView>(R.id.tv_cleaner_title2).text = getCardTitle(type)
        requireView().findViewById<TextView>(R.id.tv_cleaner_subtitle2).text = getCardSubtitle(type)
        requireView().findViewById<FrameLayout>(R.id.fl_check_and_clean2)?.setBackgroundResource(getCleanButtonBackground(isDone))
        requireView().findViewById<TextView>(R.id.tv_check_and_clean2)?.text = getString(getCleanButtonText(isDone, type))
        if (isDone) {
            requireView().findViewById<CardView>(R.id.cv_container2)?.setOnClickListener {}
        } else {
            requireView().findViewById<CardView>(R.id.cv_container2)?.setOnClickListener {
                onCard3Click()
            }
        }
    }

    /**
     * Same as updateCard2 for CARD_4, using the views with suffix 3.
     */
    private fun updateCard4(type: CleanerUtils.CleanerType, isDone: Boolean) {
        requireView().findViewById<AppCompatImageView>(R.id.iv_cleaner_picture3).setImageResource(getCardImageResourceId(type))
        requireView().findViewById<TextView>(R.id.tv_cleaner_title3).text = getCardTitle(type)
        requireView().findViewById<TextView>(R.id.tv_cleaner_subtitle3).text = getCardSubtitle(type)
        requireView().findViewById<FrameLayout>(R.id.fl_check_and_clean3)?.setBackgroundResource(getCleanButtonBackground(isDone))
        requireView().findViewById<TextView>(R.id.tv_check_and_clean3)?.text = getString(getCleanButtonText(isDone, type))
        if (isDone) {
            requireView().findViewById<CardView>(R.id.cv_container3)?.setOnClickListener {}
        } else {
            requireView().findViewById<CardView>(R.id.cv_container3)?.setOnClickListener {
                onCard4Click()
            }
        }
    }

    /**
     * Same as updateCard2 for CARD_5, using the views with suffix 4.
     */
    private fun updateCard5(type: CleanerUtils.CleanerType, isDone: Boolean) {
        requireView().findViewById<AppCompatImageView>(R.id.iv_cleaner_picture4).setImageResource(getCardImageResourceId(type))
        requireView().findViewById<TextView>(R.id.tv_cleaner_title4).text = getCardTitle(type)
        requireView().findViewById<TextView>(R.id.tv_cleaner_subtitle4).text = getCardSubtitle(type)
        requireView().findViewById<FrameLayout>(R.id.fl_check_and_clean4)?.setBackgroundResource(getCleanButtonBackground(isDone))
        requireView().findViewById<TextView>(R.id.tv_check_and_clean4)?.text = getString(getCleanButtonText(isDone, type))
        if (isDone) {
            requireView().findViewById<CardView>(R.id.cv_container4)?.setOnClickListener {}
        } else {
            requireView().findViewById<CardView>(R.id.cv_container4)?.setOnClickListener {
                onCard5Click()
            }
        }
    }

    /**
     * Reads the type now in slot 1, logs a click event tagged with card_num and forwards to the
     * matching callback. There is no done check, and before any results are drawn the null lookup
     * falls to else.
     */
    private fun onCard1Click() {
        val map = mutableMapOf<String, Any>(
            "card_num" to "1",
        )

        when (cardMap[CardKey.CARD_1]) {
            CleanerUtils.CleanerType.JUNK_FILES -> {
                AnalyticUtils.sendEvent("Clear page: junk card click", true, map)
                callback?.onJunksClick()
            }

            CleanerUtils.CleanerType.BATTERY_SAVER -> {
                AnalyticUtils.sendEvent("Clear page: battery card click", true, map)
                callback?.onBatteryClick()
            }

            CleanerUtils.CleanerType.CHECK_THREATS -> {
                AnalyticUtils.sendEvent("Clear page: threats card click", true, map)
                callback?.onThreatsClick()
            }

            CleanerUtils.CleanerType.PHONE_BOOSTER -> {
                AnalyticUtils.sendEvent("Clear page: booster card click", true, map)
                callback?.onBoosterClick()
            }

            CleanerUtils.CleanerType.BROWSING_DATA -> {
                AnalyticUtils.sendEvent("Clear page: browsing data card click", true, map)
                callback?.onBrowsingDataClick()
            }

            else -> {}
        }
    }

    /**
     * Same dispatch as onCard1Click for the type held in slot 2.
     */
    private fun onCard2Click() {
        val map = mutableMapOf<String, Any>(
            "card_num" to "2",
        )

        when (cardMap[CardKey.CARD_2]) {
            CleanerUtils.CleanerType.JUNK_FILES -> {
                AnalyticUtils.sendEvent("Clear page: junk card click", true, map)
                callback?.onJunksClick()
            }

            CleanerUtils.CleanerType.BATTERY_SAVER -> {
                AnalyticUtils.sendEvent("Clear page: battery card click", true, map)
                callback?.onBatteryClick()
            }

            CleanerUtils.CleanerType.CHECK_THREATS -> {
                AnalyticUtils.sendEvent("Clear page: threats card click", true, map)
                callback?.onThreatsClick()
            }

            CleanerUtils.CleanerType.PHONE_BOOSTER -> {
                AnalyticUtils.sendEvent("Clear page: booster card click", true, map)
                callback?.onBoosterClick()
            }

            CleanerUtils.CleanerType.BROWSING_DATA -> {
                AnalyticUtils.sendEvent("Clear page: browsing data card click", true, map)
                callback?.onBrowsingDataClick()
            }

            else -> {}
        }
    }

    /**
     * Same dispatch as onCard1Click for the type held in slot 3.
     */
    private fun onCard3Click() {
        val map = mutableMapOf<String, Any>(
            "card_num" to "3",
        )

        when (cardMap[CardKey.CARD_3]) {
            CleanerUtils.CleanerType.JUNK_FILES -> {
                AnalyticUtils.sendEvent("Clear page: junk card click", true, map)
                callback?.onJunksClick()
            }

            CleanerUtils.CleanerType.BATTERY_SAVER -> {
                AnalyticUtils.sendEvent("Clear page: battery card click", true, map)
                callback?.onBatteryClick()
            }

            CleanerUtils.CleanerType.CHECK_THREATS -> {
                AnalyticUtils.sendEvent("Clear page: threats card click", true, map)
                callback?.onThreatsClick()
            }

            CleanerUtils.CleanerType.PHONE_BOOSTER -> {
                AnalyticUtils.sendEvent("Clear page: booster card click", true, map)
                callback?.onBoosterClick()
            }

            CleanerUtils.CleanerType.BROWSING_DATA -> {
                AnalyticUtils.sendEvent("Clear page: browsing data card click", true, map)
                callback?.onBrowsingDataClick()
            }

            else -> {}
        }
    }

    /**
     * Same dispatch as onCard1Click for the type held in slot 4.
     */
    private fun onCard4Click() {
        val map = mutableMapOf<String, Any>(
            "card_num" to "4",
        )

        when (cardMap[CardKey.CARD_4]) {
            CleanerUtils.CleanerType.JUNK_FILES -> {
                AnalyticUtils.sendEvent("Clear page: junk card click", true, map)
                callback?.onJunksClick()
            }

            CleanerUtils.CleanerType.BATTERY_SAVER -> {
                AnalyticUtils.sendEvent("Clear page: battery card click", true, map)
                callback?.onBatteryClick()
            }

            CleanerUtils.CleanerType.CHECK_THREATS -> {
                AnalyticUtils.sendEvent("Clear page: threats card click", true, map)
                callback?.onThreatsClick()
            }

            CleanerUtils.CleanerType.PHONE_BOOSTER -> {
                AnalyticUtils.sendEvent("Clear page: booster card click", true, map)
                callback?.onBoosterClick()
            }

            CleanerUtils.CleanerType.BROWSING_DATA -> {
                AnalyticUtils.sendEvent("Clear page: browsing data card click", true, map)
                callback?.onBrowsingDataClick()
            }

            else -> {}
        }
    }

    /**
     * Same dispatch as onCard1Click for the type held in slot 5.
     */
    private fun onCard5Click() {
        val map = mutableMapOf<String, Any>(
            "card_num" to "5",
        )

        when (cardMap[CardKey.CARD_5]) {
            CleanerUtils.CleanerType.JUNK_FILES -> {
                AnalyticUtils.sendEvent("Clear page: junk card click", true, map)
                callback?.onJunksClick()
            }

            CleanerUtils.CleanerType.BATTERY_SAVER -> {
                AnalyticUtils.sendEvent("Clear page: battery card click", true, map)
                callback?.onBatteryClick()
            }

            CleanerUtils.CleanerType.CHECK_THREATS -> {
                AnalyticUtils.sendEvent("Clear page: threats card click", true, map)
                callback?.onThreatsClick()
            }

            CleanerUtils.CleanerType.PHONE_BOOSTER -> {
                AnalyticUtils.sendEvent("Clear page: booster card click", true, map)
                callback?.onBoosterClick()
            }

            CleanerUtils.CleanerType.BROWSING_DATA -> {
                AnalyticUtils.sendEvent("Clear page: browsing data card click", true, map)
                callback?.onBrowsingDataClick()
            }

            else -> {}
        }
    }

    /**
     * The ten rotation keyframes are spread evenly over 1000 ms, about 111 ms each, and swing out
     * to ±15° before settling at 0. With repeatCount 5 the wiggle runs 6 times, about 6 s in all.
     */
    fun startCard1Animation() {
        mTargetCard1ObjectAnimator = ObjectAnimator
            .ofFloat(
                requireView().findViewById<AppCompatImageView>(R.id.iv_recommended_picture),
                "rotation",
                0f,
                15f,
                -15f,
                15f,
                -15f,
                7f,
                -7f,
                4f,
                -4f,
                0f
            )
            .setDuration(1_000)
        // Auto-cancel stops any earlier animator on the same picture and property when this one
        // starts, so repeated showResult calls do not stack wiggles.
        mTargetCard1ObjectAnimator?.setAutoCancel(true)
        mTargetCard1ObjectAnimator?.repeatCount = 5
        mTargetCard1ObjectAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationCancel(animation: Animator) {
                requireView().findViewById<AppCompatImageView>(R.id.iv_recommended_picture).rotation = 0f
            }
        })
        mTargetCard1ObjectAnimator?.start()
    }

    /**
     * Done cards get the green button background, and all others get the default one.
     */
    private fun getCleanButtonBackground(isDone : Boolean) : Int {
        return if(isDone) R.drawable.button_green_bg else R.drawable.button_bg
    }
}
