/*
 * Links interstitial ad events to the browser activity. Each event sends an analytics event, calls
 * the base listener, and then runs one of three runnables the caller supplies. Loading hands the
 * ad object to the activity. A successful load runs the loaded runnable and resets the activity's
 * shared retry counter. Display runs the action runnable and hiding runs the close runnable. A
 * load failure schedules a new load through the activity two seconds later, but only while the
 * activity is resumed and the counter is below 20.
 */
package vpn.video.downloader.browser.activity

import android.os.Handler
import android.util.Log
import androidx.lifecycle.Lifecycle
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import java.util.concurrent.TimeUnit
import unnamed.AdsWrapper
import vpn.video.downloader.utils.AnalyticUtils

internal class InterstitialAdCallback(
    placeName: String,
    private val activity: BrowserActivity,
    private val onLoadedRunnable: Runnable,
    private val onActionRunnable: Runnable,
    private val onCloseAdRunnable: Runnable,
) :
    AdsWrapper.InterstitialAdListener(placeName, "YOUR_INTERSTITIAL_AD_UNIT_ID") {
    override fun onAdsStartInitialization() {
        AnalyticUtils.sendEvent("Browser screen: Interstitial ad start initialization")
        super.onAdsStartInitialization()
    }

    override fun onAdsStartLoading(maxInterstitialAd: MaxInterstitialAd) {
        AnalyticUtils.sendEvent("Browser screen: Interstitial ad start loading")
        super.onAdsStartLoading(maxInterstitialAd)
        // The activity keeps this ad object, so it can reach the ad outside these callbacks.
        activity.maxInterstitialAd = maxInterstitialAd
    }

    override fun onAdLoaded(maxAd: MaxAd?) {
        Log.d("redirect_log", "onAdLoaded: " + placeName)
        AnalyticUtils.sendEvent("Browser screen: Interstitial ad loaded")
        super.onAdLoaded(maxAd)
        // Because a success resets the counter, the limit of 20 counts only the failures since the
        // last successful load.
        activity.retryAttempt = 0
        onLoadedRunnable.run()
    }

    override fun onAdDisplayed(maxAd: MaxAd?) {
        Log.d("redirect_log", "onAdDisplayed: " + placeName)
        AnalyticUtils.sendEvent("Browser screen: Interstitial ad displayed")

        super.onAdDisplayed(maxAd)
        onActionRunnable.run()
    }

    override fun onAdDisplayFailed(maxAd: MaxAd?, maxError: MaxError?) {
        AnalyticUtils.sendEvent("Browser screen: Interstitial ad display failed")
        super.onAdDisplayFailed(maxAd, maxError)
        onActionRunnable.run()
        // Both runnables run, action first and then close, so the caller's flow continues as if
        // the ad had been shown and then hidden.
        onCloseAdRunnable.run()
    }

    override fun onAdHidden(maxAd: MaxAd?) {
        AnalyticUtils.sendEvent("Browser screen: Interstitial ad hidden")
        super.onAdHidden(maxAd)
        onCloseAdRunnable.run()
    }

    override fun onAdLoadFailed(adUnitId: String?, maxError: MaxError?) {
        Log.d("redirect_log", "onAdLoadFailed: " + placeName + "; " + maxError?.message)
        AnalyticUtils.sendEvent("Browser screen: Interstitial ad load failed")
        super.onAdLoadFailed(adUnitId, maxError)
        Log.d("BrowserActivity", "onAdLoadFailed: " + maxError?.message)
        Log.d("BrowserActivity", "retryAttempt: " + activity.retryAttempt)

        // Once the limit is reached no retry is scheduled, and the counter stays at 20 until
        // onAdLoaded resets it.
        if (activity.retryAttempt >= 20) {
            AnalyticUtils.sendEvent("Browser screen: Interstitial ad load failed max retry attempt")
            return
        }
        // When the activity is not resumed, the failure is dropped: the counter does not change
        // and no reload is scheduled.
        if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            activity.retryAttempt++
            val retryDelay = TimeUnit.SECONDS.toMillis(2)
            val infoMap = mutableMapOf<String, Any>("retryAttempt" to activity.retryAttempt)
            AnalyticUtils.sendEvent("Browser screen: Interstitial ad load failed retry", false, infoMap)
            // If this is the third failure while the activity is resumed, the counter becomes 3
            // and the load is repeated 2000 ms later with the same place and runnables.
            Handler().postDelayed(
                { activity.loadInterstitial(placeName, onLoadedRunnable, onActionRunnable, onCloseAdRunnable) },
                retryDelay
            )
        }
    }
}
