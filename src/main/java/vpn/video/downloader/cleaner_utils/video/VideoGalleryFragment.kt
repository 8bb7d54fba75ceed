/*
 * Lists device videos by querying MediaStore on an io thread and feeds each row into the adapter
 * as it arrives, keeping a running byte total for the "found" label. Selection changes recompute
 * the clear-button label from the adapter's selected items. A clean deletes the selected files off
 * the main thread, then either lets the Lottie animation run out or loads an interstitial. Ad
 * loaded, load failure, ad hidden, display failure or a 16-second timer then removes the deleted
 * rows and calls hideClearProcess. The canShowAd flag is shared by onAdLoaded and the timer, and
 * each acts only if it is still true. Every Rx subscription goes into mDisposables and is disposed
 * when the view is destroyed and again on detach.
 */
package vpn.video.downloader.cleaner_utils.video

import android.animation.Animator
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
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
import vpn.video.downloader.cleaner_utils.video.Video.Companion.getFileSize
import vpn.video.downloader.di.injector
import vpn.video.downloader.utils.AdUtils
import vpn.video.downloader.utils.AnalyticUtils.sendEvent

/**
 * Lists device videos from MediaStore, lets the user select some and deletes them behind a clean
 * animation, which may be followed by an interstitial. The host callback is held per instance.
 */
class VideoGalleryFragment : Fragment(R.layout.video_gallery_view), VideoGalleryView {

