/*
 * Receives VideoAdapter's row clicks and its stop, share and remove taps.
 */
package vpn.video.downloader.video.menu

interface VideoListener {
    fun onItemClick(video: DataVideo)
    fun onItemShareClick(dataVideo: DataVideo)
    fun onItemRemoveClick(video: DataVideo)
    fun onItemStopClick(video: DataVideo)
}
