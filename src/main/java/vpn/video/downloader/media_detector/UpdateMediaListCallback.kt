/*
 * Receives MediaDetector's full-list refreshes and single new-video events, both posted to the
 * main thread.
 */
package vpn.video.downloader.media_detector

interface UpdateMediaListCallback {
    fun onListUpdated(downloadableVideoList: List<DownloadableVideo>)
    fun onNewVideoFound(downloadableVideo: DownloadableVideo)
}
