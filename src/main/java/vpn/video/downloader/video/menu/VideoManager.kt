/*
 * Starts video downloads and tracks them. startDownload builds a file-safe name, then branches on
 * protocol. An "m3u8" format becomes an ExoPlayer DownloadRequest, which is recorded in
 * MediaItemStorage and sent to VideoDownloadService. Any other format is enqueued with the system
 * DownloadManager into Downloads/vd_browser_videos as an .mp4, and its id is added to a string set
 * in the "video_manager" preferences. getDownloadIds and removeDownloadId read and edit that same
 * set.
 */
package vpn.video.downloader.video.menu

import android.app.Application
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.util.Log
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.util.MimeTypes
import javax.inject.Inject
import javax.inject.Singleton
import vpn.video.downloader.MediaItemStorage
import vpn.video.downloader.VideoDownloadService
import vpn.video.downloader.preference.UserPreferences
import vpn.video.downloader.video.VideoFormat
import vpn.video.downloader.video.VideoInfo

/**
 * Starts video downloads: a file through the system DownloadManager, whose ids it keeps so the
 * video menu can follow them, and an HLS stream through ExoPlayer's downloader, whose items it
 * keeps in MediaItemStorage.
 */
@Singleton
class VideoManager @Inject constructor(
    private val application: Application,
    private val userPreferences: UserPreferences,
    private val mediaItemStorage: MediaItemStorage
) {

    /**
     * Reports through onStarted whether the download could be started.
     */
    fun startDownload(videoInfo: VideoInfo, videoFormat: VideoFormat, onStarted: (Boolean) -> Unit) {
        // The name comes from name, then title, then format_id, with the characters \ / : * ? " <
        // > | replaced. For example, "a/b: c" becomes "a_b_ c".
        val name = (videoInfo.name ?: videoInfo.title ?: videoFormat.format_id).replace(Regex("[\\\\/:*?\"<>|]"), "_")
        try {
            if (videoFormat.protocol == PROTOCOL_HLS) {
                // The url is both the download id and the source, so two requests for the same url
                // share an id.
                val request = DownloadRequest.Builder(videoFormat.url, Uri.parse(videoFormat.url))
                    .setMimeType(MimeTypes.APPLICATION_M3U8)
                    .build()
                // The item is stored under the cleaned name before the service receives the
                // request.
                mediaItemStorage.addNewItem(request.toMediaItem(), videoFormat.copy(title = name))
                DownloadService.sendAddDownload(application, VideoDownloadService::class.java, request, false)
            } else {
                val request = DownloadManager.Request(Uri.parse(videoFormat.url))
                    .setTitle(name)
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "$VIDEO_FOLDER/${name.removeSuffix(".mp4")}.mp4")
                val downloadManager = application.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                addDownloadId(downloadManager.enqueue(request))
            }
            // True means only that the download was handed off, not that it finished.
            onStarted(true)
        } catch (e: Exception) {
            Log.e(TAG, "startDownload", e)
            // Any exception along either path reports false.
            onStarted(false)
        }
    }

    /**
     * Ids are stored as strings in an unordered set, so the returned order is not the enqueue
     * order.
     */
    fun getDownloadIds(): List<Long> =
        preferences().getStringSet(SP_DOWNLOAD_IDS, emptySet())?.map { it.toLong() } ?: emptyList()

    fun removeDownloadId(id: Long) {
        // The set returned by getStringSet must not be modified in place, so a copy is edited and
        // written back.
        val ids = preferences().getStringSet(SP_DOWNLOAD_IDS, emptySet())!!.toMutableSet()
        ids.remove(id.toString())
        preferences().edit().putStringSet(SP_DOWNLOAD_IDS, ids).apply()
    }

    private fun addDownloadId(id: Long) {
        val ids = preferences().getStringSet(SP_DOWNLOAD_IDS, emptySet())!!.toMutableSet()
        ids.add(id.toString())
        preferences().edit().putStringSet(SP_DOWNLOAD_IDS, ids).apply()
    }

    private fun preferences() = application.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)

    companion object {
        private const val TAG = "VideoManager"
        private const val SP_NAME = "video_manager"
        private const val SP_DOWNLOAD_IDS = "download_ids"
        const val PROTOCOL_HLS = "m3u8"
        const val VIDEO_FOLDER = "vd_browser_videos"
    }
}
