/*
 * Sets up the application process and holds app-wide flags. onCreate tracks process foreground
 * state, cancels queued WorkManager jobs, stores the singleton and calls initialize. initialize
 * builds the Dagger component, starts Firebase and AppMetrica, posts a notification and installs
 * global crash and RxJava error handlers. Activity resume and pause callbacks share the
 * companion's applicationBackgrounded flag and a weak reference to the resumed activity, and use
 * them to detect app-level foreground and background changes with a 750 ms delay. Ad and feature
 * getters choose between a plain field and a "Ref" field based on the stored valid-UTM-source
 * flag, and companion helpers keep one-shot flags and referrer data in the SP_PROXY_BROWSER
 * preferences file.
 */
package vpn.video.downloader

import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.widget.RemoteViews

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.NotificationCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDexApplication
import androidx.work.Configuration
import androidx.work.WorkManager

import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreSettings
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import com.yandex.metrica.push.YandexMetricaPush

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.lang.ref.WeakReference
import java.net.SocketException
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

import vpn.video.downloader.di.AppComponent
import vpn.video.downloader.di.AppModule
import vpn.video.downloader.di.DaggerAppComponent
import vpn.video.downloader.splash.onboarding.OnboardingVariantView
import vpn.video.downloader.startpage.StartPageCategoryVariant
import vpn.video.downloader.startpage.StartPageType
import vpn.video.downloader.utils.AnalyticUtils
import vpn.video.downloader.utils.InfoService
import vpn.video.downloader.utils.InstallHelper

/**
 * Registers itself as the ActivityLifecycleCallbacks in initialize, and as Configuration.Provider
 * it supplies the configuration WorkManager asks for.
 */
class BrowserApp : MultiDexApplication(), Application.ActivityLifecycleCallbacks, Configuration.Provider {

    /**
     * Reads the companion appComponent on first access. Reading it before initialize assigns
     * appComponent throws UninitializedPropertyAccessException. After the first read it keeps that
     * instance.
     */
    val applicationComponent: AppComponent by lazy { appComponent }


    private var sInstance: BrowserApp? = null

    /**
     * Instance-level accessor backed by sInstance. The companion get() reads mInstance instead,
     * and that is the one collectionVideoPath uses.
     */
    fun get(): BrowserApp? {
        return sInstance
    }

    /**
     * WorkManager logs at INFO level and above with this configuration.
     */
    override fun getWorkManagerConfiguration(): Configuration {
        return Configuration.Builder()
            .setMinimumLoggingLevel(Log.INFO)
            .build()
    }

    /**
     * NotificationChannel exists only from API 26, so the caller guards this with an SDK check.
     * Returning the id lets the caller use the result directly as the builder's channel id.
     */
    private fun createNotificationChannel(channelId: String, channelName: String): String {
        // Recreating a channel with an existing id does not change its importance, so
        // IMPORTANCE_LOW stays fixed once the channel exists on a device.
        val chan = NotificationChannel(
                channelId,
                channelName, NotificationManager.IMPORTANCE_LOW
        )
        chan.lightColor = Color.BLUE
        chan.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        val service = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        service.createNotificationChannel(chan)
        return channelId
    }

