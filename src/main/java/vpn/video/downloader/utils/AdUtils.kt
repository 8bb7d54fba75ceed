/*
 * Wraps the AppLovin and Google Mobile Ads SDK calls used for ads: it starts the AppLovin SDK,
 * loads an interstitial with a deadline and bounded retries, and logs analytics events for
 * full-screen and native ad callbacks. loadInterstitial starts a Timer and then calls
 * tryLoadInterstitial. Its single load callback either retries, reports failure, or hands the ad
 * to the caller. Four local flags decide which of the timer, the SDK callbacks and cancelLoad gets
 * to report. The nested callback classes only send events through AnalyticUtils and leave the rest
 * to subclasses.
 */
package vpn.video.downloader.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.applovin.sdk.AppLovinSdk
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import java.util.Timer
import java.util.TimerTask

object AdUtils {

    private const val TAG = "AdUtils"

    /**
     * Holds the Timer of the most recent loadInterstitial call; each call replaces it, so it
     * refers only to the latest load.
     */
    var timer: Timer? = null

    fun initialize(context: Context, initializationListener: InitializationListener) {

        Log.d(TAG, "initialize")
        AnalyticUtils.sendEvent("ads: initialize")

        // The mediation provider and location setting are applied before initializeSdk is called,
        // and the listener is called from the SDK's completion block rather than here.
        AppLovinSdk.getInstance(context).setMediationProvider("max")
        AppLovinSdk.getInstance(context).settings.setLocationCollectionEnabled(false)
        AppLovinSdk.getInstance(context).initializeSdk {
            initializationListener.onAdsInitialized()
        }
    }

    /**
     * Loads one interstitial with up to maxTimes attempts inside a maxLoadingTime window in
     * milliseconds, and reports to loadCallback at most once: success, failure after the last
     * attempt, or failure when the timer fires first. With the defaults, a first load plus four
     * retries share 10 seconds. The returned AdLoader only makes later results be ignored; it does
     * not stop a request already sent to the SDK.
     */
    fun loadInterstitial(
        context: Context,
        adId: String,
        loadCallback: ILoadCallback,
        maxLoadingTime: Long = 10000,
        maxTimes: Int = 5
    ): AdLoader {

        Log.d(TAG, "loadInterstitial")

        // These flags are read by the main-thread post and the SDK callbacks.
        var isCanceled = false
        var isLoaded = false
        var isTimeUp = false
        var isFailed = false

        // One deadline covers all attempts together, not each attempt.
        val loadTimer = Timer()
        timer = loadTimer
        loadTimer.schedule(object : TimerTask() {
            override fun run() {
                Log.d(TAG, "timer: fired")
                // The flags are checked and the failure is delivered on the main looper.
                Handler(Looper.getMainLooper()).post {
                    if (isLoaded || isCanceled || isFailed) {

                    } else {
                        isTimeUp = true
                        loadCallback.onFailedToLoadInterstitial()
                    }
                }
            }
        }, maxLoadingTime)

        // Shared across retries because the same callback object is passed again.
        var retryCount = 0

        tryLoadInterstitial(context, adId, object : InterstitialAdLoadCallback() {

            override fun onAdFailedToLoad(adError: LoadAdError) {
                super.onAdFailedToLoad(adError)

                Log.d(TAG, "onAdFailedToLoad: isCanceled=" + isCanceled + "; isTimeUp=" + isTimeUp + ";")

                AnalyticUtils.sendEvent("Interstitial failed to load", false, HashMap<String, Any>().apply {
                    put("name", adId)
                    put("error_code", adError.code)
                    put("error_message", adError.message)
                })

                // The analytics event above is still sent after a cancel or timeout; only retries
                // and the caller's callback are suppressed.
                if (isCanceled) {
                    return
                }

                if (isTimeUp) {
                    return
                }

                Log.d(TAG, "onAdFailedToLoad: retryCount=" + retryCount)
                // Example with maxTimes = 5: failures one to four raise retryCount to 1..4 and
                // retry. The fifth raises it to 5, which is not below 5, so failure is reported
                // after five attempts. Passing this keeps retryCount and the flags.
                if (++retryCount < maxTimes) {
                    tryLoadInterstitial(context, adId, this)
                } else {
                    isFailed = true
                    // Stopping the timer prevents a second, timeout failure report.
                    loadTimer.cancel()
                    loadCallback.onFailedToLoadInterstitial()
                }
            }

            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                super.onAdLoaded(interstitialAd)

                Log.d(TAG, "onAdLoaded: isCanceled=" + isCanceled + "; isTimeUp=" + isTimeUp)

                AnalyticUtils.sendEvent("Interstitial loaded", false, HashMap<String, Any>().apply {
                    put("name", adId)
                })

                if (isCanceled) {
                    return
                }

                // An ad that arrives after the deadline is dropped, because the caller was already
                // told onFailedToLoadInterstitial.
                if (isTimeUp) {
                    return
                }

                // isLoaded is set so that a timer task already posted to the main looper sees it
                // and stays silent.
                isLoaded = true
                loadTimer.cancel()
                loadCallback.onSuccessLoadInterstitial(interstitialAd)
            }
        })

