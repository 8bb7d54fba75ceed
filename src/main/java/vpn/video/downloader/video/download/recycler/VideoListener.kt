/*
 * Receives row actions from both holders; only remove also gets the row position.
 */
package vpn.video.downloader.video.download.recycler

import vpn.video.downloader.video.menu.DataVideo

interface VideoListener {
    fun onItemClick(video: DataVideo)
    fun onItemRemoveClick(video: DataVideo, position: Int)
    fun onItemStopClick(video: DataVideo)
    fun onItemShareClick(dataVideo: DataVideo)
}
