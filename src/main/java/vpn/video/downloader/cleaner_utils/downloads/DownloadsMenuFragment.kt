/*
 * Lists every file under the public Downloads folder, including its subfolders, and lets the user
 * select and delete them. Scans run inside an RxJava Single on an io thread, and the results come
 * back on the main thread. There they feed DownloadsAdapter, and allDownloadsSize, the byte total,
 * is shown as the found size. Cleaning swaps the list for a Lottie animation, deletes the selected
 * files and rescans. It then shows the new list at once, or first tries an AppLovin MAX
 * interstitial through AdsWrapper. canShowAd is shared by the ad listener and a 16-second
 * coroutine timer so that only the first of them decides the outcome.
 */
package vpn.video.downloader.cleaner_utils.downloads

import android.animation.Animator
import android.content.Context
import android.media.MediaScannerConnection
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import android.widget.ImageView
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

class DownloadsMenuFragment : Fragment(R.layout.downloads_menu_view), DownloadsMenuView {
    /**
     * Sum of file lengths in bytes from the latest scan. It is added to on the io thread and read
     * on the main thread to build the found label.
     */
    @JvmField
    var allDownloadsSize = 0.0
    /**
     * Set by needUpdate and consumed on the next onResume, so each request causes one rescan
     * rather than one on every resume.
     */
    private var mNeedUpdate = false
    @JvmField
    var callback: DownloadsMenuView.IMenuCallback? = null
    @JvmField
    var interstitialAd: MaxInterstitialAd? = null
    private var mAdLoader: AdUtils.AdLoader? = null
    /**
     * One-shot flag shared by onAdLoaded and the ad timer. Whichever sees true first sets it false
     * and handles the result, so the list is filled and the ad decision made once per clean. It is
     * set to true again before each ad load.
     */
    @JvmField
    var canShowAd = true
    /**
     * With no context attached this reports false, so ads count as not removed.
     */
    private fun removedAd(): Boolean {
        val preferences = context?.getSharedPreferences("adRemoved", Context.MODE_PRIVATE)
        return preferences?.getBoolean("adRemoved", false) ?: false
    }

