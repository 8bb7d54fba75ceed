/*
 * Receives download row events from the horizontal list: a tap, a stop tap, a finish or a failure.
 */
package vpn.video.downloader.files

import vpn.video.downloader.video.ProgressInfo

interface OldDownloadsListener {

    fun onItemClicked(progressInfo: ProgressInfo)

    fun onItemStopClicked(progressInfo: ProgressInfo)

    fun onItemDownloaded(downloadId: Long)

    fun onItemFailed(progressInfo: ProgressInfo)

}
