/*
 * Declares what the video menu screen offers: its Context, list display and single-item update,
 * empty and progress indicators, native ad display, and interstitial preparation and showing with
 * optional success and error callbacks.
 */
package vpn.video.downloader.video.menu

import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd

interface IVideoView {
    fun context(): Context
    fun showVideoList(list: List<DataVideo>)
    fun updateVideo(dataVideo: DataVideo)
    fun showEmptyHolder()
    fun hideEmptyHolder()
    fun clearVideoList()
    fun showProgress()
    fun hideProgress()
    fun showNativeAd(nativeAd: NativeAd)
    fun hideAd()
    fun prepareInterstitial(onPrepared: (() -> Unit)? = null, onError: ((exception: Exception) -> Unit)? = null)
    fun showInterstitial(onShow: (() -> Unit)? = null, onError: ((exception: Exception) -> Unit)? = null)
}