    /**
     * Posts a notification with a custom layout. Tapping it opens MainActivity with the junk_clean
     * action. The fixed id 89 makes each call replace the previous notification rather than add
     * another.
     */
    private fun sendNotification(){
        val contentViews = RemoteViews(applicationContext.packageName, R.layout.custom_clean_notification)
        val intent = Intent(applicationContext, MainActivity::class.java)
        intent.action = "vpn.video.downloader.junk_clean"
        // From API 31 getActivity throws unless mutability is stated, hence the separate branch.
        // With request code 21 and FLAG_UPDATE_CURRENT, an existing matching PendingIntent is
        // reused and its extras are updated.
        val pending =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getActivity(
                    applicationContext,
                    21,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                )
            } else {
                PendingIntent.getActivity(
                    applicationContext,
                    21,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
        // Below API 26 there are no channels, so the bare id is passed and the builder ignores it.
        val notificationChannelId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel("DownloaderChannel", "Repeat Worker")
        } else {
            "DownloaderChannel"
        }
        val notification =
                NotificationCompat.Builder(applicationContext, notificationChannelId)
                        .setContentIntent(pending)
                        .setSmallIcon(R.drawable.ic_screenshot_trash)
                        .setCustomContentView(contentViews)
                        .build()
        (applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .notify(89, notification)
    }

    /**
     * The order matters. appComponent must be assigned before anything reads applicationComponent,
     * and FirebaseApp must be initialized before FirebaseFirestore.getInstance is called.
     */
    fun initialize() {
        // For Dagger initialization
        Log.d(TAG_TIME, "DaggerAppComponent start")
        appComponent = DaggerAppComponent
            .builder()
            .appModule(AppModule(this))
            .build()
        Log.d(TAG_TIME, "DaggerAppComponent end")

        Log.d(TAG_TIME, "FirebaseApp.initializeApp start")
        FirebaseApp.initializeApp(this)
        Log.d(TAG_TIME, "FirebaseApp.initializeApp end")
        // Firestore settings must be set before the instance is used for anything else, otherwise
        // the setter throws. With persistence off there is no local cache, so the document read
        // below goes to the server.
        FirebaseFirestore.getInstance().firestoreSettings = FirebaseFirestoreSettings.Builder().setPersistenceEnabled(false).build()

        InstallHelper.initialize(this)
        val context = this
        // Runs the remote read only while no value is stored. Once any listener writes a value,
        // later launches skip the read and keep that value.
        if (getSwitchStartPageSiteEnabled(context).isEmpty()) {
            FirebaseFirestore.getInstance().collection("start_page_url_switch").document("switch")
                .get()
                .addOnCompleteListener {
                    if (it.isSuccessful) {
                        Log.d("REFERRER", "enabled = " + it.result?.get("enabled"))
                        // For example, a document whose enabled field is false stores "disabled".
                        // A missing or non-Boolean field falls to true and stores "enabled".
                        val state = if (it.result?.get("enabled") as? Boolean ?: true) "enabled" else "disabled"
                        setSwitchStartPageSite(context, state)
                    } else {
                        // The complete listener also fires for failed and cancelled tasks, so the
                        // failure and cancel listeners below write the same "enabled" value again.
                        setSwitchStartPageSite(context, "enabled")
                    }
                }
                .addOnFailureListener {
                    it.printStackTrace()
                    setSwitchStartPageSite(context, "enabled")
                }
                .addOnCanceledListener {
                    setSwitchStartPageSite(context, "enabled")
                }
        }

        // AppMetrica activation and push init run on a new thread, off the main thread. Any
        // exception thrown inside is only printed by the error consumer.
        Completable.create {
            Log.d(TAG_TIME, "YandexMetrica start")
                // Creating an extended library configuration.
                val config = YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY")
                    .build()
                // Initializing the AppMetrica SDK.
                YandexMetrica.activate(applicationContext, config)
                // Automatic tracking of user activity.
                YandexMetrica.enableActivityAutoTracking(this)
                YandexMetricaPush.init(applicationContext)
                Log.d(TAG_TIME, "YandexMetrica end")
            }.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, {
                    it.printStackTrace()
                })

        // A Handler built without a Looper binds to the calling thread's looper, which is the main
        // thread here because onCreate calls this method. InfoService starts 3000 ms later.
        val hideApp = Handler()
        hideApp.postDelayed({
            InfoService.start(this)
        }, 3000)

        Log.d(TAG_TIME, "send notification start")
        sendNotification()
        Log.d(TAG_TIME, "send notification end")

        Log.d(TAG_TIME, "registerActivityLifecycleCallbacks start")
        registerActivityLifecycleCallbacks(this)
        Log.d(TAG_TIME, "registerActivityLifecycleCallbacks end")

        // pref is lateinit and gets its value only here. The most-free-server flag is forced to
        // true on every process start, overwriting whatever was stored before.
        pref = getSharedPreferences(SP_PROXY, MODE_PRIVATE)
        pref.edit().putBoolean(SP_PROXY_MOST_FREE_SERVER, true).apply()
        Log.d(TAG_TIME, "setThreadPolicy start")
        Log.d(TAG_TIME, "setThreadPolicy end")

        Log.d(TAG_TIME, "getDefaultUncaughtExceptionHandler start")
        // The previous handler is captured before it is replaced, so the new handler can delegate
        // to it instead of calling itself. If there was none, the process exits with status 2.
        val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        Log.d(TAG_TIME, "getDefaultUncaughtExceptionHandler end")

        Log.d(TAG_TIME, "setDefaultUncaughtExceptionHandler start")
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            if (defaultUncaughtExceptionHandler != null) {
                defaultUncaughtExceptionHandler.uncaughtException(thread, e)
            } else {
                System.exit(2)
            }
        }
        Log.d(TAG_TIME, "setDefaultUncaughtExceptionHandler end")

