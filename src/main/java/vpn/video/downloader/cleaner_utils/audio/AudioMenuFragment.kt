/*
 * Lists the device's audio files from the media store with their total size, lets the user select
 * and delete them, and can show an interstitial ad before the cleaned list comes back. A reload
 * starts with updatePhotos(), which runs getAudioList on an I/O thread and feeds each file to the
 * adapter on the main thread. clearAudio() deletes the selected files off the main thread, then
 * either finishes at once or goes through loadInterstitial(). In the ad path, the ad callbacks and
 * a 16-second timer share canShowAd, so only one of them ends the cleaning. A host must call
 * init() (or createFragment) and needUpdate() before the list is loaded on the next onResume.
 */
package vpn.video.downloader.cleaner_utils.audio

import android.animation.Animator
import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.media.MediaScannerConnection
import android.os.Bundle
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
import vpn.video.downloader.di.getInjector
import vpn.video.downloader.utils.AdUtils
import vpn.video.downloader.utils.AnalyticUtils
import vpn.video.downloader.video.ImageData

class AudioMenuFragment : Fragment(R.layout.audio_menu_view), AudioMenuView {
    /**
     * Set only through init(). Every use goes through ?., so with no callback the back, booster
     * and ad events are dropped without error.
     */
    private var callback: AudioMenuView.IMenuCallback? = null
    /**
     * Every Rx subscription is added here so that onDetach and onDestroyView can dispose of it.
     */
    private var mDisposables: MutableList<Disposable> = mutableListOf()
    /**
     * Running total in bytes, formatted by ImageData.getFileSize for the "found" label.
     */
    private var allAudioSize: Double = 0.0
    private var mNeedUpdate = false
    private var interstitialAd: MaxInterstitialAd? = null
    private var mAdLoader: AdUtils.AdLoader? = null
    /**
     * The adapter is created with the fragment, not the view, so its data outlives a view being
     * destroyed and rebuilt.
     */
    private val audioAdapter = AudioAdapter(mutableListOf(),
        object : AudioAdapter.Listener {
            override fun onItemClicked(imageData: ImageData) {
            }
        }
    )

