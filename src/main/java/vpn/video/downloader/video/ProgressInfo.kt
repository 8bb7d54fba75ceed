/*
 * Mutable record of one download's state: its ids, video, byte counts, status, file path and
 * thumbnail. Only videoInfo has no default value.
 */
package vpn.video.downloader.video

import android.graphics.Bitmap

data class ProgressInfo(
    var downloadId: Long = 0L,
    var downloadIdString: String = "",
    var videoInfo: VideoInfo,
    var bytesDownloaded: Int = 0,
    var bytesTotal: Int = 0,
    var downloadStatus: Int = 0,
    var filePath: String = "",
    var thumbnail: Bitmap? = null,
    var thumbnailUri: String? = null) {

    /**
     * Quotes the two String fields; the thumbnail prints through the Bitmap's own toString.
     */
    override fun toString(): String {
        return "ProgressInfo(downloadId=$downloadId, downloadIdString='$downloadIdString', videoInfo=$videoInfo, bytesDownloaded=$bytesDownloaded, bytesTotal=$bytesTotal, downloadStatus=$downloadStatus, filePath='$filePath', thumbnail=$thumbnail, thumbnailUri=$thumbnailUri)"
    }
}
