/*
 * A foreground download service whose manager is DemoUtil's shared instance. Downloads queued
 * through DemoUtil.getDownloadManager therefore run under this service, which shows all current
 * downloads in one progress notification. The last constructor argument, 0, gives the notification
 * channel no description resource.
 */
package vpn.video.downloader

import android.app.Notification
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.scheduler.Scheduler
import com.google.android.exoplayer2.ui.DownloadNotificationHelper

/**
 * Runs the HLS video downloads of DemoUtil's download manager, with a progress notification.
 */
class VideoDownloadService : DownloadService(
    FOREGROUND_NOTIFICATION_ID,
    DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL,
    CHANNEL_ID,
    R.string.video_download_channel,
    0
) {

    override fun getDownloadManager(): DownloadManager = DemoUtil.getDownloadManager(this)

    /**
     * With no scheduler, the system does not restart this service to resume downloads that are
     * waiting for their requirements.
     */
    override fun getScheduler(): Scheduler? = null

    /**
     * Rebuilt on each notification update from the current download list, with no content intent
     * and no message text.
     */
    override fun getForegroundNotification(downloads: MutableList<Download>): Notification =
        DownloadNotificationHelper(this, CHANNEL_ID)
            .buildProgressNotification(this, R.drawable.ic_download, null, null, downloads)

    companion object {
        private const val CHANNEL_ID = "video_download_channel"
        // Fixed id of the foreground notification. Another notification posted by the app under
        // the same id would replace it.
        private const val FOREGROUND_NOTIFICATION_ID = 7
    }
}