    /**
     * Used as the source of an Observable on the I/O scheduler. It queries external audio for the
     * file path and _ID columns, sorted by SIZE DESC so the largest files come first. If context
     * or the query result is null, nothing is emitted and the stream still completes, which leaves
     * an empty list.
     */
    private fun getAudioList(emitter: ObservableEmitter<ImageData>) {
        val projection = arrayOf(
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media._ID,
        )
        val sortOrder = "${MediaStore.Audio.Media.SIZE} DESC"

        val query = context?.contentResolver?.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            projection,
            null,
            null,
            sortOrder
        )
        // use() closes the cursor even if it throws. A missing column makes getColumnIndexOrThrow
        // throw, and Observable.create passes that to onError.
        query?.use { cursor ->
            val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID)
            val dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)

            while (cursor.moveToNext()) {
                val id = cursor.getLong(idColumn)
                val data = cursor.getString(dataColumn)

                Log.d(TAG, "id: $id")
                Log.d(TAG, "absolutePath: $data")

                val contentUri: Uri = ContentUris.withAppendedId(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    id
                )
                // Only the path is kept. The file's length is read later on the main thread as
                // each item arrives.
                emitter.onNext(ImageData(File(data)))
            }
        }
        emitter.onComplete()
    }

    /**
     * Only sets a flag. The reload happens in the next onResume, so a call made while the fragment
     * is already resumed waits until it resumes again.
     */
    override fun needUpdate() {
        mNeedUpdate = true
    }

    override fun init(callback: AudioMenuView.IMenuCallback) {
        this.callback = callback
    }

    companion object {
        private const val TAG = "AudioMenuFragment"
        /**
         * The callback is stored in a field, not in the fragment arguments, so an instance built
         * by the framework without this method has a null callback.
         */
        @JvmStatic
        fun createFragment(callback: AudioMenuView.IMenuCallback): AudioMenuFragment {
            val fragment = AudioMenuFragment()
            fragment.init(callback)
            return fragment
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume")

        if (mNeedUpdate) {
            // Clearing the flag first means one needUpdate() call causes exactly one reload.
            mNeedUpdate = false
            updatePhotos()
        }
    }

    /**
     * requireView() is used throughout, so this must run between onViewCreated and onDestroyView.
     * onResume satisfies that.
     */
    fun updatePhotos() {
        Log.d(TAG, "updateVideoList")
        // The spinner replaces the list only when nothing is shown yet. On later reloads the list
        // stays visible while it is cleared and refilled.
        if (audioAdapter.isEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.rvAudio).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvListIsEmpty).visibility = View.GONE
            requireView().findViewById<ProgressBar>(R.id.pbScreenshots).visibility = View.VISIBLE
            Log.d(TAG, "pbScreenshots is visible")
        }

        // The total and the adapter are reset before subscribing, so the values are rebuilt from
        // scratch rather than added to the old ones.
        allAudioSize = 0.0
        audioAdapter.clear()

        // getAudioList runs on the I/O thread, and each item is delivered on the main thread,
        // where the adapter and labels can be touched.
        val disposable = Observable.create(this::getAudioList)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(Throwable::printStackTrace)
            .doOnNext {
                Log.d(TAG, "Video list onNext")
                audioAdapter.add(it)
                // The label counts up as items arrive. For files of 1,000,000 and 500,000 bytes,
                // the total is 1,500,000 after the second item.
                allAudioSize += it.file.length()
                requireView().findViewById<TextView>(R.id.tvSizeFound).text = "${getString(R.string.found)}: ${ImageData.getFileSize(allAudioSize)}"
            }.doOnComplete {
                requireView().findViewById<ProgressBar>(R.id.pbScreenshots).visibility = View.GONE
                if (audioAdapter.isEmpty()) {
                    requireView().findViewById<TextView>(R.id.tvListIsEmpty).visibility =
                        View.VISIBLE
                    requireView().findViewById<RecyclerView>(R.id.rvAudio).visibility = View.GONE
                } else {
                    requireView().findViewById<TextView>(R.id.tvListIsEmpty).visibility = View.GONE
                    requireView().findViewById<RecyclerView>(R.id.rvAudio).visibility = View.VISIBLE
                }
                requireView().findViewById<TextView>(R.id.tvSizeFound).text = "${getString(R.string.found)}: ${ImageData.getFileSize(allAudioSize)}"
            }
            .subscribe({}, { requireView().findViewById<ProgressBar>(R.id.pbScreenshots).visibility = View.GONE })
        mDisposables.add(disposable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(TAG, "onViewCreated")

        getInjector().inject(this)

        // The adapter is attached again on every view creation, because it outlives the view.
        requireView().findViewById<RecyclerView>(R.id.rvAudio).adapter = audioAdapter

        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            callback?.onBackClick()
        }
        // Select and deselect swap visibility, so only one of the two controls shows at a time.
        requireView().findViewById<TextView>(R.id.tvSelectAll).setOnClickListener {
            requireView().findViewById<TextView>(R.id.tvSelectAll).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvDeselectAll).visibility = View.VISIBLE
            audioAdapter.selectAll()
        }
        requireView().findViewById<TextView>(R.id.tvDeselectAll).setOnClickListener {
            requireView().findViewById<TextView>(R.id.tvDeselectAll).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvSelectAll).visibility = View.VISIBLE
            audioAdapter.deselectAll()
        }
        requireView().findViewById<TextView>(R.id.tvClean).setOnClickListener {
            AnalyticUtils.sendEvent("Clear page: clean_audio", true)
            clearAudio()
        }
        // When the "adRemoved" flag is true, updateAd() is skipped. The clean animation is then
        // set to play once, and onBoosterStart fires when it starts. In the other branch,
        // onBoosterStart is not wired here.
        val adRemoved = context?.getSharedPreferences("adRemoved", Context.MODE_PRIVATE)
        if (!(adRemoved != null && adRemoved.getBoolean("adRemoved", false))) {
            updateAd()
        } else {
            requireView().findViewById<LottieAnimationView>(R.id.animationClean).removeAllAnimatorListeners()
            requireView().findViewById<LottieAnimationView>(R.id.animationClean).repeatCount = 0
            requireView().findViewById<LottieAnimationView>(R.id.animationClean).addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                    callback?.onBoosterStart()
                }

                override fun onAnimationEnd(p0: Animator) {
                }

                override fun onAnimationCancel(p0: Animator) {
                }

                override fun onAnimationRepeat(p0: Animator) {
                }

            })
        }
    }

    private fun updateAd() {
    }

    /**
     * The total is recomputed from the adapter after removals. Java's File.length() returns 0 for
     * a missing file, so an entry whose file is gone adds nothing.
     */
    private fun updateSize() {
        allAudioSize = 0.0
        for (item in audioAdapter.data) {
            allAudioSize += item.file.length()
        }
        requireView().findViewById<TextView>(R.id.tvSizeFound).text =
            "${getString(R.string.found)}: ${ImageData.getFileSize(allAudioSize)}"
    }

    private fun showCleanProcess() {
        // The clean button is disabled first, so a second tap cannot start another delete while
        // this one runs.
        requireView().findViewById<TextView>(R.id.tvClean).isEnabled = false
        requireView().findViewById<LottieAnimationView>(R.id.animationClean).visibility =
            View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvListIsEmpty).visibility =
            View.GONE
        requireView().findViewById<RecyclerView>(R.id.rvAudio).visibility =
            View.GONE
        requireView().findViewById<TextView>(R.id.tvClean).visibility =
            View.GONE
        // INVISIBLE rather than GONE keeps the back and select-all controls' space, so the header
        // does not shift during the animation.
        requireView().findViewById<ImageView>(R.id.iv_back).visibility =
            View.INVISIBLE
        requireView().findViewById<TextView>(R.id.tvSelectAll).visibility =
            View.INVISIBLE
        requireView().findViewById<TextView>(R.id.tvDeselectAll).visibility =
            View.GONE
        requireView().findViewById<LottieAnimationView>(R.id.animationClean).playAnimation()
    }

    /**
     * Deselect-all stays hidden and select-all returns only when items remain, so the selection
     * toggle always goes back to its select-all state.
     */
    private fun hideCleanProcess() {
        requireView().findViewById<LottieAnimationView>(
            R.id.animationClean
        ).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.iv_back).visibility =
            View.VISIBLE
        if (audioAdapter.isEmpty()) {
            requireView().findViewById<TextView>(R.id.tvListIsEmpty).visibility =
                View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.rvAudio).visibility =
                View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tvListIsEmpty).visibility =
                View.GONE
            requireView().findViewById<RecyclerView>(R.id.rvAudio).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvSelectAll).visibility =
                View.VISIBLE
        }
        requireView().findViewById<TextView>(R.id.tvClean).visibility =
            View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvClean).isEnabled = true
        callback?.onBoosterEnd()
    }

    /**
     * The result of delete() is ignored. Whether an entry leaves the list is decided later by the
     * exists() checks on the main thread, so a file that failed to delete stays listed.
     */
    private fun clearAudio() {
        showCleanProcess()
        val disposable = Single.fromCallable {
            for (item in audioAdapter.selectedAudio) {
                item.file.delete()
                // The path is rescanned so the media store drops its entry and later queries stop
                // returning the file.
                MediaScannerConnection.scanFile(
                    context,
                    arrayOf(item.file.toString()),
                    null,
                    null
                )
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                Log.d(TAG, "audioAdapter.setData")
                val adRemoved = context?.getSharedPreferences("adRemoved", Context.MODE_PRIVATE)
                // If ads are removed, or the app reports interstitials disabled, cleaning ends at
                // once, with the same steps as finishCleaning(). If BrowserApp.get() is null,
                // `null == false` is false, so the ad path is taken.
                if (adRemoved != null && adRemoved.getBoolean("adRemoved", false)) {
                    for (item in audioAdapter.selectedAudio) {
                        if (!item.file.exists()) audioAdapter.removeItem(item)
                    }
                    hideCleanProcess()
                    updateSize()
                } else if (BrowserApp.get()?.isEnabledInterAllAd == false) {
                    for (item in audioAdapter.selectedAudio) {
                        if (!item.file.exists()) audioAdapter.removeItem(item)
                    }
                    hideCleanProcess()
                    updateSize()
                } else {
                    loadInterstitial()
                }
            }

        mDisposables.add(disposable)
    }

    /**
     * Shared by the ad callbacks and the timer. Whichever sets it to false first ends the
     * cleaning, and the other then does nothing.
     */
    private var canShowAd = true
    private var adTimerJob: Job? = null
    private fun loadInterstitial() {
        // The timer starts before the load request, so the 16-second limit includes the whole
        // load.
        startAdTimer()

        canShowAd = true

        val activity = requireActivity()
        AdsWrapper.loadInterstitial(activity, "cleaner_audio", "YOUR_AD_UNIT_ID", object : AdsWrapper.InterstitialAdListener("homepage", "YOUR_AD_UNIT_ID") {
            override fun onAdsStartInitialization() {
                Log.d(TAG, "onAdsStartInitialization")
                super.onAdsStartInitialization()
            }

            override fun onAdsStartLoading(interstitial: MaxInterstitialAd) {
                super.onAdsStartLoading(interstitial)
                interstitialAd = interstitial

                Log.d(TAG, "onAdsStartLoading")
            }

            override fun onAdLoaded(maxAd: MaxAd?) {
                super.onAdLoaded(maxAd)

                Log.d(TAG, "onAdLoaded")

                // If the timer has already finished cleaning, a late-loaded ad is ignored.
                if (!canShowAd) return
                canShowAd = false
                // If the animation is no longer visible, cleaning has already ended, so the ad is
                // not shown.
                if (view?.findViewById<LottieAnimationView>(R.id.animationClean)?.visibility != View.VISIBLE) {
                    return
                }

                // Deleted items are removed before the ad is shown, so the list and size are
                // already updated when the ad closes.
                for (item in audioAdapter.selectedAudio) {
                    if (!item.file.exists()) audioAdapter.removeItem(item)
                }
                updateSize()
                // The ad is shown only while the fragment is resumed. Otherwise the cleaning ends
                // without it.
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    interstitialAd?.run {
                        if (isReady) {
                            callback?.onAdShow()
                            showAd()
                        } else {
                            hideCleanProcess()
                        }
                    } ?: hideCleanProcess()
                } else {
                    hideCleanProcess()
                }
            }

            override fun onAdDisplayed(maxAd: MaxAd?) {
                super.onAdDisplayed(maxAd)

                Log.d(TAG, "onAdDisplayed")
            }

            // Entries were already removed in onAdLoaded, so closing the ad only needs to restore
            // the screen.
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

            override fun onAdLoadFailed(adUnitId: String?, maxError: MaxError?) {
                super.onAdLoadFailed(adUnitId, maxError)


                Log.d(TAG, "onAdLoadFailed: ${maxError?.message}")
                AnalyticUtils.sendEvent("Audio screen: load interstitial failed. ${maxError?.message}")
                // Clearing the flag stops the timer from calling finishCleaning() a second time.
                canShowAd = false

                if (view?.findViewById<LottieAnimationView>(R.id.animationClean)?.visibility != View.VISIBLE) {
                    return
                }

                finishCleaning()
            }

            // This can only follow the show in onAdLoaded, which has already removed the deleted
            // entries and updated the size.
            override fun onAdDisplayFailed(maxAd: MaxAd?, error: MaxError?) {
                super.onAdDisplayFailed(maxAd, error)

                Log.d(TAG, "onAdDisplayFailed")
                hideCleanProcess()
            }
        })
    }

    // Finishes cleaning without an ad if none was shown within 16 seconds
    private fun startAdTimer() {
        // Any earlier timer is cancelled, so repeated cleans do not leave several timers running.
        adTimerJob?.cancel()
        adTimerJob = lifecycleScope.launch {
            delay(16000)

            // withStarted waits until the lifecycle is at least STARTED, so a timeout that fires
            // in the background finishes the cleaning when the user returns. lifecycleScope
            // cancels the job when the fragment is destroyed.
            lifecycle.withStarted {
                if (canShowAd) {
                    AnalyticUtils.sendEvent("Audio screen: skip ad after 16s")
                    canShowAd = false
                    finishCleaning()
                }
            }
        }
    }

    /**
     * Drops selected entries whose files no longer exist, restores the screen, and recomputes the
     * total. It is used by the timer and by a failed ad load.
     */
    internal fun finishCleaning() {
        for (item in audioAdapter.selectedAudio) {
            if (!item.file.exists()) audioAdapter.removeItem(item)
        }
        hideCleanProcess()
        updateSize()
    }

    override fun onDetach() {
        super.onDetach()
        if (mAdLoader != null) mAdLoader!!.cancelLoad()
        // Disposing here stops pending doOnNext and doOnComplete hooks from calling requireView()
        // after the view is gone.
        for (d in mDisposables) {
            d.dispose()
        }
        callback?.onBoosterEnd()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (mAdLoader != null) mAdLoader!!.cancelLoad()
        // This duplicates the cleanup in onDetach. A view teardown followed by a detach therefore
        // sends onBoosterEnd twice, and disposing an already-disposed Disposable has no effect.
        for (d in mDisposables) {
            d.dispose()
        }
        callback?.onBoosterEnd()
    }
}
