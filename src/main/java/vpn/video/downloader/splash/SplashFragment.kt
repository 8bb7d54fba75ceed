/*
 * Shows the splash layout, copies flags from the launching intent into the "adRemoved" shared
 * preferences, and decides when and where to leave the splash. The host passes a callback and an
 * intent through init, usually via createFragment, before the view exists. onViewCreated then
 * injects dependencies and starts a Remote Config fetch that pushes interstitial settings into
 * BrowserApp. It also reads the ad-removed state; when ads are removed it schedules nextScreen
 * after SPLASH_PREMIUM_DELAY. A realtime-database read of configs/splash_premium_banner sets
 * isNeedPremiumBanner, which nextScreen weighs with the guide flag to choose between closeSplash
 * and openPremiumBanner.
 */
package vpn.video.downloader.splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import vpn.video.downloader.BrowserApp
import vpn.video.downloader.R
import vpn.video.downloader.di.getInjector
import vpn.video.downloader.notifications.DeferredPushManager
import vpn.video.downloader.notifications.PushMessage
import vpn.video.downloader.preference.UserPreferences
import vpn.video.downloader.proxy.ProxyViewModel
import vpn.video.downloader.utils.ProxyUtils

class SplashFragment : Fragment(), SplashView {

    /**
     * Every entry is disposed in both onDetach and onDestroyView.
     */
    private val mDisposables = ArrayList<Disposable>()

    private val SPLASH_DELAY: Long = 16000
    /**
     * Milliseconds to wait before nextScreen when ads are removed.
     */
    private val SPLASH_PREMIUM_DELAY: Long = 2000

    /**
     * Loaded from the "adRemoved" preference in onViewCreated. When true, nextScreen always closes
     * the splash instead of showing the premium banner.
     */
    private var adRemoved = false
    private var isBannerClicked = false
    /**
     * Set only when the intent carries a non-empty "data" string; it stops the premium-banner
     * config read.
     */
    private var isFromPushMessage = false
    /**
     * Filled asynchronously by getConfigs. If nextScreen runs before the database answers, this is
     * still false and the splash simply closes.
     */
    private var isNeedPremiumBanner = false

    @Inject
    protected lateinit var userPreferences: UserPreferences
    private var proxyViewModel: ProxyViewModel? = null

    /**
     * Holds the pending nextScreen post so onSaveInstanceState can cancel it.
     */
    private var mDelayHandler: Handler? = null
    private var callback: SplashView.ICallback? = null
    private var firebaseDatabase: FirebaseDatabase = FirebaseDatabase.getInstance()
    private var mPushDisposable: Disposable? = null
    /**
     * A plain field set by init; it is not written to any Bundle.
     */
    private var intent: Intent? = null

    @Inject
    internal lateinit var proxyUtils: ProxyUtils

    /**
     * Must run before onViewCreated, which reads both fields.
     */
    override fun init(callback: SplashView.ICallback, intent: Intent) {
        this.callback = callback
        this.intent = intent
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.activity_splash, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(TAG, "onViewCreated")
        // Injection has to happen before anything touches userPreferences or proxyUtils.
        getInjector(this).inject(this)
        initRemoteConfig()
        val pref = context?.getSharedPreferences("adRemoved", 0)

        // Reset first, so the flag is true only when the current intent's extras set it.
        pref?.edit()?.putBoolean("need_clear_history", false)?.apply()

        // A non-empty "data" string is stored as specificUrl with needSpecificUrl set, and the
        // launch is marked as coming from a push message.
        if (intent?.extras != null) {
            val url = intent?.extras?.getString("data", "") ?: ""
            if (url.isNotEmpty()) {
                isFromPushMessage = true
                pref?.edit()?.putBoolean("needSpecificUrl", true)?.apply()
                pref?.edit()?.putString("specificUrl", url)?.apply()
            }
            Log.d(TAG, "url: $url")

            // Bundle.getBoolean yields false for a missing key, so absent extras clear these
            // flags.
            pref?.edit()?.putBoolean(
                "need_clear_history", intent?.extras?.getBoolean("need_clear_history") ?: false)?.apply()
            pref?.edit()?.putBoolean(
                "need_video_folder", intent?.extras?.getBoolean("need_video_folder") ?: false)?.apply()

            pref?.edit()?.putBoolean(
                "need_video_folder", intent?.extras?.getBoolean("need_video_folder") ?: false)?.apply()
        }
        // Without the "adRemoved" key, both flags keep their false defaults.
        if (pref != null && pref.contains("adRemoved")) {
            isBannerClicked = pref.getBoolean("isBannerClicked", false)
            adRemoved = pref.getBoolean("adRemoved", false)
        }
        if (!adRemoved) {
            Log.d("SplashD", "loadAd")
        } else {
            Log.d("SplashD", "postDelayed")
            mDelayHandler = Handler()
            mDelayHandler?.postDelayed({ nextScreen() }, SPLASH_PREMIUM_DELAY)
        }
        // The premium-banner flag is only fetched for launches with ads that did not start from a
        // push URL.
        if (!adRemoved && !isFromPushMessage) {
            getConfigs()
        }
    }

