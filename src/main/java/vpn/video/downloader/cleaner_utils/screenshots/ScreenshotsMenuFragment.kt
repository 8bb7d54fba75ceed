/*
 * Lists the files in the Screenshots folders under Pictures and DCIM on external storage, lets the
 * user select some and deletes them, with an interstitial ad shown around the cleanup when ads are
 * on. updateScreenshots and cleanScreenshots both scan on an RxJava io thread and apply the result
 * on the main thread, where the adapter, the empty and progress views and the total-size label are
 * updated. A clean runs showCleanProcess, deletes and rescans, then either calls hideCleanProcess
 * at once when ads are off, or loads an interstitial and races its callbacks against a 16-second
 * timer. canShowAd lets only one of those two paths publish the result. The Lottie animation's
 * visibility serves as the "clean in progress" marker that the ad callbacks check.
 */
package vpn.video.downloader.cleaner_utils.screenshots

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaScannerConnection
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AdsWrapper
import vpn.video.downloader.BrowserApp
import vpn.video.downloader.R
import vpn.video.downloader.di.getInjector
import vpn.video.downloader.utils.AdUtils
import vpn.video.downloader.utils.AnalyticUtils
import vpn.video.downloader.video.ImageData

/**
 * The callback must be set through init, normally via createFragment, before the view is created;
 * every use of it is null-safe, so without one the notifications are simply skipped.
 */
class ScreenshotsMenuFragment : Fragment(R.layout.screenshots_menu_view), ScreenshotsMenuView {

    private var callback: ScreenshotsMenuView.IMenuCallback? = null
    /**
     * Assigned in onAdsStartLoading during a clean with ads on, and read when the clean animation
     * ends and when the ad loads; it stays null until the first such clean.
     */
    private var interstitialAd: MaxInterstitialAd? = null
    override fun init(callback: ScreenshotsMenuView.IMenuCallback) {
        this.callback = callback
    }

    /**
     * Starts with an empty list, so the first updateScreenshots shows the progress bar; item
     * clicks do nothing.
     */
    private val screenshotsAdapter =
        ScreenshotsAdapter(java.util.ArrayList(), object : Listener {
            override fun onItemClicked(screenshot: ImageData) {
            }
        })
    /**
     * Holds every Rx subscription from both scans; onDestroyView and onDetach dispose them, so a
     * scan result is never applied after the view is gone.
     */
    private val mDisposables = mutableListOf<Disposable>()
    private var mAdLoader: AdUtils.AdLoader? = null
    /**
     * Byte total of the last completed scan, formatted by ImageData.getFileSize into tvSizeFound.
     */
    private var allScreenshotSize = 0.0
    /**
     * Shared between onAdLoaded and the timer in startAdTimer: whichever runs first sets it to
     * false and publishes the cleaned list, and the other then does nothing.
     */
    private var canShowAd = true

    override fun updateAd() {
    }

    /**
     * Rescans on every resume, so files added or removed while the screen was away appear when the
     * user returns.
     */
    override fun onResume() {
        super.onResume()
        Log.d(TAG,"onResume")
        updateScreenshots()
    }

