/*
 * Wraps the AppLovin MAX SDK so screens can start it, load interstitial, rewarded and native ads,
 * and report each ad event to analytics. The SDK is configured before initializeSdk: mediation
 * provider, data-processing options and location collection. loadInterstitial repeats that setup
 * when the SDK is not ready yet, so the load waits for the init callback. initNative instead
 * returns null in that case, and loadRewarded makes no check. The nested listener classes are
 * attached to the SDK objects made here; each default callback logs, then sends an event tagged
 * with the listener's own placeName and adId, while revenue callbacks go to AnalyticUtils
 * paid-impression logging.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.util.Log
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.applovin.sdk.AppLovinMediationProvider
import com.applovin.sdk.AppLovinSdk
import com.facebook.ads.AdSettings
import vpn.video.downloader.R
import vpn.video.downloader.utils.AnalyticUtils

object AdsWrapper {
    private const val TAG = "AdsWrapper"

    /**
     * Ad unit identifiers for the MAX SDK; callers pass one of these as adUnitId to the load and
     * init methods below.
     */
    const val ID_INTERSTITIAL_REDIRECT = "61f952fe0c8d69bb"
    const val ID_INTERSTITIAL_SPLASH = "a2db542fd9aeb047"
    const val ID_INTERSTITIAL_GENERAL = "1de480fd5366ee97"
    const val ID_NATIVE_GENERAL = "71efac6460233509"
    const val ID_NATIVE_HOMEPAGE = "23a5b56210ea23f9"
    const val ID_REWARDED = "68004d0c05dd3845"


    /**
     * Configures and then starts the SDK. The listener's onAdsInitialized runs from the SDK's init
     * callback, not when this method returns, so initNative will still return null until that
     * callback has fired.
     */
    fun initialize(context: Context, initializationListener: InitializationListener) {
        Log.d(TAG, "initialize")

        AnalyticUtils.sendEvent("ads: initialize")

        // The provider and privacy settings are applied before initializeSdk so they are already
        // in place when the SDK starts; loadInterstitial repeats this same sequence in the same
        // order.
        AppLovinSdk.getInstance(context)
            .mediationProvider = AppLovinMediationProvider.MAX

        // Passes an empty data-processing options array to the Audience Network settings, before
        // the SDK is initialized.
        AdSettings.setDataProcessingOptions(arrayOf())
        AppLovinSdk.getInstance(context).settings.isLocationCollectionEnabled = false

        // The init callback ignores its configuration argument and only notifies the listener.
        AppLovinSdk.getInstance(context).initializeSdk {
            initializationListener.onAdsInitialized()
        }
    }

    /**
     * Returns a new view on each call, with the SDK's title, body, advertiser, icon, media,
     * options and call-to-action slots bound to view ids inside native_custom_ad_view; renaming an
     * id in that layout means changing it here too.
     */
    fun createNativeAdView(context: Context): MaxNativeAdView {
        Log.d(TAG, "createNativeAdView")
        val binder = MaxNativeAdViewBinder.Builder(R.layout.native_custom_ad_view)
            .setTitleTextViewId(R.id.title_text_view)
            .setBodyTextViewId(R.id.body_text_view)
            .setIconImageViewId(R.id.icon_image_view)
            .setAdvertiserTextViewId(R.id.body_text_view)
            .setMediaContentViewGroupId(R.id.media_view_container)
            .setOptionsContentViewGroupId(R.id.options_view)
            .setCallToActionButtonId(R.id.cta_button)
            .build()
        return MaxNativeAdView(binder, context)
    }


    /**
     * Returns nothing: the created ad reaches the caller only through
     * interstitialAdListener.onAdsStartLoading, which may run later, after SDK init. placeName
     * here only labels the not-initialized event; the listener's later events use its own
     * placeName and adId.
     */
    fun loadInterstitial(
        activity: Activity,
        placeName: String,
        adUnitId: String,
        interstitialAdListener: InterstitialAdListener
    ) {
        Log.d(TAG, "loadInterstitial: $adUnitId")
        // When the SDK is not ready, it is initialized here instead of skipping the load. The
        // listener is told initialization began, the same settings as initialize are applied, and
        // loading starts inside the init callback.
        if (!AppLovinSdk.getInstance(activity).isInitialized) {
            Log.d(TAG, "loadInterstitial: not initialized")
            AnalyticUtils.sendEvent(
                "ads_interstitial: start loading(not initialized)",
                false,
                params = mutableMapOf("ad_unit_id" to adUnitId, "place_name" to placeName)
            )

            interstitialAdListener.onAdsStartInitialization()
            AppLovinSdk.getInstance(activity)
                .mediationProvider = AppLovinMediationProvider.MAX

            AdSettings.setDataProcessingOptions(arrayOf())
            AppLovinSdk.getInstance(activity).settings.isLocationCollectionEnabled = false

            // Start loading only once the SDK has finished initializing
            AppLovinSdk.getInstance(activity).initializeSdk {
                // Wrapping the load in onAdsStartLoading hands the new ad object to the listener,
                // which is the only way the caller can keep a reference to it.
                interstitialAdListener.onAdsStartLoading(
                    startLoadingInterstitial(
                        adUnitId,
                        activity,
                        interstitialAdListener
                    )
                )
            }
        } else {
            // SDK already initialized: the ad is created and handed to the listener before this
            // method returns.
            interstitialAdListener.onAdsStartLoading(
                startLoadingInterstitial(
                    adUnitId,
                    activity,
                    interstitialAdListener
                )
            )
        }
    }

    /**
     * Creates a new MaxInterstitialAd on each call. The same listener object receives the SDK's
     * load and display callbacks and is also the one given the ad via onAdsStartLoading. loadAd
     * runs last so both listeners are attached before any result can arrive.
     */
    private fun startLoadingInterstitial(
        adUnitId: String,
        activity: Activity,
        interstitialAdListener: InterstitialAdListener
    ): MaxInterstitialAd {
        return MaxInterstitialAd(adUnitId, activity).apply {
            setListener(interstitialAdListener)
            // Paid impressions for interstitials are logged with the activity that created the ad.
            setRevenueListener { ad ->
                AnalyticUtils.logPaidAdImpressionInterstitial(activity, ad)
            }
            loadAd()
        }
    }

    /**
     * Unlike loadInterstitial, there is no initialization check here: the ad comes from
     * getInstance for the unit id, listeners are set, and loadAd starts at once. The ad is
     * returned right away so the caller can hold it while it loads.
     */
    fun loadRewarded(
        activity: Activity,
        adUnitId: String,
        rewardedAdListener: RewardedAdListener
    ): MaxRewardedAd {
        return MaxRewardedAd.getInstance(adUnitId, activity).apply {
            setListener(rewardedAdListener)
            // The revenue callback logs the unit id from the paid ad, then records the rewarded
            // paid impression with the activity.
            setRevenueListener { ad ->
                Log.d(TAG, "onAdRevenuePaid: ${ad?.adUnitId}")
                AnalyticUtils.logPaidAdImpressionRewarded(activity, ad)
            }
            loadAd()
        }
    }

    /**
     * Returns null when the SDK is not initialized, so callers must handle a null loader.
     * Otherwise it returns a loader with the listener and revenue callback attached, but no load
     * is started here.
     */
    fun initNative(
        adUnitId: String,
        context: Context,
        nativeAdListener: NativeAdListener
    ): MaxNativeAdLoader? {
        if (!AppLovinSdk.getInstance(context).isInitialized) {
            Log.d(TAG, "initNative: not initialized")
            return null
        }
        Log.d(TAG, "initNative: $adUnitId")
        return MaxNativeAdLoader(adUnitId, context).apply {
            setNativeAdListener(nativeAdListener)
            setRevenueListener { ad ->
                Log.d(TAG, "onAdRevenuePaid: ${ad?.adUnitId}")
                // Native paid impressions are logged with the context given to this method.
                AnalyticUtils.logPaidAdImpressionNative(context, ad)
            }
        }
    }


    /**
     * Open, not abstract, so it can be used as is for the default log and event or subclassed; an
     * override must call super to keep the "ads: initialized" event.
     */
    open class InitializationListener {
        open fun onAdsInitialized() {
            Log.d(TAG, "onAdsInitialized")
            AnalyticUtils.sendEvent("ads: initialized")
        }
    }

    /**
     * Receives the SDK callbacks for one interstitial plus the two wrapper-only hooks called from
     * loadInterstitial. Every event is labelled with adId and placeName, whatever unit the
     * callback reports. Being abstract, it must be subclassed even though each callback has a
     * body; overrides should call super to keep the analytics.
     */
    abstract class InterstitialAdListener(
        val placeName: String,
        val adId: String
    ) :
        MaxAdListener {
        /**
         * Called only from loadInterstitial's not-initialized branch, before initializeSdk is
         * started.
         */
        open fun onAdsStartInitialization() {
            Log.d(TAG, "onAdsStartInitialization: $adId")
            AnalyticUtils.sendEvent(
                "ads_interstitial: start initialization",
                false,
                params = mutableMapOf("ad_unit_id" to adId, "place_name" to placeName)
            )
        }

        /**
         * Receives the new ad right after loadAd was called, before it has loaded. It logs the
         * ad's own unit id, but the event uses adId.
         */
        open fun onAdsStartLoading(maxInterstitialAd: MaxInterstitialAd) {
            Log.d(TAG, "onAdsStartLoading: ${maxInterstitialAd.adUnitId}")
            AnalyticUtils.sendEvent(
                "ads_interstitial: start loading",
                false,
                params = mutableMapOf("ad_unit_id" to adId, "place_name" to placeName)
            )
        }

        /**
         * Fired by the SDK once the ad loaded; the event reports adId and placeName, while the log
         * line shows the loaded ad's unit id.
         */
        override fun onAdLoaded(maxAd: MaxAd?) {
            Log.d(TAG, "onAdLoaded: ${maxAd?.adUnitId}")
            AnalyticUtils.sendEvent(
                "ads_interstitial: loaded",
                false,
                params = mutableMapOf("ad_unit_id" to adId, "place_name" to placeName)
            )
        }

        override fun onAdDisplayed(maxAd: MaxAd?) {
            Log.d(TAG, "onAdDisplayed: ${maxAd?.adUnitId}")
            AnalyticUtils.sendEvent(
                "ads_interstitial: showed full screen content",
                false,
                params = mutableMapOf("ad_unit_id" to adId, "place_name" to placeName)
            )
        }

        override fun onAdHidden(maxAd: MaxAd?) {
            Log.d(TAG, "onAdHidden: ${maxAd?.adUnitId}")
            AnalyticUtils.sendEvent(
                "ads_interstitial: full screen content dismissed",
                false,
                params = mutableMapOf("ad_unit_id" to adId, "place_name" to placeName)
            )
        }

        override fun onAdClicked(maxAd: MaxAd?) {
            Log.d(TAG, "onAdClicked: ${maxAd?.adUnitId}")
            AnalyticUtils.sendEvent(
                "ads_interstitial: ad clicked",
                false,
                params = mutableMapOf("ad_unit_id" to adId, "place_name" to placeName)
            )
        }

        /**
         * The first parameter is the ad unit id string, not an ad object; the log shows it
         * together with the error code and message, but the event only carries adId and placeName.
         */
        override fun onAdLoadFailed(maxAd: String?, maxError: MaxError?) {
            Log.d(TAG, "onAdLoadFailed: $maxAd ${maxError?.code} ${maxError?.message}")
            AnalyticUtils.sendEvent(
                "ads_interstitial: load failed",
                false,
                params = mutableMapOf("ad_unit_id" to adId, "place_name" to placeName)
            )
        }

        /**
         * Sent when a loaded ad could not be shown; error details go to the log only, not into the
         * event.
         */
        override fun onAdDisplayFailed(maxAd: MaxAd?, maxError: MaxError?) {
            Log.d(TAG, "onAdDisplayFailed: ${maxAd?.adUnitId} ${maxError?.code} ${maxError?.message}")
            AnalyticUtils.sendEvent(
                "ads_interstitial: show failed",
                false,
                params = mutableMapOf("ad_unit_id" to adId, "place_name" to placeName)
            )
        }
    }

    /**
     * Same pattern as the interstitial listener, for MaxRewardedAd, adding reward and video
     * events. It has no start hooks because loadRewarded reports none.
     */
    abstract class RewardedAdListener(
        val placeName: String,
        val adId: String
    ) :
        MaxRewardedAdListener {
        override fun onAdLoaded(maxAd: MaxAd?) {
            Log.d(TAG, "onAdLoaded: ${maxAd?.adUnitId}")
            AnalyticUtils.sendEvent(
                "ads_rewarded: loaded",
                false,
                params = mutableMapOf("ad_unit_id" to adId, "place_name" to placeName)
            )
        }

        override fun onAdDisplayed(maxAd: MaxAd?) {
            Log.d(TAG, "onAdDisplayed: ${maxAd?.adUnitId}")
            AnalyticUtils.sendEvent(
                "ads_rewarded: showed full screen content",
                false,
                params = mutableMapOf("ad_unit_id" to adId, "place_name" to placeName)
            )
        }

        override fun onAdHidden(maxAd: MaxAd?) {
            Log.d(TAG, "onAdHidden: ${maxAd?.adUnitId}")
            AnalyticUtils.sendEvent(
                "ads_rewarded: full screen content dismissed",
                false,
                params = mutableMapOf("ad_unit_id" to adId, "place_name" to placeName)
            )
        }

        override fun onAdClicked(maxAd: MaxAd?) {
            Log.d(TAG, "onAdClicked: ${maxAd?.adUnitId}")
            AnalyticUtils.sendEvent(
                "ads_rewarded: ad clicked",
                false,
                params = mutableMapOf("ad_unit_id" to adId, "place_name" to placeName)
            )
        }

        /**
         * As with interstitials, the failing unit arrives as a string; it and the error go to the
         * log only.
         */
        override fun onAdLoadFailed(adUnitId: String?, maxError: MaxError?) {
            Log.d(TAG, "onAdLoadFailed: $adUnitId ${maxError?.code} ${maxError?.message}")
            AnalyticUtils.sendEvent(
                "ads_rewarded: load failed",
                false,
                params = mutableMapOf("ad_unit_id" to adId, "place_name" to placeName)
            )
        }

        override fun onAdDisplayFailed(maxAd: MaxAd?, maxError: MaxError?) {
            Log.d(TAG, "onAdDisplayFailed: ${maxAd?.adUnitId} ${maxError?.code} ${maxError?.message}")
            AnalyticUtils.sendEvent(
                "ads_rewarded: show failed",
                false,
                params = mutableMapOf("ad_unit_id" to adId, "place_name" to placeName)
            )
        }

        /**
         * Logs the reward amount, but the event carries only the unit and place. Any handling of
         * the reward beyond logging is up to a subclass override.
         */
        override fun onUserRewarded(maxAd: MaxAd?, maxReward: MaxReward?) {
            Log.d(TAG, "onUserRewarded: ${maxAd?.adUnitId} ${maxReward?.amount}")
            AnalyticUtils.sendEvent(
                "ads_rewarded: user rewarded",
                false,
                params = mutableMapOf("ad_unit_id" to adId, "place_name" to placeName)
            )
        }

        /**
         * The deprecated video callbacks are still implemented, so each one still sends an event
         * whenever the SDK calls it.
         */
        @kotlin.Deprecated("Deprecated in Java")
        override fun onRewardedVideoStarted(maxAd: MaxAd?) {
            Log.d(TAG, "onRewardedVideoStarted: ${maxAd?.adUnitId}")
            AnalyticUtils.sendEvent(
                "ads_rewarded: video started",
                false,
                params = mutableMapOf("ad_unit_id" to adId, "place_name" to placeName)
            )
        }

        @kotlin.Deprecated("Deprecated in Java")
        override fun onRewardedVideoCompleted(maxAd: MaxAd?) {
            Log.d(TAG, "onRewardedVideoCompleted: ${maxAd?.adUnitId}")
            AnalyticUtils.sendEvent(
                "ads_rewarded: video completed",
                false,
                params = mutableMapOf("ad_unit_id" to adId, "place_name" to placeName)
            )
        }

    }


    /**
     * Extends the SDK's listener class rather than an interface, so each override calls super
     * first, letting the base behaviour run before logging.
     */
    abstract class NativeAdListener(
        val placeName: String,
        val adId: String
    ) : MaxNativeAdListener() {
        override fun onNativeAdLoaded(maxNativeAdView: MaxNativeAdView?, maxAd: MaxAd) {
            super.onNativeAdLoaded(maxNativeAdView, maxAd)
            Log.d(TAG, "onNativeAdLoaded: ${maxAd.adUnitId}")
            AnalyticUtils.sendEvent(
                "ads_native: loaded",
                false,
                params = mutableMapOf("ad_unit_id" to adId, "place_name" to placeName)
            )
        }

        /**
         * adUnitId is the failing unit reported by the SDK and is only logged; the event still
         * uses adId.
         */
        override fun onNativeAdLoadFailed(adUnitId: String, maxError: MaxError) {
            super.onNativeAdLoadFailed(adUnitId, maxError)
            Log.d(TAG, "onNativeAdLoadFailed: $adUnitId ${maxError.code} ${maxError.message}")
            AnalyticUtils.sendEvent(
                "ads_native: failed to load",
                false,
                params = mutableMapOf("ad_unit_id" to adId, "place_name" to placeName)
            )
        }

        override fun onNativeAdClicked(maxAd: MaxAd) {
            super.onNativeAdClicked(maxAd)
            Log.d(TAG, "onNativeAdClicked: ${maxAd.adUnitId}")
            AnalyticUtils.sendEvent(
                "ads_native: ad clicked",
                false,
                params = mutableMapOf("ad_unit_id" to adId, "place_name" to placeName)
            )
        }

        /**
         * Expiry is only logged and reported here; any reload after expiry is left to subclasses.
         */
        override fun onNativeAdExpired(maxAd: MaxAd?) {
            super.onNativeAdExpired(maxAd)
            Log.d(TAG, "onNativeAdExpired: ${maxAd?.adUnitId}")
            AnalyticUtils.sendEvent(
                "ads_native: ad expired",
                false,
                params = mutableMapOf("ad_unit_id" to adId, "place_name" to placeName)
            )
        }
    }

    /**
     * For ads inserted into a list by MaxAdPlacer. The position from the placer is logged but not
     * sent with the event. Unlike the other listeners, it also handles revenue, which is why it
     * keeps a context.
     */
    abstract class NativePlacerListener(
        val context: Context,
        val placeName: String,
        val adId: String
    ) : MaxAdPlacer.Listener {

        override fun onAdLoaded(position: Int) {
            Log.d(TAG, "onAdLoaded: $adId $position")
            AnalyticUtils.sendEvent(
                "ads_native_placer: loaded",
                false,
                params = mutableMapOf("ad_unit_id" to adId, "place_name" to placeName)
            )
        }

        /**
         * Reported when the placer removes the ad at the given position; the position again
         * appears only in the log.
         */
        override fun onAdRemoved(position: Int) {
            Log.d(TAG, "onAdRemoved: $adId $position")
            AnalyticUtils.sendEvent(
                "ads_native_placer: ad removed",
                false,
                params = mutableMapOf("ad_unit_id" to adId, "place_name" to placeName)
            )
        }

        override fun onAdClicked(ad: MaxAd) {
            Log.d(TAG, "onAdClicked: ${ad.adUnitId}")
            AnalyticUtils.sendEvent(
                "ads_native_placer: ad clicked",
                false,
                params = mutableMapOf("ad_unit_id" to adId, "place_name" to placeName)
            )
        }

        /**
         * Placer revenue arrives through this listener callback rather than a separate revenue
         * listener, so paid impressions are logged here with the stored context and no analytics
         * event is sent.
         */
        override fun onAdRevenuePaid(ad: MaxAd) {
            Log.d(TAG, "onAdRevenuePaid: $adId ${ad.adUnitId}")
            AnalyticUtils.logPaidAdImpressionNative(context, ad)
        }
    }
}