        // Once any handler is installed, undeliverable Rx errors go only to it. Only those that
        // point to a bug reach the thread's uncaught exception handler; the rest are logged.
        Log.d(TAG_TIME, "RxJavaPlugins start")
        // Set up a global RxJava error handler
        RxJavaPlugins.setErrorHandler { error ->
            var e: Throwable = error

            if (e is UndeliverableException) {
                e = e.cause ?: e
            }
            if (e is IOException || e is SocketException) {
                // fine, irrelevant network problem or API that throws on cancellation
                return@setErrorHandler
            }
            if (e is InterruptedException) {
                // fine, some blocking code was interrupted by a dispose call
                return@setErrorHandler
            }
            if (e is NullPointerException || e is IllegalArgumentException) {
                // likely a bug in the application
                Thread.currentThread().let { it.uncaughtExceptionHandler?.uncaughtException(it, e) }
                return@setErrorHandler
            }
            // Any other undeliverable error is only logged as a warning.
            Log.w(TAG, "Undeliverable exception received", e)
        }
        Log.d(TAG_TIME, "RxJavaPlugins end")
    }

    override fun onCreate() {
        // Calls super first, before any app setup runs.
        super.onCreate()
        Log.d(TAG_TIME, "onCreate")

        // isAppInForeground is true between the process-wide start and stop events, regardless of
        // which activity is showing.
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
                isAppInForeground = true
            }

            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
                isAppInForeground = false
            }
        })

        // Every WorkManager job queued by an earlier run is cancelled on each process start.
        WorkManager.getInstance(this).cancelAllWork()
        // mInstance is set before initialize, so companion get() and collectionVideoPath return
        // this instance during and after initialization.
        mInstance = this
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
                isAppInForeground = true
            }

            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
                isAppInForeground = false
            }
        })

        initialize()

    }

    /**
     * For an is-prefixed property, Kotlin would name the setter setDefaultBrowserSetup. This
     * annotation renames it for Java callers.
     */
    @set:JvmName("setIsDefaultBrowserSetup")
    var isDefaultBrowserSetup = false

    /**
     * Always VARIANT_3, whatever the other fields hold.
     */
    val startPageVariant: StartPageType
        get() = StartPageType.VARIANT_3

    var mAdInterRedirect = false
    var mIsAdInterSplashAdmob: Boolean = true
    var mIsAdInterSplashAdmobRef: Boolean = true
    var mIsAdInterRedirectApplovin: Boolean = false
    var mIsAdInterRedirectApplovinRef: Boolean = true
    /**
     * Each of these getters reads the preferences file on every call. For example, when the stored
     * valid-UTM flag is true this returns mAdInterSplashRef, and otherwise mAdInterSplash.
     */
    val isEnabledInterSplashAd: Boolean
        get() = when (isValidUtmSource(this)) {
            true  -> mAdInterSplashRef
            false -> mAdInterSplash
        }

    val isEnabledInterSplashAdmobAd: Boolean
        get() = when (isValidUtmSource(this)) {
            true  -> mIsAdInterSplashAdmobRef
            false -> mIsAdInterSplashAdmob
        }

    /**
     * The default Java getter name, isEnabledInterAllAd, would clash with the function of the same
     * name declared below, so the getter is renamed.
     */
    @get:JvmName("enabledInterAllAd")
    val isEnabledInterAllAd: Boolean
        get() = when (isValidUtmSource(this)) {
            true  -> mAdInterAllRef
            false -> mAdInterAll
        }

    val isEnabledInterRedirectApplovinAd: Boolean
        get() = when (isValidUtmSource(this)) {
            true  -> mIsAdInterRedirectApplovinRef
            false -> mIsAdInterRedirectApplovin
        }

    /**
     * Gives callers an isEnabledInterAllAd() method that returns the same value as the property.
     */
    fun isEnabledInterAllAd() = isEnabledInterAllAd

    @get:JvmName("enabledNativeAllAd")
    val isEnabledNativeAllAd: Boolean
        get() = when (isValidUtmSource(this)) {
            true  -> mAdNativeAllRef
            false -> mAdNativeAll
        }

    /**
     * Same pattern as isEnabledInterAllAd: the property's getter is renamed so this function can
     * use the is-prefixed name.
     */
    fun isEnabledNativeAllAd() = isEnabledNativeAllAd

    val isEnabledRewardedAd: Boolean
        get() = when (isValidUtmSource(this)) {
            true  -> mAdRewardedRef
            false -> mAdRewarded
        }

    var  mAdInterRedirectRef: Boolean = true
    var  mAdInterSplash: Boolean = true
    var  mAdInterSplashRef: Boolean = true
    var mAdInterInterval = 60L
    var mAdInterIntervalRef = 20L
    var mAdNativeAll = true
    var mAdNativeAllRef = true
    var mAdRewarded = true
    var mAdRewardedRef = true
    /**
     * Picks 20 when the stored UTM flag is valid and 60 otherwise, unless those fields have been
     * changed.
     */
    val interstitialInterval: Long
        get() = when (isValidUtmSource(this)) {
            true  -> mAdInterIntervalRef
            false -> mAdInterInterval
        }

    var mAdWarningEnabled = true
    var mAdWarningEnabledRef = false
    var mSplashDefaultBrowserAfterInterstitial = true
    /**
     * With the defaults, the warning is on for users without a valid UTM source and off for users
     * with one.
     */
    val isWarningEnabled: Boolean
        get() {
            return when (isValidUtmSource(this)) {
                true -> mAdWarningEnabledRef
                false -> mAdWarningEnabled
            }
        }

    /**
     * Returns the Settings.Secure ANDROID_ID. On Android 8 and later this value is scoped to the
     * app signing key, user and device.
     */
    fun getDeviceId_2(): String {
        return Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
    }

    /**
     * collectionVideoPath in the companion reads this field, and falls back to the same constant
     * when there is no instance.
     */
    var mCollectionVideoPath = COLLECTION_VIDEOS_FUN
    var mSwitchVideoAction = true
    var mAdInterAll = true
    var mAdInterAllRef = true

    private lateinit var pref: SharedPreferences
    var mSwitchStartPageMostVisited = false
    /**
     * Starts as true and only becomes false after the first process-level stop event.
     */
    var isAppInForeground = true

    var mStartPagePinnedSitesVariant: Long = 1
    var mStartPageCategoryVariant = StartPageCategoryVariant.VARIANT_0
    var mSwitchSaveAppmetrica = false
    var mSwitchDefaultProxyEnabled = true
    var mDns1 = "8.8.4.4"
    var mDns2 = "8.8.8.8"

    var mStartPageDefaultBrowserEnabled = false
    var mSplashDefaultBrowserEnabled = false
    var mSplashInterstitialEnabled = true
    var mSplashDefaultBrowserVariant = OnboardingVariantView.Variant.VARIANT_3
    var mSwitchStartPageTrendVideo = true

    /**
     * Fires onEnterForeground only on a change from background to foreground.
     * applicationBackgrounded starts as true, so the first resume after process start counts as
     * entering the foreground.
     */
    private fun determineForegroundStatus() {
        if (applicationBackgrounded.get()) {
            onEnterForeground(applicationContext)
            applicationBackgrounded.set(false)
        }
    }

    /**
     * Decides 750 ms after a pause. If another activity resumed in the meantime,
     * currentActivityReference is no longer null and nothing happens. For example, pausing A and
     * resuming B 200 ms later sends no background event. Pausing the last activity sends one after
     * 750 ms.
     */
    private fun determineBackgroundStatus(activity: Activity) {
        val h = Handler(Looper.getMainLooper())
        val mainApp = this
        h.postDelayed({
            if (!applicationBackgrounded.get() &&
                    currentActivityReference == null) {
                applicationBackgrounded.set(true)
                onEnterBackground(mainApp.applicationContext)
            }
        }, INTERVAL_BACKGROUND_STATE_CHANGE)
    }

    override fun onActivityResumed(activity: Activity) {
        // Setting this reference is what cancels a pending background decision from an earlier
        // pause.
        currentActivityReference = WeakReference(activity)
        determineForegroundStatus()
    }

    override fun onActivityPaused(activity: Activity) {
        // Clearing the reference lets the delayed check in determineBackgroundStatus treat the app
        // as possibly backgrounded.
        currentActivityReference = null
        determineBackgroundStatus(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    companion object {

        /**
         * Assigned in initialize. Reading it before then throws
         * UninitializedPropertyAccessException.
         */
        @JvmStatic
        lateinit var appComponent: AppComponent

        const val TAG = "BrowserApp"
        const val TAG_TIME = "BrowserAppTime"
        /**
         * Holds the state shared by the foreground and background checks. It starts as true so the
         * first resume fires onEnterForeground.
         */
        private val applicationBackgrounded = AtomicBoolean(true)
        private var mInstance: BrowserApp? = null

        var previousInstalledAppList: List<PackageInfo> = emptyList()

        /**
         * The delay, in milliseconds, before a pause with no following resume counts as going to
         * the background.
         */
        private const val INTERVAL_BACKGROUND_STATE_CHANGE = 750L

        const val SP_PROXY_BROWSER = "sp_vpn_video_browser"
        const val SP_NEED_ONBOARDING = "need_onboarding"
        const val SP_NEED_SETUP_DEFAULT_BROWSER_ONBOARDING = "need_setup_default_browser_onboarding"
        const val SP_NEED_GUIDE = "need_guide"
        const val SP_NEED_TUTORIAL = "need_tutorial"
        const val SP_IS_VALID_UTM_SOURCE = "is_valid_utm_source"
        const val SP_IS_UTM_MEDIUM_CLEAN = "is_utm_medium_clean"
        const val SP_UTM_SOURCE = "utm_source"
        const val COLLECTION_VIDEOS_FUN = "my_videos"

        val collectionVideoPath: String
            get() = get()?.mCollectionVideoPath ?: COLLECTION_VIDEOS_FUN

        /**
         * Companion init runs when the BrowserApp class is initialized, before any instance's
         * onCreate. It turns off AppCompat's loading of vector drawables from resources.
         */
        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(false)
        }

        /**
         * Each of these onboarding flags reads as true until its setNo... function stores false.
         * None of the shown functions sets a flag back to true, so each one switches off only once
         * per install.
         */
        fun isNeedOnboarding(context: Context): Boolean {
            return context.getSharedPreferences(SP_PROXY_BROWSER, Context.MODE_PRIVATE)
                .getBoolean(SP_NEED_ONBOARDING, true)
        }

        fun setNoNeedOnboarding(context: Context) {
            context.getSharedPreferences(SP_PROXY_BROWSER, Context.MODE_PRIVATE).edit()
                .putBoolean(SP_NEED_ONBOARDING, false).apply()
        }

        fun isNeedDefaultBrowserOnboarding(context: Context): Boolean {
            return context.getSharedPreferences(SP_PROXY_BROWSER, Context.MODE_PRIVATE)
                .getBoolean(SP_NEED_SETUP_DEFAULT_BROWSER_ONBOARDING, true)
        }

        fun setNoNeedDefaultBrowserOnboarding(context: Context) {
            context.getSharedPreferences(SP_PROXY_BROWSER, Context.MODE_PRIVATE).edit()
                .putBoolean(SP_NEED_SETUP_DEFAULT_BROWSER_ONBOARDING, false).apply()
        }

        fun isNeedGuide(context: Context): Boolean {
            return context.getSharedPreferences(SP_PROXY_BROWSER, Context.MODE_PRIVATE)
                .getBoolean(SP_NEED_GUIDE, true)
        }

        fun setNoNeedGuide(context: Context) {
            context.getSharedPreferences(SP_PROXY_BROWSER, Context.MODE_PRIVATE).edit()
                .putBoolean(SP_NEED_GUIDE, false).apply()
        }

        fun isNeedTutorial(context: Context): Boolean {
            return context.getSharedPreferences(SP_PROXY_BROWSER, Context.MODE_PRIVATE)
                .getBoolean(SP_NEED_TUTORIAL, true)
        }

        fun setNoNeedTutorial(context: Context) {
            context.getSharedPreferences(SP_PROXY_BROWSER, Context.MODE_PRIVATE).edit()
                .putBoolean(SP_NEED_TUTORIAL, false).apply()
        }

        /**
         * Stores the flag and sends a UserWithReferrer analytics event on every call, repeated
         * calls included. The stored flag decides which field every Ref-aware getter returns.
         */
        fun setValidUtmSource(context: Context, isValid: Boolean) {
            context.getSharedPreferences(SP_PROXY_BROWSER, Context.MODE_PRIVATE).edit()
                .putBoolean(SP_IS_VALID_UTM_SOURCE, isValid).apply()
            val eventParams: MutableMap<String, Any> = HashMap()
            eventParams["value"] = isValid
            AnalyticUtils.sendEvent("UserWithReferrer", true, eventParams)
        }

        fun setIstUtmMediumClean(context: Context, isValid: Boolean) {
            context.getSharedPreferences(SP_PROXY_BROWSER, Context.MODE_PRIVATE).edit()
                .putBoolean(SP_IS_UTM_MEDIUM_CLEAN, isValid).apply()

        }

        fun saveUtmSource(context: Context, utmSource: String) {
            context.getSharedPreferences(SP_PROXY_BROWSER, Context.MODE_PRIVATE).edit()
                .putString(SP_UTM_SOURCE, utmSource).apply()
        }

        /**
         * Returns an empty string when no source has been saved.
         */
        fun getUtmSource(context: Context): String {
            return context.getSharedPreferences(SP_PROXY_BROWSER, Context.MODE_PRIVATE)
                .getString(SP_UTM_SOURCE, "") ?: ""
        }

        /**
         * Defaults to false, so getters use the non-Ref fields until a valid source is recorded.
         */
        fun isValidUtmSource(context: Context): Boolean {
            return context.getSharedPreferences(SP_PROXY_BROWSER, Context.MODE_PRIVATE)
                .getBoolean(SP_IS_VALID_UTM_SOURCE, false)
        }

        fun isUtmMediumClean(context: Context): Boolean {
            return context.getSharedPreferences(SP_PROXY_BROWSER, Context.MODE_PRIVATE)
                .getBoolean(SP_IS_UTM_MEDIUM_CLEAN, false)
        }

        const val SP_PROXY = "proxyPreferences"
        const val SP_PROXY_MOST_FREE_SERVER =  "proxyPreferencesRandom"
        const val SP_SWITCH_START_PAGE_SITE_ENABLED = "switch_start_page_site_enabled"

        /**
         * Callers in this class store only "enabled" or "disabled", and the read in initialize
         * depends on nothing being stored before its first run.
         */
        fun setSwitchStartPageSite(context: Context, enabled: String) {
            context.getSharedPreferences(SP_PROXY_BROWSER, Context.MODE_PRIVATE).edit()
                .putString(SP_SWITCH_START_PAGE_SITE_ENABLED, enabled).apply()
        }

        fun getSwitchStartPageSiteEnabled(context: Context): String {
            return context.getSharedPreferences(SP_PROXY_BROWSER, Context.MODE_PRIVATE)
                .getString(SP_SWITCH_START_PAGE_SITE_ENABLED, "") ?: ""
        }

        fun get(): BrowserApp? {
            return mInstance
        }

        /**
         * Reads true before the first activity resume and during the 750 ms after a pause is
         * confirmed as backgrounding.
         */
        fun appInBackground(): Boolean {
            return applicationBackgrounded.get()
        }

        /**
         * Called only on a background-to-foreground change, so analytics session updates happen
         * once per return to the app and not once per activity resume.
         */
        fun onEnterForeground(context: Context) {
            Log.d("LOGI123451", "onEnterForeground")
            AnalyticUtils.tryUpdateAppSessionId(context)
        }

        fun onEnterBackground(context: Context) {
            Log.d("LOGI123451", "onEnterBackground")
            AnalyticUtils.updateAppLastTime(context)
        }

        @JvmStatic
        val isRelease: Boolean
            get() = true

        /**
         * Kept in the companion and weakly held, so a paused or destroyed activity is not kept
         * alive. Only its null or non-null state is checked.
         */
        private var currentActivityReference: WeakReference<Activity>? = null

        private fun logSubscribeResult(task: Task<Void?>) {
            val message = if (!task.isSuccessful) "Subscribe failed" else "Subscribed"
            Log.d(TAG, message)
        }
    }
}