    /**
     * Starts empty, and its click listener does nothing. Selection is driven through selectAll,
     * deselectAll and getSelectedPhotos instead.
     */
    @JvmField
    val downloadsAdapter = DownloadsAdapter(
        ArrayList(),
        object : DownloadsAdapter.Listener {
            override fun onItemClicked(imageData: ImageData) {
            }
        }
    )
    /**
     * Holds every scan subscription so that onDestroyView and onDetach can dispose them before
     * results reach a view that no longer exists.
     */
    private var mDisposables: MutableList<Disposable> = ArrayList()
    private val folderDir: File
        private get() = File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS)

    /**
     * Recomputed on every read by walking the whole tree, so it is only read inside
     * Single.fromCallable, off the main thread.
     */
    private val listFiles: List<File>
        private get() {
            val list: MutableList<File> = ArrayList()
            scanFilesInFolder(folderDir) { file -> list.add(file) }
            return list
        }

    /**
     * Depth-first walk that reports regular files only, never directories. listFiles() returns
     * null for a missing or unreadable folder, and the ?. skips it, so a missing Downloads folder
     * gives an empty list instead of an exception.
     */
    fun scanFilesInFolder(folder: File, callback: (File) -> Unit) {
        folder.listFiles()?.forEach { file ->
            if (file.isDirectory) {
                scanFilesInFolder(file, callback)
            } else {
                callback.invoke(file)
            }
        }
    }

    /**
     * Only raises the flag; the rescan waits for onResume, when the view exists.
     */
    override fun needUpdate() {
        mNeedUpdate = true
    }

    override fun init(callback: DownloadsMenuView.IMenuCallback) {
        this.callback = callback
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume")
        // The flag is cleared before scanning, so a needUpdate that arrives during the scan
        // triggers another scan on a later resume.
        if (mNeedUpdate) {
            mNeedUpdate = false
            updateFiles()
        }
    }

    fun updateFiles() {
        Log.d(TAG, "updateVideoList")
        // The spinner appears only while the adapter is empty. A rescan of a non-empty list keeps
        // the old items on screen until the new ones arrive.
        if (downloadsAdapter.isEmpty) {
            requireView().findViewById<View>(R.id.rvDownloads).visibility = View.GONE
            requireView().findViewById<View>(R.id.tvListIsEmpty).visibility = View.GONE
            requireView().findViewById<View>(R.id.pbScreenshots).visibility = View.VISIBLE
            Log.d(TAG, "pbScreenshots is visible")
        }
        // Reset before the background sum starts, so the total counts only this scan.
        allDownloadsSize = 0.0
        // Each file becomes one ImageData and adds its length to the total; for example, files of
        // 1000 and 2500 bytes give 3500.0.
        val disposable = Single.fromCallable {
            val items = listFiles
            val dataList: MutableList<ImageData> = ArrayList()
            for (item in items) {
                dataList.add(ImageData(item))
                allDownloadsSize += item.length().toDouble()
            }
            dataList
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { dataList ->
                Log.d(TAG, "downloadsAdapter.setData")
                // Runs on the main thread. requireView() throws if the view is gone, which is why
                // subscriptions are disposed in onDestroyView.
                requireView().findViewById<View>(R.id.pbScreenshots).visibility = View.GONE
                if (dataList.isEmpty()) {
                    requireView().findViewById<View>(R.id.tvListIsEmpty).visibility = View.VISIBLE
                    requireView().findViewById<View>(R.id.rvDownloads).visibility = View.GONE
                } else {
                    requireView().findViewById<View>(R.id.tvListIsEmpty).visibility = View.GONE
                    requireView().findViewById<View>(R.id.rvDownloads).visibility = View.VISIBLE
                }
                downloadsAdapter.setData(dataList)
                // Label reads the found string, a colon, then the byte total formatted by
                // ImageData.getFileSize.
                requireView().findViewById<TextView>(R.id.tvSizeFound).text = getString(R.string.found) + ": " + ImageData.getFileSize(allDownloadsSize)
            }
        mDisposables.add(disposable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(TAG, "onViewCreated")
        // Injection runs before any listener is attached, so injected members are ready when the
        // first click arrives.
        getInjector(this).inject(this)
        requireView().findViewById<RecyclerView>(R.id.rvDownloads).adapter = downloadsAdapter

        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            callback?.onBackClick()
        }

        // Select all and Deselect all swap visibility, so after each tap only the opposite action
        // is offered.
        requireView().findViewById<TextView>(R.id.tvSelectAll).setOnClickListener {
            requireView().findViewById<TextView>(R.id.tvSelectAll).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvDeselectAll).visibility = View.VISIBLE
            downloadsAdapter.selectAll()
        }

        requireView().findViewById<TextView>(R.id.tvDeselectAll).setOnClickListener {
            requireView().findViewById<TextView>(R.id.tvDeselectAll).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvSelectAll).visibility = View.VISIBLE
            downloadsAdapter.deselectAll()
        }

        requireView().findViewById<TextView>(R.id.tvClean).setOnClickListener {
            AnalyticUtils.sendEvent("Clear page: clean_downloads", true)
            clearDownloads()
        }

        // The booster listener is only attached when interstitials are off or ads were removed
        if (!removedAd() && BrowserApp.get()?.isEnabledInterAllAd() != false) {
            return
        }
        // Clearing existing listeners leaves only the one added below. repeatCount 0 plays the
        // animation once, and each start reports onBoosterStart.
        requireView().findViewById<LottieAnimationView>(R.id.animationClean).removeAllAnimatorListeners()
        requireView().findViewById<LottieAnimationView>(R.id.animationClean).repeatCount = 0
        requireView().findViewById<LottieAnimationView>(R.id.animationClean).addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                callback?.onBoosterStart()
            }

            override fun onAnimationEnd(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    /**
     * The animation's visibility doubles as the marker of a clean in progress: onAdLoaded and
     * onAdLoadFailed check it before touching the list.
     */
    private fun showCleanProcess() {
        requireView().findViewById<TextView>(R.id.tvClean).isEnabled = false
        // Zeroed here because the background task in clearDownloads adds to the total without
        // resetting it.
        allDownloadsSize = 0.0
        requireView().findViewById<LottieAnimationView>(R.id.animationClean).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvListIsEmpty).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.rvDownloads).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.iv_back).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.tvSelectAll).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.tvDeselectAll).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tvClean).visibility = View.GONE
        requireView().findViewById<LottieAnimationView>(R.id.animationClean).playAnimation()
    }

    /**
     * Select all returns only when items remain, and Deselect all stays hidden, so after a clean
     * the toggle always starts in the select state. The callback then receives onBoosterEnd.
     */
    fun hideCleanProcess() {
        requireView().findViewById<TextView>(R.id.tvClean).isEnabled = true

        requireView().findViewById<LottieAnimationView>(R.id.animationClean).visibility = View.GONE

        requireView().findViewById<ImageView>(R.id.iv_back).visibility = View.VISIBLE
        if (downloadsAdapter.isEmpty) {
            requireView().findViewById<TextView>(R.id.tvListIsEmpty).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.rvDownloads).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tvListIsEmpty).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.rvDownloads).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvSelectAll).visibility = View.VISIBLE
        }
        requireView().findViewById<TextView>(R.id.tvClean).visibility = View.VISIBLE
        callback?.onBoosterEnd()
    }

    /**
     * Order matters: the selected files are deleted and reported to the media scanner first, so
     * the rescan that follows no longer finds them.
     */
    private fun clearDownloads() {
        showCleanProcess()
        val disposable = Single.fromCallable {
            for (data in downloadsAdapter.getSelectedPhotos()) {
                // The delete result is ignored; a file that cannot be deleted stays on disk and
                // reappears in the rescan.
                data.file.delete()
                // Passes no MIME types and no completion callback, so the scan request is
                // fire-and-forget.
                MediaScannerConnection.scanFile(
                    context,
                    arrayOf(data.file.toString()),
                    null,
                    null
                )
            }
            val items = listFiles
            val dataList: MutableList<ImageData> = ArrayList()
            for (item in items) {
                dataList.add(ImageData(item))
                allDownloadsSize += item.length().toDouble()
            }
            dataList
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { dataList ->
                Log.d(TAG, "downloadsAdapter.setData")
                val preferences = context?.getSharedPreferences("adRemoved", Context.MODE_PRIVATE)
                // With ads removed or interstitials switched off, the list is shown at once. A
                // null BrowserApp compares unequal to false, so that case takes the ad path.
                if (preferences?.getBoolean("adRemoved", false) == true || BrowserApp.get()?.isEnabledInterAllAd() == false) {
                    downloadsAdapter.setData(dataList)
                    hideCleanProcess()
                    requireView().findViewById<TextView>(R.id.tvSizeFound).text = getString(R.string.found) + ": " + ImageData.getFileSize(allDownloadsSize)
                    return@subscribe
                }
                // The timer starts before loading, so a slow or stalled load still ends the clean
                // screen after 16 seconds.
                startAdTimer(dataList)
                canShowAd = true
                AdsWrapper.loadInterstitial(requireActivity(),
                    "cleaner_downloads",
                    "YOUR_MAX_AD_UNIT_ID",
                    object : AdsWrapper.InterstitialAdListener("homepage", "YOUR_MAX_AD_UNIT_ID") {
                        override fun onAdsStartInitialization() {
                            Log.d(TAG, "onAdsStartInitialization")
                            super.onAdsStartInitialization()
                        }

                        override fun onAdsStartLoading(interstitialAd: MaxInterstitialAd) {
                            super.onAdsStartLoading(interstitialAd)
                            // Kept so onAdLoaded shows the instance that this load produced.
                            this@DownloadsMenuFragment.interstitialAd = interstitialAd
                            Log.d(TAG, "onAdsStartLoading")
                        }

                        override fun onAdLoaded(ad: MaxAd?) {
                            super.onAdLoaded(ad)
                            Log.d(TAG, "onAdLoaded")
                            // If the timer already fired, it has filled the list and closed the
                            // screen, so the loaded ad is ignored.
                            if (!canShowAd) return
                            canShowAd = false
                            // Returns when the view is gone (null) or the clean animation is no
                            // longer visible.
                            if (view?.findViewById<LottieAnimationView>(R.id.animationClean)?.visibility != View.VISIBLE) {
                                return
                            }
                            downloadsAdapter.setData(dataList)
                            requireView().findViewById<TextView>(R.id.tvSizeFound).text = getString(R.string.found) + ": " + ImageData.getFileSize(allDownloadsSize)
                            // The ad is shown only while the fragment is resumed; otherwise the
                            // clean screen simply closes.
                            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                                // This is the ad captured in onAdsStartLoading. If it is null,
                                // nothing is shown and the clean screen is closed.
                                this@DownloadsMenuFragment.interstitialAd?.let {
                                    if (it.isReady) {
                                        // Once the ad is showing, the clean screen closes through
                                        // onAdHidden or onAdDisplayFailed rather than here.
                                        callback?.onAdShow()
                                        it.showAd()
                                    } else {
                                        hideCleanProcess()
                                    }
                                } ?: hideCleanProcess()
                            } else {
                                hideCleanProcess()
                            }
                        }

                        override fun onAdDisplayed(ad: MaxAd?) {
                            super.onAdDisplayed(ad)
                            Log.d(TAG, "onAdDisplayed")
                        }

                        override fun onAdHidden(ad: MaxAd?) {
                            super.onAdHidden(ad)
                            Log.d(TAG, "onAdHidden")
                            // Closing the ad reports onAdClosed and restores the controls over the
                            // list filled in onAdLoaded.
                            callback?.onAdClosed()
                            hideCleanProcess()
                        }

                        override fun onAdClicked(ad: MaxAd?) {
                            super.onAdClicked(ad)
                            Log.d(TAG, "onAdClicked")
                            callback?.onAdClick()
                        }

                        override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
                            super.onAdLoadFailed(adUnitId, error)
                            Log.d(TAG, "onAdLoadFailed: ${error?.message}")
                            AnalyticUtils.sendEvent("Download screen: load interstitial failed. ${error?.message}")
                            // canShowAd stays true and the animation stays visible after a
                            // failure. The timer, on firing, then fills the list again and closes
                            // the clean screen.
                            if (view?.findViewById<LottieAnimationView>(R.id.animationClean)?.visibility != View.VISIBLE) {
                                return
                            }
                            downloadsAdapter.setData(dataList)
                            requireView().findViewById<TextView>(R.id.tvSizeFound).text = getString(R.string.found) + ": " + ImageData.getFileSize(allDownloadsSize)
                        }

                        override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
                            super.onAdDisplayFailed(ad, error)
                            Log.d(TAG, "onAdDisplayFailed")
                            hideCleanProcess()
                        }
                    })
            }
        mDisposables.add(disposable)
    }

    /**
     * A new clean cancels any earlier timer, so only one countdown runs at a time.
     */
    private var adTimerJob: Job? = null
    private fun startAdTimer(dataList: List<ImageData>) {
        adTimerJob?.cancel()
        adTimerJob = lifecycleScope.launch {
            // 16000 ms is the 16 seconds named in the analytics event.
            delay(16000L)
            // withStarted waits until the lifecycle is at least STARTED before running the block,
            // so the UI is never touched while the fragment is stopped. lifecycleScope cancels the
            // job on destroy.
            lifecycle.withStarted {
                if (canShowAd) {
                    AnalyticUtils.sendEvent("Download screen: skip ad after ${16}s")
                    canShowAd = false
                    downloadsAdapter.setData(dataList)
                    requireView().findViewById<TextView>(R.id.tvSizeFound).text = getString(R.string.found) + ": " + ImageData.getFileSize(allDownloadsSize)
                    hideCleanProcess()
                }
            }
        }
    }

    /**
     * Both teardown callbacks dispose the scans and report onBoosterEnd, so the host receives it
     * even if a clean is interrupted, possibly twice.
     */
    override fun onDetach() {
        super.onDetach()
        mAdLoader?.cancelLoad()
        for (disposable in mDisposables) {
            disposable.dispose()
        }
        callback?.onBoosterEnd()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mAdLoader?.cancelLoad()
        for (disposable in mDisposables) {
            disposable.dispose()
        }
        callback?.onBoosterEnd()
    }

    companion object {
        private const val TAG = "DownloadsMenuFragment"

        @JvmStatic
        fun createFragment(callback: DownloadsMenuView.IMenuCallback): DownloadsMenuFragment {
            val fragment = DownloadsMenuFragment()
            fragment.init(callback)
            return fragment
        }
    }
}
