/*
 * Declares the contract for a files menu host: IMenuCallback receives navigation, cleaning, video
 * and ad events, and init hands that callback over.
 */
package vpn.video.downloader.files

import com.google.android.exoplayer2.MediaItem
import vpn.video.downloader.video.menu.DataVideo

interface FilesMenuView {

    interface IMenuCallback {
        fun onBackClick()
        fun onManageVideoClick()
        fun onExploreClick()
        fun onVideoDownloaded()
        /**
         * HLS videos arrive as a prepared MediaItem, while other videos arrive as their DataVideo.
         */
        fun onHlsVideoClick(m3u8: MediaItem)
        fun onRegularVideoClick(dataVideo: DataVideo)
        fun onBatterySaverClick()
        fun onBoostPhoneClick()
        fun onOptimizeClick()
        fun onVideoGalleryCleanClick()
        fun onPhotosClick()
        fun onAudioClick()
        fun onJunksCleanClick()
        fun onHistoryCleanClick()
        fun onScreenshotsCleanClick()

        fun onAdShow()
        fun onAdClick()
        fun onAdClosed()
        fun onVideoClick()
    }

    fun init(callback: IMenuCallback)
}
