/*
 * Defines the view contract: init receives an IMenuCallback, which VideoMenuPresenter invokes for
 * video, share, ad, back, lock and explore events.
 */
package vpn.video.downloader.video.menu

import com.google.android.exoplayer2.MediaItem

interface VideoMenuView {
    fun init(menuCallback: IMenuCallback)

    interface IMenuCallback {
        fun onVideoClick()

        fun onVideoDownloaded()

        fun onHlsVideoClick(mediaItem: MediaItem)

        fun onRegularVideoClick(dataVideo: DataVideo)

        fun onBackClick()

        fun onAdClick()

        fun onAdClosed()

        fun onAdShow()

        fun onLockMenuClick()

        fun onExploreClick()

        fun onVideoShareClick(dataVideo: DataVideo)
    }
}
