/*
 * Pulls feature and ad flags from Firebase Remote Config and sends them to two places: plain flags
 * go straight onto fields of the BrowserApp instance, while the premium, start page and my-video
 * values go into companion fields backed by a private SharedPreferences file. initRemoteConfig
 * starts fetchAndActivate, and on success its listener runs fetchConfigs, then sendAnalytics, then
 * the caller's onSuccess, so every value is written before onSuccess runs. The public getters
 * return the in-memory field when a fetch has set it in this process. Otherwise they return the
 * value stored by an earlier launch, or a fixed default if none was stored. sendAnalytics reports
 * a snapshot of the same values as event parameters.
 */
package vpn.video.downloader.utils

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import pro.userx.UserX
import vpn.video.downloader.BrowserApp
import vpn.video.downloader.splash.onboarding.OnboardingVariantView
import vpn.video.downloader.startpage.StartPageCategoryVariant

/**
 * All state and behaviour sit in the companion object, so callers use RemoteConfigUtils.x without
 * an instance and every caller shares the same cached fields.
 */
class RemoteConfigUtils {

    companion object {

        /**
         * Tag for the Log.d output here; the UserX branch in fetchConfigs logs under its own tag.
         */
        private const val TAG_REMOTE_CONFIGS = "RemoteConfigUtils"
        /**
         * Name of the private SharedPreferences file that keeps values between launches; every
         * setter and getter opens the same file by this name.
         */
        private const val SP_NAME = "RemoteConfigsPreferences"
        /**
         * Public so other code can compare against it; getPremiumVariant returns it when nothing
         * has been fetched or stored, and sendAnalytics reports it while the cached field is null.
         */
        const val DEFAULT_PREMIUM_VARIANT = 2L
        /**
         * Returned by getStartPageVariant and reported by sendAnalytics until a fetch has stored a
         * value.
         */
        private const val DEFAULT_START_PAGE_VARIANT = 3L
        /**
         * Each RC_ string is the Remote Config parameter key. For the values persisted here, the
         * same string, passed through getConfigName, is also the SharedPreferences key, and
         * sendAnalytics reuses many of them as event parameter names.
         */
        private const val RC_AD_INTER_ALL = "ad_inter_all"
        private const val RC_AD_INTER_ALL_REF = "ad_inter_all_ref"
        private const val RC_AD_INTER_REDIRECT = "ad_inter_redirect"
        private const val RC_AD_INTER_REDIRECT_REF = "ad_inter_redirect_ref"
        private const val RC_AD_INTER_INTERVAL = "ad_inter_interval"
        private const val RC_AD_INTER_INTERVAL_REF = "ad_inter_interval_ref"
        private const val RC_AD_INTER_SPLASH = "ad_inter_splash"
        private const val RC_AD_INTER_SPLASH_REF = "ad_inter_splash_ref"
        private const val RC_AD_INTER_SPLASH_ADMOB = "ad_inter_splash_admob"
        private const val RC_AD_INTER_SPLASH_ADMOB_REF = "ad_inter_splash_admob_ref"
        private const val RC_AD_INTER_REDIRECT_APPLOVIN = "ad_inter_redirect_applovin"
        private const val RC_AD_INTER_REDIRECT_APPLOVIN_REF = "ad_inter_redirect_applovin_ref"
        private const val RC_AD_NATIVE_ALL = "ad_native_all"
        private const val RC_AD_NATIVE_ALL_REF = "ad_native_all_ref"
        private const val RC_AD_REWARDED = "ad_rewarded"
        private const val RC_AD_REWARDED_REF = "ad_rewarded_ref"
        private const val RC_AD_WARNING = "ad_warning_enabled"
        private const val RC_AD_WARNING_REF = "ad_warning_enabled_ref"
        private const val RC_START_PAGE_VARIANT = "start_page_variant"
        private const val RC_START_PAGE_PINNED_SITES_VARIANT = "start_page_pinned_sites_variant"
        private const val RC_START_PAGE_CATEGORY_SEQUENCE_VARIANT = "start_page_category_sequence_variant"

        /**
         * Read with getBoolean in fetchConfigs and persisted by setIsEnabledMyVideoAds; the _REF
         * key beside it is fetched and stored under its own name and never shares a value with
         * this one.
         */
        private const val RC_AD_INTER_MYVIDEO_SITE = "ad_inter_myvideo_site"
        private const val RC_AD_INTER_MYVIDEO_SITE_REF = "ad_inter_myvideo_site_ref"

        private const val RC_AD_INTER_MYVIDEO_WARNING = "ad_inter_myvideo_warning"
        private const val RC_AD_INTER_MYVIDEO_WARNING_REF = "ad_inter_myvideo_warning_ref"

        private const val RC_AD_INTER_MYVIDEO_INTERVAL = "ad_inter_myvideo_interval"
        private const val RC_AD_INTER_MYVIDEO_INTERVAL_REF = "ad_inter_myvideo_interval_ref"
        /**
         * Getter fallbacks when neither a fetch nor a stored value exists: 60 for the plain
         * interval and 20 for the _REF one, the same numbers sendAnalytics uses for
         * ad_inter_interval and its _REF twin when BrowserApp is absent.
         */
        private const val DEFAULT_INTER_INTERVAL_MY_VIDEO = 60L
        private const val DEFAULT_INTER_INTERVAL_MY_VIDEO_REF = 20L

        /**
         * Fallbacks for the my-video flags: ads default to off for both keys, and the warning
         * defaults to on for the plain key and off for the _REF key.
         */
        private const val DEFAULT_IS_ENABLED_MY_VIDEO_ADS = false
        /**
         * Read only in sendAnalytics; the isEnabledMyVideoAdsRef getter falls back to
         * DEFAULT_IS_ENABLED_MY_VIDEO_ADS, which is also false.
         */
        private const val DEFAULT_IS_ENABLED_MY_VIDEO_ADS_REF = false
        private const val DEFAULT_IS_ENABLED_MY_VIDEO_WARNING = true
        private const val DEFAULT_IS_ENABLED_MY_VIDEO_WARNING_REF = false

        private const val RC_PREMIUM_VARIANT = "premium_variant"
        
        // Настройки для DefaultBrowserSplash
        private const val RC_SPLASH_DEFAULT_BROWSER_ENABLED = "splash_default_browser_enabled"
        private const val RC_SPLASH_DEFAULT_BROWSER_AFTER_INTERSTITIAL = "splash_default_browser_after_interstitial"
        private const val RC_SPLASH_DEFAULT_BROWSER_VARIANT = "splash_default_browser_variant"
        private const val RC_SPLASH_INTERSTITIAL_ENABLED = "splash_interstitial_enabled"
        
        // Настройки для DefaultBrowserStartPage
        private const val RC_START_PAGE_DEFAULT_BROWSER_ENABLED = "start_page_default_browser_enabled"
        
        // Настройки для переключателей
        private const val RC_SWITCH_DEFAULT_PROXY_ENABLED = "switch_default_proxy_enabled"
        private const val RC_SWITCH_SAVE_APPMETRICA = "switch_save_appmetrica"
        private const val RC_SWITCH_START_PAGE_MOST_VISITED = "switch_start_page_most_visited"
        private const val RC_SWITCH_START_PAGE_TREND_VIDEO = "switch_start_page_trend_video"
        private const val RC_SWITCH_VIDEO_ACTION = "switch_video_action"
        /**
         * When this flag is true after a fetch, fetchConfigs calls UserX.init; when it is false
         * this code only logs.
         */
        private const val RC_USERX_ENABLED = "userx_enabled"

        /**
         * In-memory cache for the persisted values. Null means no fetch has set the value during
         * this process, which makes the matching getter fall through to SharedPreferences. Only
         * the private setters, reached from fetchConfigs, assign these fields.
         */
        private var startPageVariant: Long? = null
        private var premiumVariant: Long? = null

        /**
         * Paired plain and _REF flags, each cached and persisted under its own key by its own
         * setter.
         */
        private var isEnabledMyVideoAds: Boolean? = null
        private var isEnabledMyVideoAdsRef: Boolean? = null

        private var isEnabledMyVideoWarning: Boolean? = null
        private var isEnabledMyVideoWarningRef: Boolean? = null

        /**
         * Nullable Long rather than 0, so that a real fetched 0 can be told apart from "not
         * fetched yet".
         */
        private var interIntervalMyVideo: Long? = null
        private var interIntervalMyVideoRef: Long? = null


        /**
         * Updates the cache first so reads in this process see the value at once, then persists it
         * with apply(), which writes to disk asynchronously; a later launch starts with a null
         * field and reads this stored value.
         */
        private fun setStartPageVariant(context: Context, startPageVariant: Long) {
            this.startPageVariant = startPageVariant
            val sp: SharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            sp.edit()
                .putLong(getConfigName(RC_START_PAGE_VARIANT), startPageVariant).apply()
        }

        /**
         * Same cache-then-persist pattern as setStartPageVariant, plus a debug log of the value
         * just cached.
         */
        private fun setPremiumVariant(context: Context, premiumVariant: Long) {
            this.premiumVariant = premiumVariant
            Log.d(TAG_REMOTE_CONFIGS, "setPremiumVariant ${RemoteConfigUtils.premiumVariant}")
            val sp: SharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            sp.edit()
                .putLong(getConfigName(RC_PREMIUM_VARIANT), premiumVariant).apply()
        }

        /**
         * Stores the _REF interval under its own key; the plain interval is written separately by
         * setInterIntervalMyVideo, so either one can change without the other.
         */
        private fun setInterIntervalMyVideoRef(context: Context, interInterval: Long) {
            this.interIntervalMyVideoRef = interInterval
            Log.d(TAG_REMOTE_CONFIGS, "setInterIntervalMyVideoRef ${RemoteConfigUtils.interIntervalMyVideoRef}")
            val sp: SharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            sp.edit()
                .putLong(getConfigName(RC_AD_INTER_MYVIDEO_INTERVAL_REF), interInterval).apply()
        }

        /**
         * fetchConfigs passes whatever getLong returns; if the key has neither a remote value nor
         * an in-app default, Firebase returns 0, and that 0 is stored and later returned in place
         * of the 60 fallback.
         */
        private fun setInterIntervalMyVideo(context: Context, interInterval: Long) {
            this.interIntervalMyVideo = interInterval
            Log.d(TAG_REMOTE_CONFIGS, "setInterIntervalMyVideo ${RemoteConfigUtils.interIntervalMyVideo}")
            val sp: SharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            sp.edit()
                .putLong(getConfigName(RC_AD_INTER_MYVIDEO_INTERVAL), interInterval).apply()
        }

        /**
         * Returns the cached _REF interval if a fetch set it in this process. Otherwise it reads
         * the stored value, falling back to 20 when the key was never written, for example on a
         * first launch before any successful fetch.
         */
        fun getInterIntervalMyVideoRef(context: Context): Long {
            interIntervalMyVideoRef?.let {
                Log.d(TAG_REMOTE_CONFIGS, "getInterIntervalMyVideoRef ${RemoteConfigUtils.interIntervalMyVideoRef}")
                return it
            }
            val sp: SharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            val interInterval = sp.getLong(getConfigName(RC_AD_INTER_MYVIDEO_INTERVAL_REF), DEFAULT_INTER_INTERVAL_MY_VIDEO_REF)
            Log.d(TAG_REMOTE_CONFIGS, "getInterIntervalMyVideoRef $interInterval")
            return interInterval
        }

        /**
         * Same lookup order as getInterIntervalMyVideoRef, with fallback 60. A miss does not fill
         * the cache, so every call before a fetch reopens and reads SharedPreferences.
         */
        fun getInterIntervalMyVideo(context: Context): Long {
            interIntervalMyVideo?.let {
                Log.d(TAG_REMOTE_CONFIGS, "getInterIntervalMyVideo ${RemoteConfigUtils.interIntervalMyVideo}")
                return it
            }
            val sp: SharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            val interInterval = sp.getLong(getConfigName(RC_AD_INTER_MYVIDEO_INTERVAL), DEFAULT_INTER_INTERVAL_MY_VIDEO)
            Log.d(TAG_REMOTE_CONFIGS, "getInterIntervalMyVideo $interInterval")
            return interInterval
        }

        /**
         * Persists under the ad_inter_myvideo_site key, not under the is_enabled_my_video_ads name
         * that sendAnalytics reports it as.
         */
        private fun setIsEnabledMyVideoAds(context: Context, isEnabledMyVideoAds: Boolean) {
            this.isEnabledMyVideoAds = isEnabledMyVideoAds
            Log.d(TAG_REMOTE_CONFIGS, "setIsEnabledMyVideoAds ${RemoteConfigUtils.isEnabledMyVideoAds}")
            val sp: SharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            sp.edit().putBoolean(getConfigName(RC_AD_INTER_MYVIDEO_SITE), isEnabledMyVideoAds).apply()
        }

        /**
         * Same cache-then-persist steps; the stored key is ad_inter_myvideo_warning, which getter
         * isEnabledMyVideoWarning reads back.
         */
        private fun setIsEnabledMyVideoWarning(context: Context, isEnabledMyVideoWarning: Boolean) {
            this.isEnabledMyVideoWarning = isEnabledMyVideoWarning
            Log.d(TAG_REMOTE_CONFIGS, "setIsEnabledMyVideoWarning ${RemoteConfigUtils.isEnabledMyVideoWarning}")
            val sp: SharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            sp.edit().putBoolean(getConfigName(RC_AD_INTER_MYVIDEO_WARNING), isEnabledMyVideoWarning).apply()
        }

        /**
         * Logs the parameter rather than the companion field, which holds the same value after the
         * assignment above.
         */
        private fun setIsEnabledMyVideoWarningRef(context: Context, isEnabledMyVideoWarningRef: Boolean) {
            this.isEnabledMyVideoWarningRef = isEnabledMyVideoWarningRef
            Log.d(TAG_REMOTE_CONFIGS, "setIsEnabledMyVideoWarningRef $isEnabledMyVideoWarningRef")
            val sp: SharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            sp.edit().putBoolean(getConfigName(RC_AD_INTER_MYVIDEO_WARNING_REF), isEnabledMyVideoWarningRef).apply()
        }

        private fun setIsEnabledMyVideoAdsRef(context: Context, isEnabledMyVideoAdsRef: Boolean) {
            this.isEnabledMyVideoAdsRef = isEnabledMyVideoAdsRef
            Log.d(TAG_REMOTE_CONFIGS, "setIsEnabledMyVideoAdsRef $isEnabledMyVideoAdsRef")
            val sp: SharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            sp.edit().putBoolean(getConfigName(RC_AD_INTER_MYVIDEO_SITE_REF), isEnabledMyVideoAdsRef).apply()
        }

        /**
         * Cache first, then stored value, then false. Example: a fetch on the previous launch
         * stored true and this launch's fetch failed, so the field is null and this returns true
         * from SharedPreferences.
         */
        fun isEnabledMyVideoAds(context: Context): Boolean {
            isEnabledMyVideoAds?.let {
                Log.d(TAG_REMOTE_CONFIGS, "isEnabledMyVideoAds ${RemoteConfigUtils.isEnabledMyVideoAds}")
                return it
            }
            val sp: SharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            val isEnabledMyVideoAds = sp.getBoolean(getConfigName(RC_AD_INTER_MYVIDEO_SITE), DEFAULT_IS_ENABLED_MY_VIDEO_ADS)
            Log.d(TAG_REMOTE_CONFIGS, "isEnabledMyVideoAds $isEnabledMyVideoAds")
            return isEnabledMyVideoAds
        }

        /**
         * Same three-step lookup for the _REF key, returning false when nothing was stored.
         */
        fun isEnabledMyVideoAdsRef(context: Context): Boolean {
            isEnabledMyVideoAdsRef?.let {
                Log.d(TAG_REMOTE_CONFIGS, "isEnabledMyVideoAdsRef $isEnabledMyVideoAdsRef")
                return it
            }
            val sp: SharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            val isEnabledMyVideoAds = sp.getBoolean(getConfigName(RC_AD_INTER_MYVIDEO_SITE_REF), DEFAULT_IS_ENABLED_MY_VIDEO_ADS)
            Log.d(TAG_REMOTE_CONFIGS, "isEnabledMyVideoAdsRef $isEnabledMyVideoAds")
            return isEnabledMyVideoAds
        }

        /**
         * Unlike the ads flag, this one falls back to true, so the warning reads as on until a
         * fetch stores false.
         */
        fun isEnabledMyVideoWarning(context: Context): Boolean {
            isEnabledMyVideoWarning?.let {
                Log.d(TAG_REMOTE_CONFIGS, "isEnabledMyVideoWarning ${RemoteConfigUtils.isEnabledMyVideoWarning}")
                return it
            }
            val sp: SharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            val isEnabledMyVideoWarning = sp.getBoolean(getConfigName(RC_AD_INTER_MYVIDEO_WARNING), DEFAULT_IS_ENABLED_MY_VIDEO_WARNING)
            Log.d(TAG_REMOTE_CONFIGS, "isEnabledMyVideoWarning $isEnabledMyVideoWarning")
            return isEnabledMyVideoWarning
        }

        /**
         * Falls back to false, the opposite of the plain warning flag's default.
         */
        fun isEnabledMyVideoWarningRef(context: Context): Boolean {
            isEnabledMyVideoWarningRef?.let {
                Log.d(TAG_REMOTE_CONFIGS, "isEnabledMyVideoWarningRef $isEnabledMyVideoWarningRef")
                return it
            }
            val sp: SharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            val isEnabledMyVideoWarningRef = sp.getBoolean(getConfigName(RC_AD_INTER_MYVIDEO_WARNING_REF), DEFAULT_IS_ENABLED_MY_VIDEO_WARNING_REF)
            Log.d(TAG_REMOTE_CONFIGS, "isEnabledMyVideoWarningRef $isEnabledMyVideoWarningRef")
            return isEnabledMyVideoWarningRef
        }

        /**
         * Same lookup without logging. The fallback 3 applies only before any fetch has stored a
         * value; after one, the stored number wins, including a 0 stored for a missing key.
         */
        fun getStartPageVariant(context: Context): Long {
            startPageVariant?.let {
                return it
            }
            val sp: SharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)

            return sp.getLong(getConfigName(RC_START_PAGE_VARIANT), DEFAULT_START_PAGE_VARIANT)
        }

