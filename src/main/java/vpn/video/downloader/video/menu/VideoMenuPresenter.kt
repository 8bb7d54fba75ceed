/*
 * Turns user actions and lifecycle events from a video list screen into model calls, view updates
 * and calls to a root callback. setView and setModel must be called before the view's lifecycle or
 * click events reach this presenter. The video list and removals run as RxJava streams: work
 * happens on the io scheduler, results arrive on the main thread, and each subscription is kept in
 * mDisposables. onPause disposes all of them, and onResume subscribes to the list again. When the
 * stored flag does not say ads are removed, a native ad is loaded, and its clicks are forwarded to
 * the root callback along with the interstitial events.
 */
package vpn.video.downloader.video.menu

import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.NativeAdOptions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import vpn.video.downloader.R
import vpn.video.downloader.utils.AdUtils
import vpn.video.downloader.utils.AnalyticUtils
import java.util.ArrayList
import java.util.HashMap

class VideoMenuPresenter : IVideoMenuPresenter {

    companion object {
        private const val TAG = "VideoMenuPresenter"
    }

    @JvmField
    var rootCallback: VideoMenuView.IMenuCallback? = null
    /**
     * Holds every subscription started by updateList and onItemVideoRemoveClick until onPause
     * disposes of them.
     */
    private var mDisposables: MutableList<Disposable> = ArrayList()
    /**
     * Late-initialised, so calling onViewCreated, onResume or a remove click before setView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var view: IVideoView
    private lateinit var videoMenuModel: IVideoMenuModel

    override fun setView(view: IVideoView) {
        this.view = view
    }

    override fun setModel(videoMenuModel: IVideoMenuModel) {
        this.videoMenuModel = videoMenuModel
    }

    override fun setRootCallback(callback: VideoMenuView.IMenuCallback) {
        this.rootCallback = callback
    }

    override fun onItemVideoClick(dataVideo: DataVideo) {
        Log.d(TAG, "onItemVideoClick not implemented")
        // An HLS item whose mediaItem is null is dropped here with no callback.
        if (dataVideo.isHLS) {
            dataVideo.mediaItem?.let { mediaItem ->
                rootCallback?.onHlsVideoClick(mediaItem)
            }
        } else {
            rootCallback?.onRegularVideoClick(dataVideo)
        }
    }

    override fun onItemVideoRemoveClick(dataVideo: DataVideo) {
        Log.d(TAG, "onItemVideoRemoveClick not implemented")
        val params = HashMap<String, Any>()
        params["name"] = dataVideo.title
        AnalyticUtils.sendEvent("VideoFolderOnVideoRemoveClick", false, params)
        // The list is emptied and progress shown before removal starts; success and error both
        // reload the list, and doFinally hides progress in every case.
        view.clearVideoList()
        view.showProgress()
        val disposable: Disposable = videoMenuModel.removeVideo(dataVideo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete { updateList() }
            .doOnError { updateList() }
            .doFinally { view.hideProgress() }
            .subscribe({}, { e -> Log.e(TAG, "removeVideo failed", e) })
        mDisposables.add(disposable)
    }

    override fun onItemShareClick(dataVideo: DataVideo) {
        Log.d(TAG, "onItemStopShareClick")
        AnalyticUtils.sendEvent("Downloaded video share click")
        rootCallback?.onVideoShareClick(dataVideo)
    }

    override fun onItemStopDownloadClick(video: DataVideo) {
        Log.d(TAG, "onItemStopDownloadClick not implemented")
    }

    override fun onInterstitialClick() {
        Log.d(TAG, "onInterstitialClicked")
        rootCallback?.onAdClick()
    }

    override fun onInterstitialClose() {
        Log.d(TAG, "onInterstitialClosed")
        rootCallback?.onAdClosed()
    }

    override fun onInterstitialShow() {
        rootCallback?.onAdShow()
    }

    override fun onBackClick() {
        Log.d(TAG, "onBackClick")
        AnalyticUtils.sendEvent("VideoFolderOnBackClick")
        rootCallback?.onBackClick()
    }

    override fun onLockMenuClick() {
        Log.d(TAG, "onLockMenuClick")
        AnalyticUtils.sendEvent("VideoFolderOnLockMenuClick")
        rootCallback?.onLockMenuClick()
    }

    override fun onViewCreated() {
        Log.d(TAG, "onViewCreated")
        // The ad is hidden only when the boolean "adRemoved" is true in the private preferences
        // file of the same name; a null context or a missing flag leads to loading an ad.
        var prefsRemove = view.context()?.getSharedPreferences("adRemoved", Context.MODE_PRIVATE)
        if (prefsRemove != null && prefsRemove.getBoolean("adRemoved", false)) {
            view.hideAd()
        } else {
            updateAd()
        }
        updateList()
    }

    override fun onResume() {
        // Needed because onPause disposes the list subscription, so returning to the screen must
        // subscribe again.
        updateList()
    }

    override fun onExploreClick() {
        rootCallback?.onExploreClick()
    }

    private fun updateList() {
        view.clearVideoList()
        // The empty holder stays visible until the first video is emitted.
        view.showEmptyHolder()
        val disposable: Disposable = videoMenuModel.subscribeVideoList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { video ->
                Log.d(TAG, "onNext => $video")
                view.hideEmptyHolder()
                view.updateVideo(video)
            }
            .doOnComplete {
                Log.d(TAG, "onComplete")
                view.hideEmptyHolder()
            }
            .subscribe({}, { e -> Log.e(TAG, "subscribeVideoList failed", e) })
        mDisposables.add(disposable)
    }

    override fun onPause() {
        Log.d(TAG, "onPause")
        // Disposing a removal that is still running also triggers its doFinally, so progress is
        // hidden.
        for (disposable in mDisposables) {
            disposable.dispose()
        }
        // Cleared so that the next pause does not touch subscriptions that were already disposed.
        mDisposables.clear()
    }

    private fun updateAd() {
        // With no context the load is skipped and no ad appears.
        view.context()?.let { context ->
            val adLoader = AdLoader.Builder(context, context.getString(R.string.ad_native_video))
                .forNativeAd { ad ->
                    val nativeAdId = context.getString(R.string.ad_native_video)
                    // The impression is logged with the same ad unit id used to build the loader.
                    AnalyticUtils.logPaidAdImpressionNative(context, ad, nativeAdId)
                    view.showNativeAd(ad)
                }
                .withAdListener(object : AdUtils.CustomNativeAdListener(context.getString(R.string.ad_native_video)) {
                    override fun onAdClicked() {
                        super.onAdClicked()
                        // Runs after the base listener's own click handling.
                        rootCallback?.onAdClick()
                    }
                })
                .withNativeAdOptions(NativeAdOptions.Builder().build())
                .build()
            adLoader.loadAd(AdRequest.Builder().build())
        }
    }

}
