/*
 * Keeps one shared list of video entries, built from two local download folders and merged with
 * progress rows from the system DownloadManager for the IDs stored in shared preferences. On
 * construction it scans the folders once and starts two one-second loops. One loop queries
 * DownloadManager while IDs remain. The other rescans the folders, but only after a poll has found
 * no stored IDs. Running downloads are matched by title and inserted or updated in the last
 * emitted list. Finished and failed downloads have their IDs removed from preferences so they are
 * not queried again.
 */
package vpn.video.downloader.video.download

import android.app.Application
import android.app.DownloadManager
import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import java.io.File
import java.text.DecimalFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import vpn.video.downloader.video.menu.DataVideo

class VideoDownloadViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Starts true so the folder loop waits for download polling. Only checkDownloadVideo changes
     * it, setting it to false when the stored ID set is empty, and nothing in this class sets it
     * back to true.
     */
    private var videoDownloading: Boolean = true
    /**
     * Replays one value, so new collectors get the latest list, and checkDownloadVideo reads
     * replayCache[0] as the current list.
     */
    private val _videoList: MutableSharedFlow<MutableList<DataVideo>> = MutableSharedFlow(1)
    val videoList: MutableSharedFlow<MutableList<DataVideo>> = _videoList

    private val LOCAL_VIDEO_FOLDER_NAME =
        Environment.DIRECTORY_DOWNLOADS + "/vd_browser_videos"
    private val LOCAL_VIDEO_FOLDER_NAME_2 = "vd_browser_videos"

    private fun getFolderDir(): File =
        File(Environment.getExternalStorageDirectory(), LOCAL_VIDEO_FOLDER_NAME)

    /**
     * App-specific external Downloads subfolder, scanned alongside the public one from
     * getFolderDir.
     */
    private fun getFolderDir2(): File = File(
        app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
        LOCAL_VIDEO_FOLDER_NAME_2
    )

    /**
     * Assigned in init, before the first scan, because getFolderDir2 reads it.
     */
    private var app: Application

    init {
        app = application
        getLocalVideList()
        startDownloadsChecking()
        // The order matters: the initial scan is launched first so that a list is normally in the
        // replay cache before the running and successful branches read it.
        startLocalChecking()
    }

    fun fragmentResumed() {
    }

    /**
     * Runs for the life of viewModelScope and rescans every second once polling has cleared the
     * flag.
     */
    private fun startLocalChecking() {
        viewModelScope.launch {
            while (true) {
                if (! videoDownloading) {
                    getLocalVideList()
                }
                delay(1000)
            }
        }
    }

    /**
     * The flag is rechecked each second, and each call launches its own IO coroutine, so a flag
     * change made inside takes effect on a later iteration.
     */
    private fun startDownloadsChecking() {
        viewModelScope.launch {
            while (videoDownloading) {
                checkDownloadVideo(app)
                delay(1000)
            }
        }

    }

    private fun getLocalVideList() {
        viewModelScope.launch(Dispatchers.IO) {
            val videoDataList = ArrayList<DataVideo>()
            val localFiles = ArrayList<File>()

            // listFiles returns null for a missing or unreadable folder, so that folder adds
            // nothing.
            getFolderDir().listFiles()?.let { localFiles += it }
            getFolderDir2().listFiles()?.let { localFiles += it }

            localFiles.forEach { file ->
                ThumbnailUtils.createVideoThumbnail(
                    file.absolutePath,
                    MediaStore.Video.Thumbnails.MINI_KIND
                )
                val dataVideo = DataVideo(
                    file.absolutePath,
                    file.name,
                    size = getFileSize(file.length().toDouble()),
                    file = file,
                )
                videoDataList.add(dataVideo)
            }

            // Newest modified first, so the most recent downloads head the list.
            _videoList.emit(videoDataList.sortedByDescending { it.file?.lastModified() }
                .toMutableList())
        }
    }

    private fun checkDownloadVideo(application: Application) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val downloadIds = getDownloadIds()
                val downloadManager: DownloadManager =
                    application.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

                val query = DownloadManager.Query()
                // With no stored IDs, the flag is cleared and the poll returns before querying,
                // which ends the polling loop and enables folder rescans.
                if (! downloadIds.isEmpty()) {
                    val idsList = downloadIds.toLongArray()
                    query.setFilterById(*idsList)
                } else {
                    videoDownloading = false
                    return@launch
                }

                val cursor: Cursor? = downloadManager.query(query)

                cursor?.use {
                    while (it.moveToNext()) {
                        val downloadId =
                            it.getString(it.getColumnIndex(DownloadManager.COLUMN_ID))
                        Log.d("video_feature", "id: $downloadId")

                        val title =
                            it.getString(it.getColumnIndex(DownloadManager.COLUMN_TITLE))
                        Log.d("video_feature", "title: $title")

                        val link =
                            it.getString(it.getColumnIndex(DownloadManager.COLUMN_URI))
                        Log.d("video_feature", "uri: $link")

                        val localFilePath =
                            it.getString(it.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
                        val localFile = Uri.parse(localFilePath).path?.let { path -> File(path) }
                        Log.d("video_feature", "localFile: ${localFile?.absoluteFile}")

                        val bytesDownloaded =
                            it.getLong(it.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                        Log.d("video_feature", "bytesDownloaded: $bytesDownloaded")

                        val bytesTotal =
                            it.getLong(it.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                        Log.d("video_feature", "bytesTotal: $bytesTotal")

                        // Multiplying before dividing keeps integer precision, for example
                        // 2,500,000 of 10,000,000 bytes gives 25. A total of zero or less, as when
                        // the size is not yet known, gives 0.
                        val downloadProgress = if (bytesTotal > 0) ((bytesDownloaded * 100L) / bytesTotal).toInt() else 0

                        Log.d("video_feature", "downloadProgress: $downloadProgress")

                        val status = it.getInt(it.getColumnIndex(DownloadManager.COLUMN_STATUS))
                        Log.d("video_feature", "status: $status")

                        when (status) {
                            DownloadManager.STATUS_RUNNING -> {
                                // This throws if nothing has been emitted yet. The catch below
                                // then drops this poll, and the next tick retries.
                                val currentList = _videoList.replayCache[0]
                                // Matching is by title, so with duplicate titles only the first
                                // entry is updated.
                                val existingItem = currentList.find { data -> data.title == title }

                                // This copies the list but not its items, so the progress and size
                                // changes also appear in the objects of the previously emitted
                                // list.
                                val newList = ArrayList(currentList)

                                if (existingItem != null) {
                                    newList.find { data -> data.title == title }
                                        ?.apply { progress = downloadProgress }
                                    newList.find { data -> data.title == title }
                                        ?.apply {
                                            size = "${getFileSize(bytesDownloaded.toDouble())}/${
                                                getFileSize(bytesTotal.toDouble())
                                            }"
                                        }

                                } else if (bytesTotal >= 0) {
                                    // A new download goes in with its DownloadManager id string in
                                    // the first position, where local entries pass an absolute
                                    // path. The sort below then moves it: a file that does not
                                    // exist yet has lastModified 0, and a null file sorts last.
                                    newList.add(
                                        0,
                                        DataVideo(
                                            downloadId,
                                            title,
                                            size = "${getFileSize(bytesDownloaded.toDouble())}/${
                                                getFileSize(bytesTotal.toDouble())
                                            }",
                                            file = localFile,
                                            progress = downloadProgress,
                                            uri = link,
                                        )
                                    )
                                }
                                Log.d("video_feature", "DownloadManager.STATUS_RUNNING")
                                _videoList.emit(newList.sortedByDescending { it.file?.lastModified() }
                                    .toMutableList())
                            }

                            DownloadManager.STATUS_SUCCESSFUL -> {
                                // Removing the id stops this download from being polled again.
                                // Failed rows are dropped the same way.
                                removeDownloadId(downloadId.toLong())

                                val currentList = _videoList.replayCache[0]

                                // Progress and size are changed in place, and a sorted copy is
                                // emitted. If no entry has this title, the list is re-emitted
                                // unchanged.
                                currentList.find { data -> data.title == title }
                                    ?.apply { progress = 100 }

                                currentList.find { data -> data.title == title }
                                    ?.apply { size = getFileSize(bytesTotal.toDouble()) }

                                Log.d("video_feature", "STATUS_SUCCESSFUL file updated")

                                _videoList.emit(currentList.sortedByDescending { it.file?.lastModified() }
                                    .toMutableList())
                            }

                            // Paused rows keep their stored ID and are polled again next tick.
                            // Statuses not listed here, such as pending, behave the same way.
                            DownloadManager.STATUS_PAUSED -> {
                                Log.d("video_feature", "DownloadManager.STATUS_PAUSED")
                            }

                            // The ID is dropped, but any entry already in the list keeps its last
                            // progress and size.
                            DownloadManager.STATUS_FAILED -> {
                                removeDownloadId(downloadId.toLong())
                            }
                        }
                    }
                    cursor.close()
                }
            } catch (e: Exception) {
                // Any failure here ends only this poll, such as a missing replay value or a
                // non-numeric stored ID.
                e.printStackTrace()
            }
        }
    }

    /**
     * The list is not changed here. A later folder rescan, which runs only once polling has
     * stopped, drops the deleted file. An entry with no file does nothing.
     */
    fun deleteVideoClicked(dataVideo: DataVideo) {
        viewModelScope.launch {
            try {
                Log.d("video_feature", "delete path: ${dataVideo.file?.absolutePath}")
                dataVideo.file?.delete()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The thresholds are strictly greater than, so 1024 gives "1024 B", 1536 gives "1.5 KB" and
     * 5,242,880 gives "5 MB". The "#.##" pattern shows at most two decimals and drops trailing
     * zeros.
     */
    fun getFileSize(size: Double): String {
        val df = DecimalFormat("#.##")
        return when {
            size > 1024.0 * 1024.0 -> "${df.format(size / (1024.0 * 1024.0))} MB"
            size > 1024.0 -> "${df.format(size / 1024.0)} KB"
            else -> "${df.format(size)} B"
        }
    }

    fun removeDownloadId(id: Long) {
        Log.d("video_feature", "removeDownloadId: id=$id")
        val sharedPreferences: SharedPreferences =
            app.getSharedPreferences("video_manager", Context.MODE_PRIVATE)

        // A missing key yields an empty set, so removing an unknown ID writes back an unchanged
        // set.
        val downloadIds = sharedPreferences.getStringSet("download_ids", mutableSetOf())
        val mutableIds = downloadIds?.toMutableSet() // Create a mutable copy

        Log.d("video_feature", "removeDownloadId: before=$mutableIds")

        mutableIds?.remove(id.toString()) // Modify the mutable set

        Log.d("video_feature", "removeDownloadId: after=$mutableIds")

        // apply writes asynchronously, but the in-memory preferences update at once, so the next
        // getDownloadIds already excludes this ID.
        sharedPreferences.edit().putStringSet("download_ids", mutableIds).apply()
    }

    fun getDownloadIds(): List<Long> {
        val sharedPreferences: SharedPreferences =
            app.getSharedPreferences("video_manager", Context.MODE_PRIVATE)

        // Each stored string is parsed to Long, and a non-numeric entry throws, which the poll's
        // catch absorbs. An absent key gives an empty list.
        return sharedPreferences.getStringSet("download_ids", emptySet())?.map { it.toLong() }
            ?: emptyList()
    }
}