        /**
         * Cache, then stored value, then DEFAULT_PREMIUM_VARIANT, which is 2.
         */
        fun getPremiumVariant(context: Context): Long {
            premiumVariant?.let {
                Log.d(TAG_REMOTE_CONFIGS, "getPremiumVariant: $it")
                return it
            }
            val sp: SharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            val newPremiumVariant = sp.getLong(getConfigName(RC_PREMIUM_VARIANT), DEFAULT_PREMIUM_VARIANT)
            Log.d(TAG_REMOTE_CONFIGS, "getPremiumVariant: $newPremiumVariant")
            return newPremiumVariant
        }

        /**
         * Starts an asynchronous fetch and returns at once. onSuccess or onError is invoked later
         * from a Task listener, on the main thread because no executor is given. onSuccess is
         * invoked only after fetchConfigs has written the values.
         */
        fun initRemoteConfig(context: Context, onSuccess: () -> Unit, onError: (Exception) -> Unit) {

            val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
            // The builder sets no options, so the fetch interval and timeout stay at the library
            // defaults.
            val configSettings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder()
                .build()
            // The settings call is asynchronous and is not awaited before fetchAndActivate runs.
            remoteConfig.setConfigSettingsAsync(configSettings)

            // Sent directly through AnalyticUtils, without the parameter snapshot that the outcome
            // events below carry.
            AnalyticUtils.sendEvent("RemoteConfig start load")
            // fetchAndActivate yields a Boolean that says whether newly fetched values were
            // activated. The code ignores it, so a successful task with false still runs
            // fetchConfigs against the values already active.
            remoteConfig.fetchAndActivate()
                .addOnCompleteListener(object : OnCompleteListener<Boolean?> {
                    override fun onComplete(task: Task<Boolean?>) {
                        if (task.isSuccessful) {
                            // Runs before sendAnalytics and onSuccess, so the reported parameters
                            // and anything the caller reads in onSuccess reflect the newly
                            // activated values.
                            RemoteConfigUtils.fetchConfigs(context, remoteConfig)
                            sendAnalytics("RemoteConfig loaded")
                            onSuccess.invoke()
                        } else if (task.isCanceled) {
                            // A failed task is reported by the failure listener below. A cancelled
                            // task only reaches this branch.
                            sendAnalytics("RemoteConfig not loaded")
                            onError.invoke(Exception("Fetch remote config is not successful"))
                        }
                    }
                })
                .addOnFailureListener { exception ->
                    sendAnalytics("RemoteConfig load failure")
                    // On this path sendAnalytics still runs. The cached fields are null unless an
                    // earlier call in this process succeeded, so their parameters show defaults
                    // rather than stored values.
                    exception.printStackTrace()
                    onError.invoke(exception)
                }
        }

