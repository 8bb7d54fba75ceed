/*
 * Lists the device's images, largest first, in a selectable list with a running total of their
 * size, and deletes the ones the user picks. updatePhotos streams media-store rows from an IO
 * thread into photosAdapter on the main thread, and updateSize then recomputes the total from the
 * files themselves. Cleaning hides the list behind a Lottie animation while the deletes run on IO.
 * If ads are off, the list is pruned and restored at once. Otherwise an interstitial is loaded,
 * and the ad-loaded callback, a load failure or a 16-second timer finishes the clean, with
 * canShowAd stopping the loaded callback and the timer from both acting.
 */
package vpn.video.downloader.cleaner_utils.photo

import android.animation.Animator
import android.content.ContentUris
import android.content.Context
import android.media.MediaScannerConnection
import android.os.Bundle
import android.provider.MediaStore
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

import kotlin.jvm.JvmStatic

import unnamed.AdsWrapper

import vpn.video.downloader.BrowserApp
import vpn.video.downloader.R
import vpn.video.downloader.di.getInjector
import vpn.video.downloader.utils.AdUtils
import vpn.video.downloader.utils.AnalyticUtils
import vpn.video.downloader.video.ImageData

class PhotosMenuFragment : Fragment(R.layout.photos_menu_view), PhotosMenuView {

    /**
     * Receives back, booster and ad events. It is set through init, usually by createFragment, and
     * stays null until then, in which case those events are dropped.
     */
    internal var callback: PhotosMenuView.IMenuCallback? = null
    /**
     * Stored when the wrapper starts loading, then read in onAdLoaded to check readiness and to
     * show the ad.
     */
    internal var interstitialAd: MaxInterstitialAd? = null

    private var mAdLoader: AdUtils.AdLoader? = null
    /**
     * Raised by needUpdate and consumed by the next onResume, so a reload requested while the
     * fragment is off screen runs once when it comes back.
     */
    private var mNeedUpdate: Boolean = false

    /**
     * The 16-second timer and onAdLoaded act only while this is true, and each sets it false when
     * it acts, so only the first of them prunes and restores the list. clearPhotos sets it true
     * before each ad load, and a load failure clears it.
     */
    internal var canShowAd = true

    /**
     * Starts empty. updatePhotos fills it, the select buttons change its selection, and
     * clearPhotos reads its selectedPhotos.
     */
    internal val photosAdapter = PhotosAdapter(ArrayList(), object : Listener {
        override fun onItemClicked(imageData: ImageData) {
        }
    })

    /**
     * Holds every Rx subscription made here so that onDestroyView and onDetach can dispose it
     * before the view is gone.
     */
    private val mDisposables = ArrayList<Disposable>()
    /**
     * Total in bytes, kept as a Double for ImageData.getFileSize. It is reset before each reload
     * and when a clean starts.
     */
    private var allPhotoSize: Double = 0.0

    /**
     * Producer for the Observable in updatePhotos, run on an IO thread. It emits one ImageData per
     * row, built from the DATA file path, then completes. If there is no context or the query
     * returns null, nothing is emitted but onComplete still fires, so the screen shows its empty
     * state.
     */
    private fun getPhotoList(emitter: ObservableEmitter<ImageData>) {
        val projection = arrayOf(
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.MediaColumns._ID,
        )

        // Largest first: a 5 MB photo is emitted, and listed, before a 200 KB one.
        val sortOrder = "${MediaStore.Images.Media.SIZE} DESC"

        context?.contentResolver?.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            projection,
            null,
            null,
            sortOrder
        )?.use { cursor ->
            val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
            // getColumnIndexOrThrow throws if a column is absent. Inside Observable.create, a
            // thrown exception is delivered as onError instead of crashing the IO thread.
            val dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)