    /**
     * One-shot read of configs/splash_premium_banner. The stored value is cast straight to
     * Boolean.
     */
    private fun getConfigs() {
        val myRef = firebaseDatabase.reference
        myRef.child("configs")
            .child("splash_premium_banner")
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    isNeedPremiumBanner = dataSnapshot.value as Boolean
                    Log.d("Splash", "isNeedPremiumBanner: $isNeedPremiumBanner")
                }

                override fun onCancelled(databaseError: DatabaseError) {
                    databaseError.toException().printStackTrace()
                }
            })
    }

    override fun onDetach() {
        super.onDetach()
        for (disposable in mDisposables) {
            disposable.dispose()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        for (disposable in mDisposables) {
            disposable.dispose()
        }
    }

    /**
     * Returns today's date at the given local hour, minute and second, in epoch milliseconds. The
     * millisecond field keeps the current value. Example: called at 14:30 with (9, 5, 0), it gives
     * today's 09:05:00.
     */
    fun getTime(hours: Int, minutes: Int, seconds: Int): Long {
        val date = Date()
        val calendar: Calendar = Calendar.getInstance()
        calendar.time = date
        calendar[Calendar.HOUR_OF_DAY] = hours
        calendar[Calendar.MINUTE] = minutes
        calendar[Calendar.SECOND] = seconds
        return calendar.time.time
    }

    /**
     * Builds the daily 09:05 message, with its delay counted from now. Example: at 22:00, today's
     * 09:05 has passed, so 24 h is added and dst1 ≈ 11 h 05 min = 39,900,000 ms.
     */
    private fun getFirstMessage(): PushMessage {
        val currentTime = Date().time
        Log.d(TAG, "currentTime: $currentTime")
        Log.d(
            TAG,
            "currentTime: " + SimpleDateFormat.getTimeInstance().format(Date(currentTime))
        )

        val st1 = getTime(9, 5, 0)
        Log.d(TAG, "st1: $st1")
        Log.d(TAG, "st1: " + SimpleDateFormat.getTimeInstance().format(Date(st1)))

        // If today's time has already passed, schedule for the same time tomorrow
        val st = if (currentTime > st1) st1 + 24 * 3600 * 1000 else st1
        // Delay in milliseconds; the next log shows it in whole minutes.
        val dst1 = st - currentTime
        Log.d(TAG, "dst1: $dst1")
        Log.d(TAG, "dst1: " + dst1 / (60 * 1000))

        val title = getString(R.string.notification_daily_title)
        val subtitle = getString(R.string.notification_daily_subtitle)
        val body = getString(R.string.notification_daily_body)
        val data = getString(R.string.notification_daily_data)

        // Passes dst1 as the delay and 86,400,000 ms (24 h) as the last numeric argument.
        return PushMessage(
            title,
            subtitle,
            body,
            dst1,
            "without_state",
            "specific_time",
            true,
            24 * 3600 * 1000.toLong(),
            data
        )
    }

    /**
     * Same as getFirstMessage but for 20:05. Example: at 14:00 the time is still ahead, so dst1 ≈
     * 6 h 05 min = 21,900,000 ms.
     */
    private fun getSecondMessage(): PushMessage {
        val currentTime = Date().time
        Log.d(TAG, "currentTime: $currentTime")
        Log.d(
            TAG,
            "currentTime: " + SimpleDateFormat.getTimeInstance().format(Date(currentTime))
        )

        val st1 = getTime(20, 5, 0)
        Log.d(TAG, "st1: $st1")
        Log.d(TAG, "st1: " + SimpleDateFormat.getTimeInstance().format(Date(st1)))

        // If today's time has already passed, schedule for the same time tomorrow
        val st = if (currentTime > st1) st1 + 24 * 3600 * 1000 else st1
        val dst1 = st - currentTime
        Log.d(TAG, "dst1: $dst1")
        Log.d(TAG, "dst1: " + dst1 / (60 * 1000))

        val title = getString(R.string.notification_daily_title)
        val subtitle = getString(R.string.notification_daily_subtitle)
        val body = getString(R.string.notification_daily_body)
        val data = getString(R.string.notification_daily_data)

        return PushMessage(
            title,
            subtitle,
            body,
            dst1,
            "without_state",
            "specific_time",
            true,
            24 * 3600 * 1000.toLong(),
            data
        )
    }

    private fun sendPushMessages() {
        // Disposing the earlier subscription keeps at most one send in flight.
        if (mPushDisposable !== null) mPushDisposable!!.dispose()

        val messages = ArrayList<PushMessage>()

        messages.add(getFirstMessage())
        messages.add(getSecondMessage())

        // When the fragment is detached, context is null, nothing is sent and mPushDisposable
        // becomes null.
        mPushDisposable = context?.applicationContext?.let {
            // The work runs on the io scheduler, and the result is logged on the main thread.
            DeferredPushManager.getInstance(it)
                .sendDeferredPushMessages(messages, "without_state", true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Log.d("ChatPresenter", "Push messages sent")
                }) { e -> e.printStackTrace() }
        }
    }

    /**
     * Fetches and activates Remote Config with default settings. Interstitials are enabled only
     * when "interstitial_30" equals "enabled". The interval comes from
     * "browser_interstitial_interval".
     */
    private fun initRemoteConfig() {
        val mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder().build()
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings)

        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val interstitial30Enabled = mFirebaseRemoteConfig.getString("interstitial_30")
                val browserInterstitialInterval = mFirebaseRemoteConfig.getLong("browser_interstitial_interval")

                Log.d("BrowserApp", "interstitial_30: $interstitial30Enabled")
                Log.d("BrowserApp", "browser_interstitial_interval: $browserInterstitialInterval")

                BrowserApp.get()?.setMInterstitialInterval(browserInterstitialInterval)
                BrowserApp.get()?.setMInterstitialEnabled(interstitial30Enabled == "enabled")

                Log.d("BrowserApp", "Config params ad_interstitial_enabled: ${BrowserApp.get()?.getMInterstitialEnabled()}")
                Log.d("BrowserApp", "Config params browser_interstitial_interval: ${BrowserApp.get()?.getMInterstitialInterval()}")

            } else {
                Log.d("BrowserApp", "Config params ad_interstitial_enabled: is wrong")
            }
        }
    }

    /**
     * Cancels any pending nextScreen, so no transition fires after state has been saved.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (mDelayHandler != null) {
            mDelayHandler?.removeCallbacksAndMessages(null)
            mDelayHandler = null
        }
    }

    /**
     * Example: ads present, banner flag true and no guide needed leads to openPremiumBanner. If
     * any one of these conditions flips, the splash closes instead. needGuide counts as false when
     * the fragment is detached.
     */
    private fun nextScreen() {
        val needGuide = context?.let { BrowserApp.isNeedGuide(it) } ?: false

        if (adRemoved || !isNeedPremiumBanner || needGuide) {
            callback?.closeSplash()
        } else {
            callback?.openPremiumBanner()
        }
    }

    companion object {

        private const val TAG = "SplashFragment"

        /**
         * Creates the fragment and calls init, so callback and intent are ready before
         * onViewCreated.
         */
        @JvmStatic
        fun createFragment(callback: SplashView.ICallback, intent: Intent) : SplashFragment {
            val fragment = SplashFragment()
            fragment.init(callback, intent)
            return fragment
        }
    }
}