        /**
         * Builds one parameter map that describes the current config state and sends it under the
         * given event name. BrowserApp fields are read live, with literal fallbacks only when the
         * BrowserApp chain yields null; companion values come from the in-memory fields, not
         * SharedPreferences. Example: on a launch whose fetch fails, startPageVariant is null, so
         * start_page_variant is reported as 3 even if an earlier launch stored 1.
         */
        private fun sendAnalytics(eventName: String) {
            // LinkedHashMap keeps insertion order, so the parameters iterate in the order they are
            // added below.
            val params = LinkedHashMap<String, Any>()

            // Each line calls BrowserApp.get() afresh; the elvis fallback is used only when the
            // chain yields null, not when the field holds false or 0.
            params[RC_AD_INTER_ALL] = BrowserApp.get()?.mAdInterAll ?: true
            params[RC_AD_INTER_ALL_REF] = BrowserApp.get()?.mAdInterAllRef ?: true
            params[RC_AD_INTER_INTERVAL] = BrowserApp.get()?.mAdInterInterval ?: 60L
            params[RC_AD_INTER_INTERVAL_REF] = BrowserApp.get()?.mAdInterIntervalRef ?: 20L
            params[RC_AD_INTER_SPLASH] = BrowserApp.get()?.mAdInterSplash ?: true
            params[RC_AD_INTER_SPLASH_REF] = BrowserApp.get()?.mAdInterSplashRef ?: true
            params[RC_AD_NATIVE_ALL] = BrowserApp.get()?.mAdNativeAll ?: true
            params[RC_AD_NATIVE_ALL_REF] = BrowserApp.get()?.mAdNativeAllRef ?: true
            params[RC_AD_REWARDED] = BrowserApp.get()?.mAdRewarded ?: true
            params[RC_AD_REWARDED_REF] = BrowserApp.get()?.mAdRewardedRef ?: true

            params[RC_AD_WARNING] = BrowserApp.get()?.mAdWarningEnabled ?: true
            params[RC_AD_WARNING_REF] = BrowserApp.get()?.mAdWarningEnabledRef ?: false


            // Read from the companion cache, so this is the fetched value only after fetchConfigs
            // has run in this process.
            params[RC_START_PAGE_VARIANT] = startPageVariant ?: DEFAULT_START_PAGE_VARIANT

            // BrowserApp holds the fetched Long directly; 1 is reported only when BrowserApp is
            // unavailable.
            params[RC_START_PAGE_PINNED_SITES_VARIANT] = BrowserApp.get()?.mStartPagePinnedSitesVariant ?: 1L

            params[RC_SPLASH_DEFAULT_BROWSER_ENABLED] = BrowserApp.get()?.mSplashDefaultBrowserEnabled ?: true
            params[RC_SPLASH_DEFAULT_BROWSER_AFTER_INTERSTITIAL] = BrowserApp.get()?.mSplashDefaultBrowserAfterInterstitial ?: true
            params[RC_SPLASH_INTERSTITIAL_ENABLED] = BrowserApp.get()?.mSplashInterstitialEnabled ?: true
            // Converts the enum back to the number used by the remote key: VARIANT_2 is reported
            // as 2, while a null BrowserApp or an unset field reports 5.
            val splashVariant = when (BrowserApp.get()?.mSplashDefaultBrowserVariant) {
                OnboardingVariantView.Variant.VARIANT_1 -> 1
                OnboardingVariantView.Variant.VARIANT_2 -> 2
                OnboardingVariantView.Variant.VARIANT_3 -> 3
                OnboardingVariantView.Variant.VARIANT_4 -> 4
                OnboardingVariantView.Variant.VARIANT_5 -> 5
                else -> 5
            }
            params[RC_SPLASH_DEFAULT_BROWSER_VARIANT] = splashVariant
            
            params[RC_SWITCH_SAVE_APPMETRICA] = BrowserApp.get()?.mSwitchSaveAppmetrica ?: false
            params[RC_SWITCH_START_PAGE_MOST_VISITED] = BrowserApp.get()?.mSwitchStartPageMostVisited ?: false
            params[RC_SWITCH_START_PAGE_TREND_VIDEO] = BrowserApp.get()?.mSwitchStartPageTrendVideo ?: true
            params[RC_SWITCH_DEFAULT_PROXY_ENABLED] = BrowserApp.get()?.mSwitchDefaultProxyEnabled ?: true
            params[RC_SWITCH_VIDEO_ACTION] = BrowserApp.get()?.mSwitchVideoAction ?: true

            // Yields the StartPageCategoryVariant value itself, or the Int 0 when the BrowserApp
            // chain yields null.
            params[RC_START_PAGE_CATEGORY_SEQUENCE_VARIANT] = BrowserApp.get()?.mStartPageCategoryVariant ?: 0
            params[RC_PREMIUM_VARIANT] = premiumVariant ?: DEFAULT_PREMIUM_VARIANT

            // These parameter names differ from the RC_ keys that the same values are fetched and
            // stored under.
            params["is_enabled_my_video_ads"] = isEnabledMyVideoAds ?: DEFAULT_IS_ENABLED_MY_VIDEO_ADS
            params["is_enabled_my_video_ads_ref"] = isEnabledMyVideoAdsRef ?: DEFAULT_IS_ENABLED_MY_VIDEO_ADS_REF

            params["is_enabled_my_video_warning"] = isEnabledMyVideoWarning ?: DEFAULT_IS_ENABLED_MY_VIDEO_WARNING
            params["is_enabled_my_video_warning_ref"] = isEnabledMyVideoWarningRef ?: DEFAULT_IS_ENABLED_MY_VIDEO_WARNING_REF

            params["inter_interval_my_video"] = interIntervalMyVideo ?: DEFAULT_INTER_INTERVAL_MY_VIDEO
            params["inter_interval_my_video_ref"] = interIntervalMyVideoRef ?: DEFAULT_INTER_INTERVAL_MY_VIDEO_REF

            AnalyticUtils.sendEvent(eventName, false, params)
        }

