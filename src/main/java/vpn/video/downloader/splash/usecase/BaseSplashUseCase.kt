/*
 * Shared base for splash flows: each subclass decides, in start and the two interstitial
 * callbacks, which ISplashView screens to show and in what order. Delayed steps go through
 * postDelay, and removeCallbacks cancels all of them at once.
 */
package vpn.video.downloader.splash.usecase

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.android.gms.ads.interstitial.InterstitialAd
import vpn.video.downloader.splash.ISplashView

abstract class BaseSplashUseCase(protected val view: ISplashView) {

    companion object {
        private const val TAG = "BaseSplashUseCase"
    }

    init {
        Log.d(TAG, "variant: ${this::class.java}")
    }

    private val mHandlers: MutableList<Handler> = mutableListOf()

    fun removeCallbacks() {
        mHandlers.forEach { handler ->
            handler.removeCallbacksAndMessages(null)
        }
        mHandlers.clear()
    }

    /**
     * Each call makes its own main-looper Handler, so the step runs on the UI thread and can be
     * cancelled until removeCallbacks empties mHandlers.
     */
    protected fun postDelay(func: () -> Unit, timeMillis: Long) {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({ func() }, timeMillis)
        mHandlers.add(handler)
    }

    abstract fun start()

    abstract fun onInterstitialLoaded(interstitialAd: InterstitialAd)

    abstract fun onInterstitialFailedToLoad()
}