    /**
     * Set by needUpdate and read in onResume, so a reload asked for while the fragment is away
     * runs once on its next resume.
     */
    private var mNeedUpdate = false
    var videoGalleryAdapter: VideoGalleryAdapter? = null
    /**
     * Holds the gallery query and every clean subscription; onDestroyView and onDetach dispose and
     * clear it.
     */
    private val mDisposables: MutableList<Disposable> = ArrayList()
    private var mAdLoader: AdUtils.AdLoader? = null
    /**
     * Bytes of all listed videos. It is reset in showProcessCalculate, raised once per emitted
     * video and lowered in removeVideos for each file that is gone after the delete attempt.
     */
    private var allVideoSize = 0.0
    /**
     * Gate shared by onAdLoaded and the ad timer: whichever sees true first sets it false and
     * handles the end of the clean. removeVideos sets it back to true for each new clean.
     */
    var canShowAd = true
    /**
     * Set when loading starts so onAdLoaded can check isReady and call showAd on the same object.
     */
    var interstitialAd: MaxInterstitialAd? = null
    /**
     * Assigned only in createFragment, so on an instance the system recreates it is null and every
     * callback?.call is skipped.
     */
    private var callback: VideoGalleryView.IMenuCallback? = null

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume")
        // The flag is cleared before reloading so a later resume doesn't reload again unless
        // needUpdate is called once more.
        if (mNeedUpdate) {
            mNeedUpdate = false
            updateVideoGallery()
        }
    }

    /**
     * Sums rawSize over the selected videos for the label; for two selected files of 1,000,000 and
     * 500,000 bytes, getFileSize receives 1500000.0. With no selection or no adapter it receives
     * 0.0.
     */
    fun updateTextVideoToRemove() {
        val selected = videoGalleryAdapter?.getSelectedVideos()

        var videoToRemoveSize = 0.0
        selected?.forEach {
            videoToRemoveSize += it.rawSize.toDouble()
        }

        requireView().findViewById<TextView>(R.id.tvClean).text = getString(R.string.clear) + " (" + getFileSize(videoToRemoveSize) + ")"
    }

    /**
     * 展示处理过程
     */
    private fun showProcessCalculate() {
        // The spinner shows only when the adapter is still empty, which is checked before clear();
        // a reload over a filled list only clears it.
        if (videoGalleryAdapter?.isEmpty == true) {
            requireView().findViewById<TextView>(R.id.tvListIsEmpty).visibility = View.GONE
            requireView().findViewById<ProgressBar>(R.id.pbVideoLoading).visibility = View.VISIBLE
            Log.d(TAG, "pbVideoGallery is visible")
        }
        // Reset here so the doOnNext sums in updateVideoGallery start from zero on each reload.
        allVideoSize = 0.0
        videoGalleryAdapter?.clear()

        // The clean button stays disabled until the query completes, so removeVideos can't run
        // against a half-loaded list.
        requireView().findViewById<TextView>(R.id.tvClean)?.setBackgroundResource(R.drawable.button_clean_disabled_bg)
        requireView().findViewById<TextView>(R.id.tvClean)?.isEnabled = false

        requireView().findViewById<ImageView>(R.id.iv_back)?.visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.tvSelectAll)?.visibility = View.INVISIBLE
        // hideProcessCalculate brings back only Select all, so after a reload the selection toggle
        // starts from its unselected state.
        requireView().findViewById<TextView>(R.id.tvDeselectAll)?.visibility = View.INVISIBLE
    }

    private fun hideProcessCalculate() {
        requireView().findViewById<ProgressBar>(R.id.pbVideoLoading).visibility = View.GONE

        if (videoGalleryAdapter?.isEmpty == true) {
            requireView().findViewById<TextView>(R.id.tvListIsEmpty).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.tvListIsEmpty).visibility = View.GONE
        }
        requireView().findViewById<TextView>(R.id.tvClean)?.setBackgroundResource(R.drawable.button_clean_bg)
        requireView().findViewById<TextView>(R.id.tvClean)?.isEnabled = true

        requireView().findViewById<ImageView>(R.id.iv_back)?.visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvSelectAll)?.visibility = View.VISIBLE
    }

    override fun updateVideoGallery() {
        Log.d(TAG, "updateVideoList")

        showProcessCalculate()

        // getVideoList runs on the io thread through Observable.create; each Video is handed to
        // the main thread, where doOnNext adds it to the adapter and updates the found label. The
        // error consumer in subscribe logs failures instead of leaving them unhandled.
        Observable.create { emitter: ObservableEmitter<Video> -> getVideoList(emitter) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                it.printStackTrace()
            }
            .doOnNext {
                Log.d(TAG, "Video list onNext")
                videoGalleryAdapter?.add(it)
                allVideoSize += it.rawSize.toDouble()
                requireView().findViewById<TextView>(R.id.tvSizeFound).text = getString(R.string.found) + ": " + getFileSize(allVideoSize)
            }
            .doOnComplete {
                Log.d(TAG, "Video list onComplete")
                hideProcessCalculate()
            }
            .subscribe({ }, { Log.e(TAG, "Video list query failed", it) })
            .also { mDisposables.add(it) }
    }

    override fun init(callback: VideoGalleryView.IMenuCallback) {
    }

    /**
     * Only marks the list stale; the query itself runs in onResume.
     */
    override fun needUpdate() {
        mNeedUpdate = true
    }

    override fun updateAd() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(TAG, "onViewCreated")

        injector.inject(this)
        // The adapter is built only while a context is attached; if it is null, every later
        // videoGalleryAdapter?.call in this class does nothing.
        videoGalleryAdapter = context?.let { context ->
            VideoGalleryAdapter(mutableListOf(), object : Listener {
                override fun onItemSelected(video: Video) {
                    updateTextVideoToRemove()
                }

                override fun onItemDeselected(video: Video) {
                    updateTextVideoToRemove()
                }

                override fun onItemClicked(video: Video) {
                    this@VideoGalleryFragment.context?.let { context ->
                        val shareIntent = Intent(Intent.ACTION_VIEW)
                        // The authority string has to match a FileProvider declared by the app,
                        // and getUriForFile throws IllegalArgumentException for a file outside the
                        // provider's configured paths.
                        val uri = FileProvider.getUriForFile(context, "vpn.video.downloader.fileprovider", video.file)
                        shareIntent.setDataAndType(uri, "video/*")
                        // Lets the app picked in the chooser read the content URI without holding
                        // storage permission itself.
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        startActivity(Intent.createChooser(shareIntent, "Open video"))
                    }
                }

            }, context)
        }
        requireView().findViewById<RecyclerView>(R.id.rvVideoGallery).adapter = videoGalleryAdapter
        requireView().findViewById<RecyclerView>(R.id.rvVideoGallery)?.setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rvVideoGallery)?.setItemViewCacheSize(20)
        requireView().findViewById<RecyclerView>(R.id.rvVideoGallery)?.setDrawingCacheEnabled(true)
        requireView().findViewById<RecyclerView>(R.id.rvVideoGallery)?.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH)
        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            callback?.onBackClick()
        }
        // Select all and Deselect all swap visibility, so exactly one of them shows after a click.
        requireView().findViewById<TextView>(R.id.tvSelectAll).setOnClickListener {
            requireView().findViewById<TextView>(R.id.tvSelectAll).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvDeselectAll).visibility = View.VISIBLE
            videoGalleryAdapter?.selectAll()
            updateTextVideoToRemove()
        }
        requireView().findViewById<TextView>(R.id.tvDeselectAll).setOnClickListener {
            requireView().findViewById<TextView>(R.id.tvDeselectAll).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvSelectAll).visibility = View.VISIBLE
            videoGalleryAdapter?.deselectAll()
            updateTextVideoToRemove()
        }
        requireView().findViewById<TextView>(R.id.tvClean).setOnClickListener {
            sendEvent("Clear page: clean_video", true)
            removeVideos()
        }
        // updateAd runs unless the "adRemoved" preference is true, the same flag removeVideos
        // reads to skip the interstitial.
        if (context?.getSharedPreferences("adRemoved", Context.MODE_PRIVATE)?.getBoolean("adRemoved", false) != true)
            updateAd()
    }

    /**
     * Restores the list UI after a clean: the empty text replaces the list if nothing remains, and
     * otherwise the list and Select all come back. It ends the clean by calling onBoosterEnd.
     */
    fun hideClearProcess() {
        Log.d("debug_clean", "hideClearProcess")
        requireView().findViewById<LottieAnimationView>(R.id.animationClean).visibility = View.GONE
        if (videoGalleryAdapter?.isEmpty == true) {
            requireView().findViewById<TextView>(R.id.tvListIsEmpty).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.rvVideoGallery).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tvSelectAll).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvListIsEmpty).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.rvVideoGallery).visibility = View.VISIBLE
        }
        requireView().findViewById<TextView>(R.id.tvClean).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvClean)?.isEnabled = true
        requireView().findViewById<ImageView>(R.id.iv_back)?.visibility = View.VISIBLE
        callback?.onBoosterEnd()
    }

    /**
     * Hides the controls a user could press mid-clean and shows the animation; hideClearProcess
     * undoes these changes.
     */
    private fun showClearProcess() {
        Log.d("debug_clean", "showClearProcess")
        requireView().findViewById<ImageView>(R.id.iv_back)?.visibility = View.INVISIBLE
        requireView().findViewById<RecyclerView>(R.id.rvVideoGallery).visibility = View.INVISIBLE
        requireView().findViewById<LottieAnimationView>(R.id.animationClean).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvListIsEmpty).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tvClean).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tvSelectAll).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.tvDeselectAll).visibility = View.GONE
    }

    private fun removeVideos() {
        // Disabled before any work so a second tap can't start another delete while this one runs.
        requireView().findViewById<TextView>(R.id.tvClean)?.isEnabled = false
        showClearProcess()

        requireView().findViewById<LottieAnimationView>(R.id.animationClean).playAnimation()
        // Deletion runs on the io thread; the selected list is read there from the adapter.
        Single.fromCallable {
            val selected: List<Video>? = videoGalleryAdapter?.getSelectedVideos()
            selected?.forEach {

                Log.d(TAG, "remove file: ${it.file.absolutePath}")

                // A file counts as removed if delete succeeds or it is already absent. With two
                // selected files of 700 and 300 bytes where only the second is deleted,
                // allVideoSize drops by 300.
                if (it.file.delete() || !it.file.exists()) {
                    allVideoSize -= it.rawSize
                }
                // Asks the media scanner to re-index each path so MediaStore can drop entries
                // whose files are gone, and the next query won't list them.
                MediaScannerConnection.scanFile(context, arrayOf(it.file.toString()), null, null)
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { _, error ->
                Log.d(TAG, "videoGalleryAdapter.setData")

                error?.printStackTrace()

                requireView().findViewById<TextView>(R.id.tvSizeFound).text = getString(R.string.found) + ": " + getFileSize(allVideoSize)

                val appRemoved = context?.getSharedPreferences("adRemoved", Context.MODE_PRIVATE)?.getBoolean("adRemoved", false)
                val app = BrowserApp.get()
                // Without an interstitial, finish the clean animation right away
                if (appRemoved == true || (app != null && !app.isEnabledInterAllAd)) {
                    // Only rows whose files no longer exist are removed, so a file that failed to
                    // delete stays listed and selected.
                    val selected: List<Video>? = videoGalleryAdapter?.getSelectedVideos()?.filter { !it.file.exists() }
                    selected?.forEach {
                        videoGalleryAdapter?.removeItem(it)
                    }
                    updateTextVideoToRemove()

                    // Earlier listeners are removed first so repeated cleans don't stack several
                    // end handlers on the same view.
                    requireView().findViewById<LottieAnimationView>(R.id.animationClean)?.removeAllAnimatorListeners()
                    // With no repeats left the animation can end, which fires onAnimationEnd and
                    // restores the UI through hideClearProcess.
                    requireView().findViewById<LottieAnimationView>(R.id.animationClean)?.repeatCount = 0
                    requireView().findViewById<LottieAnimationView>(R.id.animationClean)?.addAnimatorListener(object :
                        Animator.AnimatorListener {
                        override fun onAnimationStart(p0: Animator) {
                            callback?.onBoosterStart()
                        }

                        override fun onAnimationEnd(p0: Animator) {
                            hideClearProcess()
                        }

                        override fun onAnimationCancel(p0: Animator) {
                        }

                        override fun onAnimationRepeat(p0: Animator) {
                        }
                    })

                    return@subscribe
                }

                Log.d("debug_clean", "load inter")

                // The timer starts before the load, and canShowAd is reopened so that either
                // onAdLoaded or the timer can finish this clean.
                startAdTimer()
                canShowAd = true
                AdsWrapper.loadInterstitial(
                    requireActivity(),
                    "cleaner_threats",
                    "YOUR_AD_UNIT_ID",
                    object : AdsWrapper.InterstitialAdListener("cleaner_threats", "YOUR_AD_UNIT_ID") {

                        override fun onAdsStartInitialization() {
                            Log.d(TAG, "onAdsStartInitialization")
                            super.onAdsStartInitialization()
                        }

                        override fun onAdsStartLoading(maxInterstitialAd: MaxInterstitialAd) {
                            super.onAdsStartLoading(maxInterstitialAd)
                            interstitialAd = maxInterstitialAd
                            Log.d(TAG, "onAdsStartLoading")
                        }

                        override fun onAdLoaded(ad: MaxAd?) {
                            super.onAdLoaded(ad)
                            Log.d(TAG, "onAdLoaded")
                            // If the timer already fired, the late ad is ignored.
                            if (!canShowAd) return

                            canShowAd = false

                            // A hidden animation means the clean UI was already restored, so
                            // nothing more is done.
                            if (view == null || requireView().findViewById<LottieAnimationView>(R.id.animationClean).visibility != View.VISIBLE) {
                                return
                            }

                            val selected: List<Video>? = videoGalleryAdapter?.getSelectedVideos()?.filter { !it.file.exists() }
                            selected?.forEach {
                                videoGalleryAdapter?.removeItem(it)
                            }

                            updateTextVideoToRemove()
                            // The ad is shown only while the fragment is resumed; otherwise, or
                            // when no ad is ready, the UI is restored at once.
                            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                                interstitialAd?.let { interstitial ->
                                    if (interstitial.isReady) {
                                        // After showAd, the UI is restored later by onAdHidden or
                                        // onAdDisplayFailed.
                                        callback?.onAdShow()
                                        interstitial.showAd()
                                    } else {
                                        hideClearProcess()
                                    }
                                } ?: hideClearProcess()
                            } else {
                                hideClearProcess()
                            }
                        }

                        override fun onAdDisplayed(ad: MaxAd?) {
                            super.onAdDisplayed(ad)
                            Log.d(TAG, "onAdDisplayed")
                        }

                        override fun onAdHidden(ad: MaxAd?) {
                            super.onAdHidden(ad)
                            Log.d(TAG, "onAdHidden")

                            callback?.onAdClosed()

                            hideClearProcess()
                        }

                        override fun onAdClicked(ad: MaxAd?) {
                            super.onAdClicked(ad)
                            Log.d(TAG, "onAdClicked")
                            callback?.onAdClick()

                        }

                        override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
                            super.onAdLoadFailed(adUnitId, error)
                            Log.d(TAG, "onAdLoadFailed: ${error?.message}")
                            sendEvent("Threats screen: load interstitial failed. ${error?.message}")

                            // Clearing the flag turns the pending timer into a no-op, since this
                            // callback finishes the clean itself.
                            canShowAd = false

                            if (view == null || requireView().findViewById<LottieAnimationView>(R.id.animationClean).visibility != View.VISIBLE) {
                                return
                            }

                            // The files are gone already, so their rows go too, as on the other paths.
                            videoGalleryAdapter?.getSelectedVideos()?.filter { !it.file.exists() }?.forEach { videoGalleryAdapter?.removeItem(it) }
                            updateTextVideoToRemove()
                            hideClearProcess()
                        }

                        override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
                            super.onAdDisplayFailed(ad, error)
                            Log.d(TAG, "onAdDisplayFailed")

                            // Only acts while the clean animation is still showing, so a UI
                            // already restored isn't restored twice.
                            if (requireView().findViewById<LottieAnimationView>(R.id.animationClean).visibility != View.VISIBLE) {
                                return
                            }

                            callback?.onAdClosed()
                            hideClearProcess()
                        }
                    }
                )

            }.also { mDisposables.add(it) }
    }

    private var adTimerJob: Job? = null
    private fun startAdTimer() {
        // Gives up on the interstitial if it hasn't been shown within 16 seconds
        adTimerJob?.cancel()
        // lifecycleScope cancels the job when the fragment is destroyed.
        adTimerJob = lifecycleScope.launch {
            delay(16_000)
            // withStarted waits until the lifecycle reaches at least STARTED, so a timeout that
            // passes in the background acts when the fragment is visible again.
            lifecycle.withStarted {
                if (canShowAd) {
                    sendEvent("Video screen: skip ad after 16s")
                    canShowAd = false
                    videoGalleryAdapter?.getSelectedVideos()?.filter { !it.file.exists() }?.forEach { videoGalleryAdapter?.removeItem(it) }
                    updateTextVideoToRemove()
                    hideClearProcess()
                }
            }
        }
    }

    /**
     * Runs on the io thread as the Observable's source: one onNext per cursor row, then
     * onComplete, which is sent even when the query returns null or no context is attached.
     */
    private fun getVideoList(emitter: ObservableEmitter<Video>) {
        // Disposes all prev running tasks
        videoGalleryAdapter?.disposeAllTasks()

        val projection = arrayOf(
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.DATA
        )
        // Rows are ordered by size, largest first, so the adapter receives the biggest videos
        // first.
        val sortOrder = MediaStore.Video.Media.SIZE + " DESC"

        val cursor = context?.contentResolver?.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, sortOrder)
        cursor?.use {
            val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)
            val nameColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME)
            val sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)
            val pathColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)
            while (cursor.moveToNext()) {
                val id = cursor.getLong(idColumn)
                // A null name or path becomes an empty string rather than skipping the row.
                val name = cursor.getString(nameColumn) ?: ""
                val size = cursor.getLong(sizeColumn)
                val path = cursor.getString(pathColumn) ?: ""

                Log.d(TAG, "id: ${id}")
                Log.d(TAG, "name: ${name}")
                Log.d(TAG, "size: ${size}")
                Log.d(TAG, "absolutePath: ${path}")

                // A failure on one row is printed and the loop moves on to the next row.
                try {
                    val contentUri = ContentUris.withAppendedId(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        id
                    )
                    emitter.onNext(Video(File(path), contentUri, name, size))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        emitter.onComplete()
    }

    override fun onDetach() {
        super.onDetach()
        mAdLoader?.cancelLoad()
        videoGalleryAdapter?.disposeAllTasks()
        // Each live subscription is disposed, which also stops pending main-thread callbacks that
        // call requireView.
        mDisposables.forEach {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        mDisposables.clear()
        // onBoosterEnd is also called here and in onDestroyView, so the host can receive it more
        // than once for one clean.
        callback?.onBoosterEnd()
    }

    /**
     * Runs before onDetach and does the same cleanup; the later pass finds mDisposables already
     * empty.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mAdLoader?.cancelLoad()
        videoGalleryAdapter?.disposeAllTasks()
        mDisposables.forEach {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        mDisposables.clear()
        callback?.onBoosterEnd()
    }

    companion object {
        private const val TAG = "VideoGalleryFragment"

        @JvmStatic
        fun createFragment(callback: VideoGalleryView.IMenuCallback): VideoGalleryFragment {
            val videoFragment = VideoGalleryFragment()
            // Saved to this instance, not to arguments, so a fragment recreated by the system has
            // none.
            videoFragment.callback = callback
            return videoFragment
        }
    }
}