    override fun updateScreenshots() {
        Log.d(TAG,"updateVideoList")
        // The progress bar replaces the list only while nothing has been loaded yet; on later
        // rescans the old list stays visible until the new one arrives.
        if (screenshotsAdapter.isEmpty) {
            requireView().findViewById<RecyclerView>(R.id.rvPhotos).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvListIsEmpty).visibility = View.GONE
            requireView().findViewById<ProgressBar>(R.id.pbScreenshots).visibility = View.VISIBLE
            Log.d(TAG,"pbScreenshots is visible")
        }
        // Summed on the io thread and read only in the subscribe block, which runs after the
        // callable has finished.
        var scanSize = 0.0
        mDisposables.add(Single.fromCallable {
            val screenshots = mutableListOf<ImageData>()
            // Every entry that listFiles returns is added, not only images; a missing or
            // unreadable folder yields an empty list rather than an error. For example, files of
            // 1,000,000 and 500,000 bytes give a scanSize of 1,500,000.0.
            for (video in getListFiles()) {
                screenshots.add(ImageData(video))
                scanSize += video.length()
            }
            for (video in getListFiles2()) {
                screenshots.add(ImageData(video))
                scanSize += video.length()
            }
            return@fromCallable screenshots
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { screenshots ->
                Log.d(TAG,"screenshotsAdapter.setData")
                // No error consumer is passed to subscribe, so an exception thrown during the scan
                // goes to RxJava's global error handler and none of this block runs.
                allScreenshotSize = scanSize
                requireView().findViewById<ProgressBar>(R.id.pbScreenshots).visibility = View.GONE
                if (screenshots.isEmpty()){
                    requireView().findViewById<TextView>(R.id.tvListIsEmpty).visibility = View.VISIBLE
                    requireView().findViewById<RecyclerView>(R.id.rvPhotos).visibility = View.GONE
                }else{
                    requireView().findViewById<TextView>(R.id.tvListIsEmpty).visibility = View.GONE
                    requireView().findViewById<RecyclerView>(R.id.rvPhotos).visibility = View.VISIBLE
                }
                screenshotsAdapter.setData(screenshots)
                requireView().findViewById<TextView>(R.id.tvSizeFound).text =
                    getString(R.string.found) + ": " + ImageData.getFileSize(allScreenshotSize)
            })
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(TAG,"onViewCreated")
        getInjector().inject(this)
        requireView().findViewById<RecyclerView>(R.id.rvPhotos).adapter = screenshotsAdapter
        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            AnalyticUtils.sendEvent("ScreenshotsOnBackClick")
            callback?.onBackClick()
        }
        // Select all and Deselect all swap visibility on each tap, so only one of the two is shown
        // at a time.
        requireView().findViewById<TextView>(R.id.tvSelectAll).setOnClickListener {
            requireView().findViewById<TextView>(R.id.tvSelectAll).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvDeselectAll).visibility = View.VISIBLE
            screenshotsAdapter.selectAll()
        }
        requireView().findViewById<TextView>(R.id.tvDeselectAll).setOnClickListener {
            requireView().findViewById<TextView>(R.id.tvDeselectAll).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvSelectAll).visibility = View.VISIBLE
            screenshotsAdapter.deselectAll()
        }
        requireView().findViewById<TextView>(R.id.tvClean).setOnClickListener {
            AnalyticUtils.sendEvent("Clear page: clean_screenshots", true)
            cleanScreenshots()
        }
        // This listener is used when ads are on: when the clean animation finishes, an already
        // loaded interstitial is shown, provided the fragment is still attached.
        requireView().findViewById<LottieAnimationView>(R.id.animationClean)
            .addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    callback?.onBoosterStart()
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (activity != null && interstitialAd != null && interstitialAd!!.isReady) {
                        callback?.onAdShow()
                        interstitialAd!!.showAd()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
        // The ad path needs both conditions: the "adRemoved" preference is not true, and the app
        // reports interstitials enabled. A null BrowserApp.get() therefore falls into the else
        // branch.
        if (context?.getSharedPreferences("adRemoved", Context.MODE_PRIVATE)?.getBoolean(
                "adRemoved",
                false
            ) != true && BrowserApp.get()?.isEnabledInterAllAd() == true
        ) {
            updateAd()

        } else {
            // Without ads, the listener above is replaced by one that only reports the start, and
            // repeatCount 0 makes the animation play once.
            requireView().findViewById<LottieAnimationView>(R.id.animationClean)
                .removeAllAnimatorListeners()
            requireView().findViewById<LottieAnimationView>(R.id.animationClean).repeatCount = 0
            requireView().findViewById<LottieAnimationView>(R.id.animationClean)
                .addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        callback?.onBoosterStart()
                    }

                    override fun onAnimationEnd(animation: Animator) {
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }
                })
        }
    }

    private fun showCleanProcess() {
        // The button is disabled before anything else, so a second tap cannot start another clean
        // while this one runs.
        requireView().findViewById<TextView>(R.id.tvClean).isEnabled = false
        // This clears the total until the rescan after deletion sets it.
        allScreenshotSize = 0.0
        requireView().findViewById<LottieAnimationView>(R.id.animationClean).visibility =
            View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvListIsEmpty).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.iv_back).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.tvSelectAll).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.tvDeselectAll).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.rvPhotos).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tvClean).visibility = View.GONE
        // From here until hideCleanProcess, the animation's VISIBLE state is what onAdLoaded and
        // onAdLoadFailed test to tell that a clean is still on screen.
        requireView().findViewById<LottieAnimationView>(R.id.animationClean).playAnimation()
    }

    private fun hideCleanProcess() {
        Log.d(TAG,"hideCleanProcess")
        requireView().findViewById<LottieAnimationView>(R.id.animationClean).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.iv_back).visibility = View.VISIBLE
        // tvSelectAll comes back only when items remain; tvDeselectAll, hidden in
        // showCleanProcess, stays hidden.
        if (screenshotsAdapter.isEmpty) {
            requireView().findViewById<TextView>(R.id.tvListIsEmpty).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.rvPhotos).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tvListIsEmpty).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvSelectAll).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.rvPhotos).visibility = View.VISIBLE
        }
        requireView().findViewById<TextView>(R.id.tvClean).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvClean).isEnabled = true
        // Paired with onBoosterStart from the animation listener; onDestroyView and onDetach also
        // send it.
        callback?.onBoosterEnd()
    }

    /**
     * Deletes the selected files, rescans both folders in the same background call, and then
     * decides on the main thread whether to go through an interstitial before showing the result.
     */
    private fun cleanScreenshots() {
        showCleanProcess()
        var cleanSize = 0.0
        mDisposables.add(Single.fromCallable {
            for (screenshot in screenshotsAdapter.getSelectedScreenshots()) {
                // The result of delete() is ignored; a file that cannot be deleted stays on disk,
                // so the rescan below lists it again.
                screenshot.file.delete()

                // Asks the media scanner to recheck the path, so the media index drops the deleted
                // file.
                MediaScannerConnection.scanFile(context, arrayOf(screenshot.file.toString()), null, null)
            }
            val screenshots = mutableListOf<ImageData>()
            for (video in getListFiles()) {
                screenshots.add(ImageData(video))
                cleanSize += video.length()
            }
            for (video in getListFiles2()) {
                screenshots.add(ImageData(video))
                cleanSize += video.length()
            }
            return@fromCallable screenshots
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { screenshots ->
                Log.d(TAG,"screenshotsAdapter.setData")
                allScreenshotSize = cleanSize
                // This is the reverse of the check in onViewCreated: when ads are removed or
                // interstitials are off, the list and total are applied and the animation is
                // hidden right away.
                if (context?.getSharedPreferences("adRemoved", Context.MODE_PRIVATE)
                        ?.getBoolean("adRemoved", false) == true || BrowserApp.get()
                        ?.isEnabledInterAllAd() == false
                ) {
                    screenshotsAdapter.setData(screenshots)
                    hideCleanProcess()
                    requireView().findViewById<TextView>(R.id.tvSizeFound).text =
                        getString(R.string.found) + ": " + ImageData.getFileSize(allScreenshotSize)
                } else {
                    // The timer starts before the ad load so a slow or failed load cannot leave
                    // the animation running. For example, if no ad loads within 16 s, the timer
                    // publishes the result; if one loads at 5 s, onAdLoaded publishes it and the
                    // timer later finds canShowAd false.
                    startAdTimer(screenshots)
                    canShowAd = true
                    AdsWrapper.loadInterstitial(requireActivity(), "cleaner_screenshots", "YOUR_AD_UNIT_ID", object : AdsWrapper.InterstitialAdListener(
                        "cleaner_screenshots", "YOUR_AD_UNIT_ID") {
                        override fun onAdsStartInitialization() {
                            Log.d(TAG, "onAdsStartInitialization")
                            super.onAdsStartInitialization()
                        }

                        override fun onAdsStartLoading(maxInterstitialAd: MaxInterstitialAd) {
                            super.onAdsStartLoading(maxInterstitialAd)
                            interstitialAd = maxInterstitialAd
                            Log.d(TAG, "onAdsStartLoading")
                        }

                        override fun onAdLoaded(maxAd: MaxAd?) {
                            super.onAdLoaded(maxAd)
                            Log.d(TAG, "onAdLoaded")
                            // The ad can arrive after the view is destroyed, and requireView would
                            // throw then.
                            if (view == null) return
                            if (canShowAd) {
                                canShowAd = false
                                // The result is applied only while the clean animation is still
                                // shown, that is, while this clean has not yet been finished by
                                // another path.
                                if (requireView().findViewById<LottieAnimationView>(R.id.animationClean).visibility==View.VISIBLE) {
                                    screenshotsAdapter.setData(screenshots)
                                    requireView().findViewById<TextView>(R.id.tvSizeFound).text =
                                        getString(R.string.found) + ": " + ImageData.getFileSize(
                                            allScreenshotSize
                                        )
                                    // The ad is shown only while the fragment is resumed and
                                    // ready; otherwise the result view is restored at once instead
                                    // of waiting.
                                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) && interstitialAd != null) {
                                            if (interstitialAd!!.isReady) {
                                                callback?.onAdShow()
                                                interstitialAd!!.showAd()
                                            } else {
                                                hideCleanProcess()
                                            }
                                    } else {
                                        hideCleanProcess()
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
                            callback?.onAdClosed()
                            hideCleanProcess()
                        }

                        override fun onAdClicked(maxAd: MaxAd?) {
                            super.onAdClicked(maxAd)
                            Log.d(TAG, "onAdClicked")
                            callback?.onAdClick()
                        }

                        override fun onAdLoadFailed(first: String?, second: MaxError?) {
                            super.onAdLoadFailed(first, second)
                            Log.d(TAG, "onAdLoadFailed: ${second?.message}")
                            AnalyticUtils.sendEvent("Screenshots screen: load interstitial failed. ${second?.message}")
                            // hideCleanProcess is not called here; the list and total are updated,
                            // but the animation stays up until the 16-second timer ends it, since
                            // canShowAd is still true.
                            if (view == null) return
                            if (requireView().findViewById<LottieAnimationView>(R.id.animationClean).visibility==View.VISIBLE) {
                                screenshotsAdapter.setData(screenshots)
                                requireView().findViewById<TextView>(R.id.tvSizeFound).text =
                                    getString(R.string.found) + ": " + ImageData.getFileSize(
                                        allScreenshotSize
                                    )
                            }
                        }

                        // If the ad cannot be shown, the result view is restored directly, because
                        // onAdHidden will not follow.
                        override fun onAdDisplayFailed(maxAd: MaxAd?, maxError: MaxError?) {
                            super.onAdDisplayFailed(maxAd, maxError)
                            Log.d(TAG, "onAdDisplayFailed")
                            hideCleanProcess()
                        }
                    })
                }
            })
    }

    // Shows the cleaning result without an ad if none has been shown within 16 seconds
    private var adTimerJob: Job? = null
    /**
     * Cancels any earlier timer first, so repeated cleans leave one pending timer at most;
     * lifecycleScope also cancels it when the fragment is destroyed.
     */
    private fun startAdTimer(screenshots: MutableList<ImageData>) {
        adTimerJob?.cancel()
        adTimerJob = lifecycleScope.launch {
            // 16 * 1000 milliseconds, i.e. 16 seconds.
            delay(16 * 1000)

            // withStarted waits until the fragment is at least STARTED, so a timer that expires
            // while the app is in the background applies the result only on return.
            withStarted {
                if (canShowAd) {
                    AnalyticUtils.sendEvent("Screenshot screen: skip ad after 16s")
                    canShowAd = false
                    screenshotsAdapter.setData(screenshots)
                    requireView().findViewById<TextView>(R.id.tvSizeFound).text =
                        getString(R.string.found) + ": " + ImageData.getFileSize(allScreenshotSize)
                    hideCleanProcess()
                }
            }
        }
    }

    /**
     * Resolves to the Pictures/Screenshots folder under the external storage root; getFolderDir2
     * does the same for DCIM/Screenshots.
     */
    private fun getFolderDir(): File {
        return File(Environment.getExternalStorageDirectory(), FOLDER_PATH)
    }

    private fun getFolderDir2(): File {
        return File(Environment.getExternalStorageDirectory(), FOLDER_PATH_2)
    }

    /**
     * listFiles returns null when the folder does not exist or cannot be read, and that case
     * becomes an empty list.
     */
    private fun getListFiles(): List<File> {
        return getFolderDir().listFiles()?.toList() ?: mutableListOf()
    }

    private fun getListFiles2(): List<File> {
        return getFolderDir2().listFiles()?.toList() ?: mutableListOf()
    }

    /**
     * These are instance properties initialized at construction, so they are set before any scan
     * calls the folder getters above.
     */
    private val FOLDER_PATH: String =
        Environment.DIRECTORY_PICTURES + File.separator + "Screenshots"
    private val FOLDER_PATH_2: String =
        Environment.DIRECTORY_DCIM + File.separator + "Screenshots"

    /**
     * Repeats the onDestroyView cleanup, so onBoosterEnd can reach the callback more than once,
     * even if no clean was running.
     */
    override fun onDetach() {
        super.onDetach()
        mAdLoader?.cancelLoad()
        for (disposable in mDisposables) {
            disposable.dispose()
        }
        callback?.onBoosterEnd()
    }

    /**
     * Disposing here stops pending scan results from calling requireView on a destroyed view; the
     * ad listener and timer are not disposed here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mAdLoader?.cancelLoad()
        for (disposable in mDisposables) {
            disposable.dispose()
        }
        callback?.onBoosterEnd()
    }

    companion object {
        private const val TAG = "ScreenshotsMenuFragment"
        @JvmStatic
        fun createFragment(callback: ScreenshotsMenuView.IMenuCallback): ScreenshotsMenuFragment {
            return ScreenshotsMenuFragment().also {
                it.init(callback)
            }
        }
    }
}
