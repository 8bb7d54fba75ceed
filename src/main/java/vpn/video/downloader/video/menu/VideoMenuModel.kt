/*
 * Builds the downloader's video list by merging four Rx streams: files found in two local folders,
 * system DownloadManager downloads, stored HLS media items, and the HLS player download manager's
 * current downloads. The two download streams are re-run every second. Between HLS polls, setIds
 * remembers which media ids were in progress, so an id that drops out is reported once more at
 * 100%. removeVideo deletes an item, either from media storage and the download service for HLS
 * entries or as a plain file for local ones.
 */
package vpn.video.downloader.video.menu

import android.annotation.SuppressLint
import android.app.Application
import android.app.DownloadManager
import android.content.Context
import android.media.ThumbnailUtils
import android.os.Environment
import android.text.format.DateUtils
import android.util.Log

import io.reactivex.Completable
import io.reactivex.Observable

import java.io.File
import java.io.IOException
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

import vpn.video.downloader.DemoUtil
import vpn.video.downloader.MediaItemStorage
import com.google.android.exoplayer2.offline.DownloadService
import vpn.video.downloader.VideoDownloadService

/**
 * The lint suppression covers the Disposable returned by the timer subscription in removeVideo,
 * which is discarded.
 */
@SuppressLint("CheckResult")
@Singleton
class VideoMenuModel @Inject constructor(
    var application: Application,
    var mediaItemStorage: MediaItemStorage,
    var videoManager: VideoManager
) : IVideoMenuModel {

    companion object {
        private const val TAG = "VideoMenuModel"
        /**
         * Resolved against the external storage root by getFolderDir, giving a path such as
         * <external root>/Download/vd_browser_videos.
         */
        private var LOCAL_VIDEO_FOLDER_NAME = Environment.DIRECTORY_DOWNLOADS + "/vd_browser_videos"
        /**
         * Resolved inside the app-specific Downloads directory by getFolderDir2.
         */
        private var LOCAL_VIDEO_FOLDER_NAME_2 = "vd_browser_videos"

        private const val SP_VIDEO_MANAGER_NAME = "video_manager"
        private const val SP_VIDEO_MANAGER_DOWNLOADS_INFO = "video_id"

        /**
         * Uses binary units with strict thresholds and at most two decimals, with trailing zeros
         * dropped. 1536.0 gives "1.5 KB", exactly 1024.0 gives "1024 B", and 1048576.0 gives "1024
         * KB". The decimal separator follows the default locale.
         */
        fun getFileSize(size: Double): String {
            val df = DecimalFormat("#.##")
            return if (size > 1024 * 1024) {
                df.format(size / (1024 * 1024)) + " MB"
            } else if (size > 1024) {
                df.format(size / 1024) + " KB"
            } else {
                df.format(size) + " B"
            }
        }
    }

    /**
     * Holds the media ids that were in the HLS download list on the previous poll. It lives as
     * long as this singleton, so it carries over between poll ticks and between subscriptions.
     */
    private val setIds: MutableSet<String> = linkedSetOf()

    private fun getFolderDir(): File {
        return File(
            Environment.getExternalStorageDirectory(),
            LOCAL_VIDEO_FOLDER_NAME
        )
    }

    /**
     * If getExternalFilesDir returns null, the File constructor treats the folder name as a
     * relative path.
     */
    private fun getFolderDir2(): File {
        return File(
            application.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
            LOCAL_VIDEO_FOLDER_NAME_2
        )
    }

    /**
     * Scans both folders once, synchronously, on the subscribing thread. Each entry's absolute
     * path is used as its id. listFiles returns null for a missing or unreadable folder, and the
     * ?. then skips that folder. Entries are not filtered, so subdirectories are emitted as well.
     */
    override fun subscribeLocalVideoList(): Observable<DataVideo> {
        Log.d(TAG, "subscribeLocalVideoList not implemented")
        return Observable.create { emitter ->

            getFolderDir().listFiles()?.forEach {
                Log.d(TAG, "thumbnail=" + ThumbnailUtils.createVideoThumbnail(it.absolutePath, 1))
                emitter.onNext(
                    DataVideo(
                        it.absolutePath,
                        it.name,
                        size = getFileSize(it.length().toDouble()),
                        file = it
                    )
                )
            }

            getFolderDir2().listFiles()?.forEach {
                Log.d(TAG, "thumbnail=" + ThumbnailUtils.createVideoThumbnail(it.absolutePath, 1))
                emitter.onNext(
                    DataVideo(
                        it.absolutePath,
                        it.name,
                        size = getFileSize(it.length().toDouble()),
                        file = it
                    )
                )
            }

            // Completes after both folders, so this finite stream ends inside the merge while the
            // polling streams keep running.
            emitter.onComplete()
        }
    }

    /**
     * Performs one query pass over the ids tracked by videoManager. repeatDownloadsObservable runs
     * it again every second.
     */
    override fun subscribeDownloadVideoList(): Observable<DataVideo> {
        Log.d(TAG, "subscribeDownloadVideoList")
        return Observable.create { emitter ->
            val downloadManager = application.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val query = DownloadManager.Query()
            val downloadIds = videoManager.getDownloadIds()
            Log.d(TAG, "subscribeDownloadVideoList: ids=" + downloadIds.toLongArray())
            // With no tracked ids, the query is skipped and the pass emits nothing.
            if (downloadIds.isEmpty()) {
                emitter.onComplete()
            } else {


                // Spreads the tracked Long ids into the vararg filter, so only those downloads
                // come back.
                query.setFilterById(*downloadIds.toLongArray())

                val cursor = downloadManager.query(query)

                while (cursor != null && cursor.moveToNext()) {

                    // The id is read as a string; it becomes the DataVideo id and is parsed with
                    // toLong when tracking stops.
                    val id = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_ID))
                    Log.d(TAG, "id: $id")

                    val title = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_TITLE))
                    Log.d(TAG, "title: $title")

                    val uri =
                        cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI))
                    Log.d(TAG, "uri: $uri")

                    val bytesDownloaded =
                        cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                    Log.d(TAG, "bytesDownloaded: $bytesDownloaded")
                    val bytesTotal =
                        cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                    Log.d(TAG, "bytesTotal: $bytesTotal")

                    // Multiplies before dividing so integer division does not truncate to 0. For
                    // example, 3145728 of 8388608 bytes gives 37. An unknown or zero total (not
                    // above 0) gives 0.
                    val dlProgress = if (bytesTotal > 0) (bytesDownloaded * 100L / bytesTotal).toInt() else 0
                    Log.d(TAG, "downloadProgress: $dlProgress")

                    val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                    Log.d(TAG, "status: $status")

                    // Pending downloads are skipped; paused, successful and failed ones stop being tracked
                    when (status) {
                        // The size shows done over total, for example "1.5 MB/3 MB".
                        DownloadManager.STATUS_RUNNING -> {
                            emitter.onNext(
                                DataVideo(
                                    id,
                                    title,
                                    size = getFileSize(bytesDownloaded.toDouble()) + "/" + getFileSize(bytesTotal.toDouble()),
                                    progress = dlProgress,
                                    uri = uri
                                )
                            )
                        }
                        DownloadManager.STATUS_PAUSED -> {
                            videoManager.removeDownloadId(id.toLong())
                        }
                        // The id is untracked before the item is emitted, so a finished download
                        // is reported at 100% on exactly one poll and is not queried again.
                        DownloadManager.STATUS_SUCCESSFUL -> {
                            videoManager.removeDownloadId(id.toLong())
                            emitter.onNext(
                                DataVideo(
                                    id,
                                    title,
                                    size = getFileSize(bytesTotal.toDouble()),
                                    progress = 100,
                                    uri = uri
                                )
                            )
                        }
                        DownloadManager.STATUS_FAILED -> {
                            videoManager.removeDownloadId(id.toLong())
                        }
                    }

                }

                // The cursor is closed before completion; passes that skip the query never open
                // one.
                cursor?.close()
                emitter.onComplete()
            }

        }
    }

    /**
     * Performs one pass over the player download manager's current downloads: first it reports ids
     * that have left that list, then it emits progress for every listed download.
     */
    override fun subscribeHlsVideoList(): Observable<DataVideo> {
        Log.d(TAG, "subscribeHlsVideoList")
        return Observable.create<DataVideo> { emitter ->
            Log.d(TAG, "Observable create")
            val downloadManager = DemoUtil.getDownloadManager(application)
            val list = downloadManager.currentDownloads
            // Ids tracked earlier that are no longer in progress are reported as finished
            setIds.toList().forEach { id ->
                if (list.find { it.request.toMediaItem().mediaId == id } == null) {
                    // Iterating over the toList copy is what allows setIds.remove during the loop.
                    // When storage has no item for the id, the id stays in setIds and is checked
                    // again on the next tick.
                    mediaItemStorage.getItem(id)?.let { media ->
                        val newData = DataVideo(
                            media.mediaItem.mediaId,
                            title = media.videoFormat.title ?: "no name",
                            duration = DateUtils.formatElapsedTime(
                                media.videoFormat.duration ?: 0
                            ),
                            progress = 100,
                            isHLS = true,
                            thumbnailUri = media.videoFormat.thumbnail ?: "",
                            mediaItem = media.mediaItem
                        )
                        Log.d(TAG, "onDownloadsFinished: onNext=$newData")
                        emitter.onNext(newData)
                        setIds.remove(id)
                    } ?: run {
                        Log.d(TAG, "onDownloadsUpdated: media == null")
                    }
                }
            }
            // The id is recorded before the storage lookup, so its later disappearance is detected
            // even if no media item exists yet.
            list.forEach { download ->
                val id = download.request.toMediaItem().mediaId
                setIds.add(id)
                val media = mediaItemStorage.getItem(id)
                Log.d(TAG, "id:$id; media=$media")
                Log.d(
                    TAG,
                    "onDownloadsUpdated: percent=${download.percentDownloaded}; state=${download.state}; uri=${download.request.uri}"
                )
                media?.let {
                    // Progress is truncated, so 42.9 becomes 42. The duration is read as seconds,
                    // so 125 formats as "02:05" and a missing value as "00:00".
                    val newData = DataVideo(
                        media.mediaItem.mediaId,
                        title = media.videoFormat.title ?: "no name",
                        duration = DateUtils.formatElapsedTime(
                            media.videoFormat.duration ?: 0
                        ),
                        progress = download.percentDownloaded.toInt(),
                        isHLS = true,
                        thumbnailUri = media.videoFormat.thumbnail ?: "",
                        mediaItem = media.mediaItem
                    )
                    Log.d(TAG, "onDownloadsUpdated: onNext=$newData")
                    emitter.onNext(newData)
                } ?: run {
                    Log.d(TAG, "onDownloadsUpdated: media == null")
                }
            }
            emitter.onComplete()
        }
    }

    /**
     * Emits every stored media item once, with no progress set. The same media id can therefore
     * also arrive from the HLS polling stream.
     */
    private fun subscribeHlsLocalVideos(): Observable<DataVideo> {
        Log.d(TAG, "subscribeHlsLocalVideos")
        return Observable.create<DataVideo> { emitter ->
            mediaItemStorage.getListItem().forEach { media ->
                val newData = DataVideo(
                    media.mediaItem.mediaId,
                    title = media.videoFormat.title ?: "no name",
                    duration = DateUtils.formatElapsedTime(
                        media.videoFormat.duration ?: 0
                    ),
                    isHLS = true,
                    thumbnailUri = media.videoFormat.thumbnail ?: "",
                    mediaItem = media.mediaItem
                )
                emitter.onNext(newData)
            }
            emitter.onComplete()
        }
    }

    /**
     * interval first fires after one second, so the first download pass starts one second after
     * subscription. flatMap merges every pass's items, and the passes run on interval's
     * computation scheduler.
     */
    private fun repeatDownloadsObservable(): Observable<DataVideo> {
        return Observable.interval(1, TimeUnit.SECONDS).flatMap {
            subscribeDownloadVideoList()
        }
    }

    /**
     * Same polling scheme as repeatDownloadsObservable, with each tick running an HLS pass that
     * updates setIds.
     */
    private fun repeatHLSObservable(): Observable<DataVideo> {
        return Observable.interval(1, TimeUnit.SECONDS).flatMap {
            subscribeHlsVideoList()
        }
    }

    /**
     * Two of the merged streams are finite and two poll without end, so the result never completes
     * while subscribed. Ids from the polling streams repeat once per second.
     */
    override fun subscribeVideoList(): Observable<DataVideo> {
        Log.d(TAG, "subscribeHlsVideoList not implemented")
        return Observable.merge(
            repeatDownloadsObservable(),
            subscribeLocalVideoList(),
            subscribeHlsLocalVideos(),
            repeatHLSObservable()
        )
            .concatMapEager {
                    // Items are passed on in order, each held for 350 ms from its arrival, so the
                    // polling streams' repeats never queue up behind one another.
                    videoItem -> Observable.just(videoItem).delay(350, TimeUnit.MILLISECONDS)
            }
    }

    /**
     * onRemovedListener is accepted but not called here.
     */
    override fun removeVideo(
        dataVideo: DataVideo,
        onRemovedListener: (() -> Unit)?
    ): Completable {
        return Completable.create { emitter ->
            if (dataVideo.isHLS) {
                dataVideo.mediaItem?.let { mediaItem ->
                    mediaItemStorage.removeItem(mediaItem)
                }
                // The id is the media id of the HLS item; the final true asks for the service to
                // be started in the foreground.
                DownloadService.sendRemoveDownload(
                    application,
                    VideoDownloadService::class.java,
                    dataVideo.id,
                    true
                )
                // Completion comes from a two-second timer on the computation scheduler; it does
                // not wait for confirmation that the download was removed.
                Completable.timer(2, TimeUnit.SECONDS).subscribe {
                    emitter.onComplete()
                }
            } else {
                // A null file skips the delete, and since null == false is false, removal
                // completes without an error.
                if (dataVideo.file?.delete() == false) {
                    emitter.onError(IOException("Could not delete " + dataVideo.file?.absolutePath))
                    return@create
                }
                // Blocks the subscribing thread for half a second before completing.
                Thread.sleep(500)
                emitter.onComplete()
            }
        }
    }
}