            while (cursor.moveToNext()) {
                val id = cursor.getLong(idColumn)
                // DATA holds an absolute path. A null value here would make the File constructor
                // throw, which ends the stream through onError.
                val absolutePath = (cursor.getString(dataColumn))

                Log.d(TAG, "id: $id")
                Log.d(TAG, "absolutePath: $absolutePath")

                val contentUri = ContentUris.withAppendedId(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    id
                )
                emitter.onNext(ImageData((File(absolutePath))))
            }
        }

        emitter.onComplete()
    }

    override fun needUpdate() {
        mNeedUpdate = true
    }

    override fun init(callback: PhotosMenuView.IMenuCallback) {
        this.callback = callback
    }

    /**
     * The flag is cleared before reloading, so later resumes do not reload again unless needUpdate
     * is called anew.
     */
    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume")
        if (mNeedUpdate) {
            mNeedUpdate = false
            updatePhotos()
        }
    }

    /**
     * Sums the length of each adapter item's file on the main thread. A file that no longer exists
     * reports 0 bytes, so it adds nothing. For example, files of 1,000 and 2,500 bytes give 3,500,
     * which getFileSize formats for the label. It needs a live view, so it may only run between
     * onViewCreated and onDestroyView.
     */
    internal fun updateSize() {
        allPhotoSize = 0.0
        for (data in photosAdapter.data) {
            allPhotoSize += data.file.length().toDouble()
        }
        requireView().findViewById<TextView>(R.id.tvSizeFound).text =
            getString(R.string.found) + ": " + ImageData.getFileSize(allPhotoSize)
    }

    /**
     * The spinner is shown only when the adapter was already empty. A reload of a filled list just
     * clears it, and rows reappear one by one as they arrive.
     */
    fun updatePhotos() {
        Log.d(TAG, "updateVideoList")

        if (photosAdapter.isEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.rvPhotos).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvListIsEmpty).visibility = View.GONE
            requireView().findViewById<ProgressBar>(R.id.pbScreenshots).visibility = View.VISIBLE
            Log.d(TAG, "pbScreenshots is visible")
        }

        // Cleared before the query so rows from an earlier load are not duplicated.
        photosAdapter.clear()
        allPhotoSize = 0.0
        val disposable =
            Observable.create<ImageData> { emitter -> getPhotoList(emitter) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError {
                    it.printStackTrace()
                }
                .doOnNext {
                    // Each row is appended and its size added, so the found label counts up while
                    // the query is still running.
                    Log.d(TAG, "Photo list onNext")
                    photosAdapter.add(it)
                    allPhotoSize += it.file.length().toDouble()
                    requireView().findViewById<TextView>(R.id.tvSizeFound).text =
                        getString(R.string.found) + ": " + ImageData.getFileSize(allPhotoSize)
                }
                .doOnComplete {
                    // On completion the spinner goes away and either the empty message or the list
                    // is shown. updateSize then recomputes the total from scratch, replacing the
                    // running sum.
                    requireView().findViewById<ProgressBar>(R.id.pbScreenshots).visibility =
                        View.GONE
                    if (photosAdapter.isEmpty()) {
                        requireView().findViewById<TextView>(R.id.tvListIsEmpty).visibility =
                            View.VISIBLE
                        requireView().findViewById<RecyclerView>(R.id.rvPhotos).visibility =
                            View.GONE
                    } else {
                        requireView().findViewById<TextView>(R.id.tvListIsEmpty).visibility =
                            View.GONE
                        requireView().findViewById<RecyclerView>(R.id.rvPhotos).visibility =
                            View.VISIBLE
                    }
                    updateSize()
                }
                .subscribe({ }, { Log.e(TAG, "Photo list query failed", it) })

        // Kept so the query is disposed if the view is destroyed mid-load.
        mDisposables.add(disposable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(TAG, "onViewCreated")
        getInjector().inject(this)

        // The adapter is the same instance for the fragment's life, so reattaching it after a view
        // is recreated keeps the current rows.
        requireView().findViewById<RecyclerView>(R.id.rvPhotos).adapter = photosAdapter

        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            callback?.onBackClick()
        }

        // The select-all and deselect-all labels swap visibility, so only one of the two is shown
        // at a time.
        requireView().findViewById<TextView>(R.id.tvSelectAll).setOnClickListener {
            requireView().findViewById<TextView>(R.id.tvSelectAll).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvDeselectAll).visibility = View.VISIBLE
            photosAdapter.selectAll()
        }

        requireView().findViewById<TextView>(R.id.tvDeselectAll).setOnClickListener {
            requireView().findViewById<TextView>(R.id.tvDeselectAll).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvSelectAll).visibility = View.VISIBLE
            photosAdapter.deselectAll()
        }

        requireView().findViewById<TextView>(R.id.tvClean).setOnClickListener {
            AnalyticUtils.sendEvent("Clear page: clean_photos", true)
            clearPhotos()
        }
        // Ads count as active unless the 'adRemoved' preference is true or the app reports
        // interstitials disabled. If BrowserApp.get() is null, ads are treated as enabled.
        val sharedPreferences = context?.getSharedPreferences("adRemoved", Context.MODE_PRIVATE)
        val removed = sharedPreferences?.getBoolean("adRemoved", false)
        // With ads active the animation listener is not attached
        if (removed != true && BrowserApp.get()?.isEnabledInterAllAd() != false) {
            updateAd()
            return
        }
        // Old listeners are removed first so that recreating the view does not stack them. The
        // animation is set to play once.
        requireView().findViewById<LottieAnimationView>(R.id.animationClean)
            .removeAllAnimatorListeners()
        requireView().findViewById<LottieAnimationView>(R.id.animationClean)
            .setRepeatCount(0)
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

    /**
     * Puts the screen into its cleaning state and starts the animation. The ad callbacks later
     * check whether this animation is still visible to tell if a clean is still in progress.
     */
    private fun showCleanProcess() {
        requireView().findViewById<TextView>(R.id.tvClean).isEnabled = false
        allPhotoSize = 0.0
        requireView().findViewById<LottieAnimationView>(R.id.animationClean).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.iv_back).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.tvListIsEmpty).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.rvPhotos).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tvClean).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tvSelectAll).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.tvDeselectAll).visibility = View.GONE
        requireView().findViewById<LottieAnimationView>(R.id.animationClean).playAnimation()
    }

    /**
     * Reverses showCleanProcess according to whether any items remain. Select all comes back only
     * for a non-empty list, and deselect all stays hidden. Several paths call it, including
     * onAdHidden and onAdDisplayFailed, so it can run more than once per clean, and each run
     * reports onBoosterEnd.
     */
    internal fun hideCleanProcess() {
        requireView().findViewById<ImageView>(R.id.iv_back).visibility = View.VISIBLE
        requireView().findViewById<LottieAnimationView>(R.id.animationClean).visibility = View.GONE
        if (photosAdapter.isEmpty()) {
            requireView().findViewById<TextView>(R.id.tvListIsEmpty).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.rvPhotos).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tvSelectAll).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvListIsEmpty).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.rvPhotos).visibility = View.VISIBLE
        }
        requireView().findViewById<TextView>(R.id.tvClean).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvClean).isEnabled = true
        callback?.onBoosterEnd()
    }

    /**
     * Deletes each selected file on an IO thread and asks the media scanner to rescan its path so
     * the store drops it. Afterwards only items whose files are really gone are removed, so a file
     * that failed to delete stays listed.
     */
    private fun clearPhotos() {
        showCleanProcess()

        val single = Single.fromCallable {
            for (data in photosAdapter.selectedPhotos) {
                data.file.delete()
                MediaScannerConnection.scanFile(context, arrayOf(data.file.toString()), null, null)
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val disposable: Disposable = single.subscribe {
            Log.d(TAG, "photosAdapter.setData")
            val sharedPreferences = context?.getSharedPreferences("adRemoved", Context.MODE_PRIVATE)
            val removed = sharedPreferences?.getBoolean("adRemoved", false)
            // Ad-free case: prune and restore at once. With ads, the same pruning is left to
            // whichever ad callback or timer ends the clean.
            if (removed == true || BrowserApp.get()?.isEnabledInterAllAd() == false) {
                for (data in photosAdapter.selectedPhotos) {
                    if (!data.file.exists()) photosAdapter.removeItem(data)
                }
                hideCleanProcess()
                updateSize()
            } else {
                // The timer starts before the load, so a slow ad load cannot keep the animation up
                // for more than about 16 seconds.
                startAdTimer()
                canShowAd = true
                AdsWrapper.loadInterstitial(
                    requireActivity(),
                    "cleaner_photo",
                    "YOUR_MAX_AD_UNIT_ID", object :
                        AdsWrapper.InterstitialAdListener(
                            "cleaner_photo", "YOUR_MAX_AD_UNIT_ID",
                        ) {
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
                            if (canShowAd) {
                                canShowAd = false
                                // If the animation is no longer visible, another path has already
                                // finished the clean, so nothing more is done.
                                if (view?.findViewById<LottieAnimationView>(R.id.animationClean)?.visibility != View.VISIBLE) {
                                    return
                                }
                                for (data in photosAdapter.selectedPhotos) {
                                    if (!data.file.exists()) photosAdapter.removeItem(data)
                                }
                                updateSize()
                                // The ad is shown only while the fragment is resumed and the ad
                                // reports ready. Otherwise the list is restored without it. Once
                                // shown, the list is restored in onAdHidden.
                                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) && interstitialAd != null) {
                                    if (interstitialAd?.isReady == true) {
                                        callback?.onAdShow()
                                        interstitialAd?.showAd()
                                    } else {
                                        hideCleanProcess()
                                    }
                                } else {
                                    hideCleanProcess()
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

                        override fun onAdLoadFailed(maxAd: String?, maxError: MaxError?) {
                            super.onAdLoadFailed(maxAd, maxError)
                            Log.d(TAG, "onAdLoadFailed: ${maxError?.message}")
                            AnalyticUtils.sendEvent("Photo screen: load interstitial failed. ${maxError?.message}")
                            // Clearing the flag here means the timer does nothing when it fires
                            // later.
                            canShowAd = false
                            if (view?.findViewById<LottieAnimationView>(R.id.animationClean)?.visibility != View.VISIBLE) {
                                return
                            }
                            for (data in photosAdapter.selectedPhotos) {
                                if (!data.file.exists()) photosAdapter.removeItem(data)
                            }
                            updateSize()
                            hideCleanProcess()
                        }

                        override fun onAdDisplayFailed(maxAd: MaxAd?, maxError: MaxError?) {
                            super.onAdDisplayFailed(maxAd, maxError)
                            Log.d(TAG, "onAdDisplayFailed")
                            hideCleanProcess()
                        }
                    })

            }
        }

        mDisposables.add(disposable)
    }

    private var adTimerJob: Job? = null
    /**
     * Restarts a 16-second countdown in lifecycleScope, so it is cancelled along with the
     * fragment. withStarted waits until the fragment is at least STARTED, so if the app is in the
     * background at 16 seconds, the fallback runs when it returns. If canShowAd is still true, it
     * prunes and restores the list without an ad.
     */
    private fun startAdTimer() {
        adTimerJob?.cancel()
        adTimerJob = lifecycleScope.launch {
            delay(16000)
            this@PhotosMenuFragment.lifecycle.withStarted {
                if (canShowAd) {
                    AnalyticUtils.sendEvent("Audio screen: skip ad after 16s")
                    canShowAd = false
                    for (data in photosAdapter.selectedPhotos) {
                        if (!data.file.exists()) photosAdapter.removeItem(data)
                    }
                    updateSize()
                    hideCleanProcess()
                }
            }
        }
    }

    /**
     * Disposes pending Rx work so no callback touches a view that is gone. onDestroyView does the
     * same, and disposing an already disposed subscription has no effect. onBoosterEnd is reported
     * here as well.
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

    private fun updateAd() {
    }

    companion object {
        private const val TAG = "PhotosMenuFragment"

        /**
         * Sets the callback before the fragment is attached. The callback is a plain field, so a
         * fragment that the system recreates through its empty constructor starts without one.
         */
        @JvmStatic
        fun createFragment(callback: PhotosMenuView.IMenuCallback): PhotosMenuFragment {
            return PhotosMenuFragment().apply {
                init(callback)
            }
        }
    }
}