        return object : AdLoader {
            override fun cancelLoad() {
                Log.d(TAG, "cancelLoad")
                // After this, the timer is stopped and both SDK callbacks return early, so
                // loadCallback hears nothing further.
                loadTimer.cancel()
                isCanceled = true
            }
        }
    }

    private fun tryLoadInterstitial(
        context: Context,
        adId: String,
        interstitialAdLoadCallback: InterstitialAdLoadCallback
    ) {
        AnalyticUtils.sendEvent("Interstitial start load", false, HashMap<String, Any>().apply {
            put("name", adId)
        })

        InterstitialAd.load(context, adId, AdRequest.Builder().build(), interstitialAdLoadCallback)
    }

    /**
     * A subclass that overrides onAdsInitialized without calling super skips the log line and the
     * analytics event.
     */
    open class InitializationListener {
        open fun onAdsInitialized() {
            Log.d(TAG, "onAdsInitialized")
            AnalyticUtils.sendEvent("ads: initialized")
        }
    }


    interface ILoadCallback {
        fun onSuccessLoadInterstitial(interstitialAd: InterstitialAd)

        fun onFailedToLoadInterstitial()
    }

    interface AdLoader {
        fun cancelLoad()
    }

    /**
     * Each callback sends an event named from the enum constant, such as "INTERSTITIAL clicked" or
     * "REWARDED failed to show". The event carries adId, and for show failures it also carries the
     * error code and message.
     */
    abstract class CustomFullScreenContentCallback(
        val adId: String,
        val adType: AdType
    ) : FullScreenContentCallback() {
        override fun onAdClicked() {
            super.onAdClicked()
            Log.d(TAG, "onAdClicked")
            AnalyticUtils.sendEvent(adType.toString() + " clicked", false, HashMap<String, Any>().apply {
                put("name", adId)
            })
        }

        override fun onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent()
            Log.d(TAG, "onAdDismissedFullScreenContent")
            AnalyticUtils.sendEvent(adType.toString() + " dismissed", false, HashMap<String, Any>().apply {
                put("name", adId)
            })

        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            super.onAdFailedToShowFullScreenContent(adError)
            Log.d(TAG, "onAdFailedToShowFullScreenContent")
            AnalyticUtils.sendEvent(adType.toString() + " failed to show", false, HashMap<String, Any>().apply {
                put("name", adId)
                put("error_code", adError.code)
                put("error_message", adError.message)
            })
        }

        override fun onAdImpression() {
            super.onAdImpression()
            Log.d(TAG, "onAdImpression")
            AnalyticUtils.sendEvent(adType.toString() + " impression", false, HashMap<String, Any>().apply {
                put("name", adId)
            })
        }

        override fun onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent()
            Log.d(TAG, "onAdShowedFullScreenContent")

            AnalyticUtils.sendEvent(adType.toString() + " showed", false, HashMap<String, Any>().apply {
                put("name", adId)
            })
        }

        enum class AdType {
            INTERSTITIAL,
            REWARDED,
        }
    }

    /**
     * Follows the same pattern for native ads, with event names fixed to a NATIVE prefix and only
     * adId attached.
     */
    abstract class CustomNativeAdListener(val adId: String) : AdListener() {
        override fun onAdClicked() {
            super.onAdClicked()
            AnalyticUtils.sendEvent("NATIVE clicked", false, HashMap<String, Any>().apply {
                put("name", adId)
            })
        }

        override fun onAdClosed() {
            super.onAdClosed()
            AnalyticUtils.sendEvent("NATIVE closed", false, HashMap<String, Any>().apply {
                put("name", adId)
            })
        }

        override fun onAdFailedToLoad(adError: LoadAdError) {
            super.onAdFailedToLoad(adError)
            AnalyticUtils.sendEvent("NATIVE failed to load", false, HashMap<String, Any>().apply {
                put("name", adId)
            })
        }

        override fun onAdImpression() {
            super.onAdImpression()
            AnalyticUtils.sendEvent("NATIVE impression", false, HashMap<String, Any>().apply {
                put("name", adId)
            })
        }

        override fun onAdLoaded() {
            super.onAdLoaded()
            AnalyticUtils.sendEvent("NATIVE loaded", false, HashMap<String, Any>().apply {
                put("name", adId)
            })
        }

        override fun onAdOpened() {
            super.onAdOpened()
            AnalyticUtils.sendEvent("NATIVE ad opened", false, HashMap<String, Any>().apply {
                put("name", adId)
            })
        }
    }
}