        /**
         * Copies every fetched value to where it goes: BrowserApp fields for flags used only in
         * this process, the private setters for values that must survive restarts, and last the
         * UserX switch. It runs only from initRemoteConfig's success branch, after activation, so
         * each get call returns the active value. With neither a remote value nor an in-app
         * default, Firebase returns false for booleans and 0 for longs. When BrowserApp.get()
         * returns null, every BrowserApp write is skipped, but the persisted values are still
         * written.
         */
        private fun fetchConfigs(context: Context, remoteConfig: FirebaseRemoteConfig) {
            val adInterAll: Boolean = remoteConfig.getBoolean(RC_AD_INTER_ALL)
            val adInterAllRef: Boolean = remoteConfig.getBoolean(RC_AD_INTER_ALL_REF)
            val adInterRedirect: Boolean = remoteConfig.getBoolean(RC_AD_INTER_REDIRECT)
            val adInterRedirectRef: Boolean = remoteConfig.getBoolean(RC_AD_INTER_REDIRECT_REF)
            val adInterInterval: Long = remoteConfig.getLong(RC_AD_INTER_INTERVAL)
            val adInterIntervalRef: Long = remoteConfig.getLong(RC_AD_INTER_INTERVAL_REF)
            val adInterSplash: Boolean = remoteConfig.getBoolean(RC_AD_INTER_SPLASH)
            val adInterSplashRef: Boolean = remoteConfig.getBoolean(RC_AD_INTER_SPLASH_REF)
            val adNativeAll: Boolean = remoteConfig.getBoolean(RC_AD_NATIVE_ALL)
            val adNativeAllRef: Boolean = remoteConfig.getBoolean(RC_AD_NATIVE_ALL_REF)
            val adRewarded: Boolean = remoteConfig.getBoolean(RC_AD_REWARDED)
            val adRewardedRef: Boolean = remoteConfig.getBoolean(RC_AD_REWARDED_REF)
            
            // Флаги для управления AdMob и Applovin
            val isEnabledAdInterSplashAdmob: Boolean = remoteConfig.getBoolean(RC_AD_INTER_SPLASH_ADMOB)
            // These four flags are written to BrowserApp before the other ad flags, each through
            // its own null-checked BrowserApp.get() call.
            val isEnabledAdInterSplashAdmobRef: Boolean = remoteConfig.getBoolean(RC_AD_INTER_SPLASH_ADMOB_REF)
            val isEnabledAdInterRedirectApplovin: Boolean = remoteConfig.getBoolean(RC_AD_INTER_REDIRECT_APPLOVIN)
            val isEnabledAdInterRedirectApplovinRef: Boolean = remoteConfig.getBoolean(RC_AD_INTER_REDIRECT_APPLOVIN_REF)
            
            BrowserApp.get()?.mIsAdInterSplashAdmob = isEnabledAdInterSplashAdmob
            BrowserApp.get()?.mIsAdInterSplashAdmobRef = isEnabledAdInterSplashAdmobRef
            BrowserApp.get()?.mIsAdInterRedirectApplovin = isEnabledAdInterRedirectApplovin
            BrowserApp.get()?.mIsAdInterRedirectApplovinRef = isEnabledAdInterRedirectApplovinRef
            
            // All values were read into locals above, so a null BrowserApp skips only these
            // writes, not the reads.
            BrowserApp.get()?.mAdInterAll = adInterAll
            BrowserApp.get()?.mAdInterAllRef = adInterAllRef
            BrowserApp.get()?.mAdInterRedirect = adInterRedirect
            BrowserApp.get()?.mAdInterRedirectRef = adInterRedirectRef
            BrowserApp.get()?.mAdInterInterval = adInterInterval
            BrowserApp.get()?.mAdInterIntervalRef = adInterIntervalRef
            BrowserApp.get()?.mAdInterSplash = adInterSplash
            BrowserApp.get()?.mAdInterSplashRef = adInterSplashRef
            BrowserApp.get()?.mAdNativeAll = adNativeAll
            BrowserApp.get()?.mAdNativeAllRef = adNativeAllRef
            BrowserApp.get()?.mAdRewarded = adRewarded
            BrowserApp.get()?.mAdRewardedRef = adRewardedRef

            // Each warning flag is read and written in turn, with no dependence on the other.
            val adWarning: Boolean = remoteConfig.getBoolean(RC_AD_WARNING)
            BrowserApp.get()?.mAdWarningEnabled = adWarning

            val adWarningRef: Boolean = remoteConfig.getBoolean(RC_AD_WARNING_REF)
            BrowserApp.get()?.mAdWarningEnabledRef = adWarningRef

            // Unlike the BrowserApp fields, the values below go through the setters, which cache
            // them and persist them for the next launch's getters.
            setPremiumVariant(context, remoteConfig.getLong(RC_PREMIUM_VARIANT))
            
            setIsEnabledMyVideoAds(context, remoteConfig.getBoolean(RC_AD_INTER_MYVIDEO_SITE))
            setIsEnabledMyVideoAdsRef(context, remoteConfig.getBoolean(RC_AD_INTER_MYVIDEO_SITE_REF))

            setIsEnabledMyVideoWarning(context, remoteConfig.getBoolean(RC_AD_INTER_MYVIDEO_WARNING))
            setIsEnabledMyVideoWarningRef(context, remoteConfig.getBoolean(RC_AD_INTER_MYVIDEO_WARNING_REF))

            setInterIntervalMyVideo(context, remoteConfig.getLong(RC_AD_INTER_MYVIDEO_INTERVAL))
            setInterIntervalMyVideoRef(context, remoteConfig.getLong(RC_AD_INTER_MYVIDEO_INTERVAL_REF))

            // A missing key gives 0 here, which is stored and then returned by getStartPageVariant
            // in place of the fallback 3.
            setStartPageVariant(context, remoteConfig.getLong(RC_START_PAGE_VARIANT))

            val pageCategorySequenceVariant: Long = remoteConfig.getLong(RC_START_PAGE_CATEGORY_SEQUENCE_VARIANT)
            // Maps the Long onto the enum: 0 to 5 pick the matching variant, and any other number,
            // such as 7 or -1, gives VARIANT_0.
            BrowserApp.get()?.mStartPageCategoryVariant = when (pageCategorySequenceVariant) {
                0L -> StartPageCategoryVariant.VARIANT_0
                1L -> StartPageCategoryVariant.VARIANT_1
                2L -> StartPageCategoryVariant.VARIANT_2
                3L -> StartPageCategoryVariant.VARIANT_3
                4L -> StartPageCategoryVariant.VARIANT_4
                5L -> StartPageCategoryVariant.VARIANT_5
                else -> StartPageCategoryVariant.VARIANT_0
            }

            // Stored as the raw Long with no range check, so any number the remote side sends
            // reaches BrowserApp unchanged.
            val pinnedSitesVariant: Long = remoteConfig.getLong(RC_START_PAGE_PINNED_SITES_VARIANT)
            BrowserApp.get()?.mStartPagePinnedSitesVariant = pinnedSitesVariant
            
            // Инициализация настроек DefaultBrowserSplash
            val splashDefaultBrowserEnabled: Boolean = remoteConfig.getBoolean(RC_SPLASH_DEFAULT_BROWSER_ENABLED)
            BrowserApp.get()?.mSplashDefaultBrowserEnabled = splashDefaultBrowserEnabled
            
            val splashDefaultBrowserAfterInterstitial: Boolean = remoteConfig.getBoolean(RC_SPLASH_DEFAULT_BROWSER_AFTER_INTERSTITIAL)
            BrowserApp.get()?.mSplashDefaultBrowserAfterInterstitial = splashDefaultBrowserAfterInterstitial
            
            val splashInterstitialEnabled: Boolean = remoteConfig.getBoolean(RC_SPLASH_INTERSTITIAL_ENABLED)
            BrowserApp.get()?.mSplashInterstitialEnabled = splashInterstitialEnabled
            
            // Read here but converted only after the start page flag below; neither step depends
            // on the other, so the order does not change the result.
            val splashDefaultBrowserVariant: Long = remoteConfig.getLong(RC_SPLASH_DEFAULT_BROWSER_VARIANT)
            
            // Инициализация настроек DefaultBrowserStartPage
            val startPageDefaultBrowserEnabled: Boolean = remoteConfig.getBoolean(RC_START_PAGE_DEFAULT_BROWSER_ENABLED)
            BrowserApp.get()?.mStartPageDefaultBrowserEnabled = startPageDefaultBrowserEnabled
            
            // 1 to 5 choose the matching variant; anything else, including the 0 returned for a
            // missing key, gives VARIANT_3.
            BrowserApp.get()?.mSplashDefaultBrowserVariant = when (splashDefaultBrowserVariant) {
                1L -> OnboardingVariantView.Variant.VARIANT_1
                2L -> OnboardingVariantView.Variant.VARIANT_2
                3L -> OnboardingVariantView.Variant.VARIANT_3
                4L -> OnboardingVariantView.Variant.VARIANT_4
                5L -> OnboardingVariantView.Variant.VARIANT_5
                else -> OnboardingVariantView.Variant.VARIANT_3
            }
            
            
            // Инициализация настроек переключателей
            val switchSaveAppmetrica: Boolean = remoteConfig.getBoolean(RC_SWITCH_SAVE_APPMETRICA)
            // Like the other switches below, the value is copied to BrowserApp only and is not
            // persisted, so on a launch without a successful fetch BrowserApp keeps whatever it
            // was initialised with.
            BrowserApp.get()?.mSwitchSaveAppmetrica = switchSaveAppmetrica
            
            val switchStartPageMostVisited: Boolean = remoteConfig.getBoolean(RC_SWITCH_START_PAGE_MOST_VISITED)
            BrowserApp.get()?.mSwitchStartPageMostVisited = switchStartPageMostVisited
            
            val switchStartPageTrendVideo: Boolean = remoteConfig.getBoolean(RC_SWITCH_START_PAGE_TREND_VIDEO)
            BrowserApp.get()?.mSwitchStartPageTrendVideo = switchStartPageTrendVideo
            
            val switchDefaultProxyEnabled: Boolean = remoteConfig.getBoolean(RC_SWITCH_DEFAULT_PROXY_ENABLED)
            BrowserApp.get()?.mSwitchDefaultProxyEnabled = switchDefaultProxyEnabled
            
            val switchVideoAction: Boolean = remoteConfig.getBoolean(RC_SWITCH_VIDEO_ACTION)
            BrowserApp.get()?.mSwitchVideoAction = switchVideoAction

            // Инициализация UserX
            val userxEnabled: Boolean = remoteConfig.getBoolean(RC_USERX_ENABLED)
            // Checked on every successful fetch, so another successful initRemoteConfig call with
            // the flag still true calls UserX.init again.
            if (userxEnabled) {
                Log.d("RC_DEBUG", "UserX enabled")
                UserX.init("YOUR_USERX_API_KEY")
            } else {
                Log.d("RC_DEBUG", "UserX disabled")
            }
        }

        /**
         * Returns the key unchanged, so every stored preference uses the Remote Config key as its
         * name; changing the mapping would leave values written by earlier launches under keys no
         * getter reads.
         */
        private fun getConfigName(config: String): String {
            return config
        }
    }
}
