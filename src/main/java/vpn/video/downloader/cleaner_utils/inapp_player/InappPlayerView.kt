/*
 * Contract for the in-app player: register a back-click callback, load an HLS item or a local
 * DataVideo, then play.
 */
package vpn.video.downloader.cleaner_utils.inapp_player

import com.google.android.exoplayer2.MediaItem
import vpn.video.downloader.video.menu.DataVideo

interface InappPlayerView {

    fun init(callback: IMenuCallback)

    fun prepareVideo(mediaItem: MediaItem)

    fun prepareRegularVideo(dataVideo: DataVideo)

    fun playVideo()

    interface IMenuCallback {
        fun onBackClick()
    }
}
