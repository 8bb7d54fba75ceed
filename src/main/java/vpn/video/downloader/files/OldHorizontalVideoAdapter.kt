/*
 * Shows a horizontal list that mixes finished LocalVideo files with in-progress ProgressInfo
 * downloads, and picks the row layout from each item's class. update merges a progress report by
 * downloadId. It turns a finished download into a video row, drops a failed one, reports both to
 * OldDownloadsListener, and then moves downloads ahead of videos. setData replaces everything with
 * videos only, while clear keeps the videos and drops the downloads. Thumbnails are made on first
 * bind and cached on the item, and every change rebinds the whole list.
 */
package vpn.video.downloader.files

import android.media.ThumbnailUtils
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import java.io.File
import vpn.video.downloader.R
import vpn.video.downloader.utils.Utils
import vpn.video.downloader.video.LocalVideo
import vpn.video.downloader.video.ProgressInfo

/**
 * listFiles must hold only LocalVideo and ProgressInfo items; any other type would be typed as a
 * video and fail the LocalVideo cast during bind.
 */
class OldHorizontalVideoAdapter(
    private var listFiles: MutableList<Any>,
    private val videoListener: OldVideoListener,
    private val downloadsListener: OldDownloadsListener
) : RecyclerView.Adapter<ViewHolder?>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return if (viewType == TYPE_DOWNLOAD) {
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_video_play_download, parent, false)
            DownloadViewHolder(view)
        } else {
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_video_play, parent, false)
            VideoViewHolder(view)
        }
    }

    override fun getItemCount(): Int {
        return listFiles.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (listFiles[position] is ProgressInfo) TYPE_DOWNLOAD else TYPE_VIDEO
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_VIDEO -> {
                val vh = holder as VideoViewHolder
                val localVideo = listFiles[position] as LocalVideo
                vh.tvTitle?.text = localVideo.file.name
                // Thumbnail extraction runs during bind on the main thread, but only once per
                // item, because the bitmap is stored on the item. A null result leaves the field
                // null, so extraction is tried again on the next bind.
                if (localVideo.thumbnail == null) {
                    localVideo.thumbnail =
                        ThumbnailUtils.createVideoThumbnail(
                            localVideo.file.absolutePath,
                            MediaStore.Images.Thumbnails.MINI_KIND
                        )
                }
                vh.ivThumbnail?.setImageBitmap(localVideo.thumbnail)
                vh.root?.setOnClickListener { videoListener.onItemClicked(localVideo) }
                // The cast fails if root is null or is not laid out directly with
                // RecyclerView.LayoutParams.
                val layoutParams = vh.root?.layoutParams as RecyclerView.LayoutParams
                // Example: with three items, item 0 gets a 20dp start margin, item 1 gets 5dp, and
                // item 2 gets 5dp start and 20dp end. A single item takes only the first branch,
                // so it has no end margin.
                if (position == 0) {
                    layoutParams.marginStart = Utils.dpToPx(20f)
                    layoutParams.marginEnd = Utils.dpToPx(0f)
                } else if (position == listFiles.size - 1) {
                    layoutParams.marginStart = Utils.dpToPx(5f)
                    layoutParams.marginEnd = Utils.dpToPx(20f)
                } else {
                    layoutParams.marginStart = Utils.dpToPx(5f)
                    layoutParams.marginEnd = Utils.dpToPx(0f)
                }
                vh.root?.layoutParams = layoutParams
            }

            TYPE_DOWNLOAD ->{
                val vh = holder as DownloadViewHolder
                val progressInfo = listFiles[position] as ProgressInfo
                vh.tvTitle?.text = progressInfo.videoInfo.name
                // Example: 5,000,000 of 20,000,000 bytes gives 5,000,000 * 100 / 20,000,000 = 25.
                // A zero or negative total shows 0 instead of dividing by it.
                val percentage: Int = if (progressInfo.bytesTotal > 0) {
                    (progressInfo.bytesDownloaded * 100 / progressInfo.bytesTotal).toInt()
                } else {
                    0
                }
                vh.tvDownloadedPercent?.text = percentage.toString()
                if (progressInfo.thumbnail == null) {
                    progressInfo.thumbnail = ThumbnailUtils.createVideoThumbnail(
                        progressInfo.filePath,
                        MediaStore.Images.Thumbnails.MINI_KIND
                    )
                }
                vh.ivThumbnail?.setImageBitmap(progressInfo.thumbnail)
                vh.root?.setOnClickListener { downloadsListener.onItemClicked(progressInfo) }
                val layoutParams =
                    vh.root?.layoutParams as RecyclerView.LayoutParams
                if (position == 0) {
                    layoutParams.marginStart = Utils.dpToPx(20f)
                    layoutParams.marginEnd = Utils.dpToPx(0f)
                } else if (position == listFiles.size - 1) {
                    layoutParams.marginStart = Utils.dpToPx(5f)
                    layoutParams.marginEnd = Utils.dpToPx(20f)
                } else {
                    layoutParams.marginStart = Utils.dpToPx(5f)
                    layoutParams.marginEnd = Utils.dpToPx(0f)
                }
                vh.root?.layoutParams = layoutParams
            }

        }
    }

    val isEmpty: Boolean
        get() = listFiles.isEmpty()

    fun setData(listFiles: List<LocalVideo>) {
        // Copies into a new list, so clear and update never change the caller's list. Any download
        // rows shown before are dropped.
        this.listFiles = ArrayList(listFiles)
        notifyDataSetChanged()
    }

    fun clear() {
        // Keeps every video row in its order. The same list object is refilled rather than
        // replaced.
        val temp = listFiles.filter { it: Any -> it !is ProgressInfo }
        listFiles.clear()
        if (temp.isNotEmpty())
            listFiles.addAll(temp)
        notifyDataSetChanged()
    }

    fun update(progressInfo: ProgressInfo) {
        // If several entries share the downloadId, the last match is the one updated.
        var newPi: ProgressInfo? = null
        for (file in listFiles) {
            if (file is ProgressInfo) {
                if (file.downloadId == progressInfo.downloadId) newPi = file
            }
        }
        if (newPi == null) {
            // A new download is appended; the sort below moves it ahead of the videos.
            listFiles.add(progressInfo)
        } else {
            // Only progress and status are copied, so the name, path and thumbnail stay as first
            // reported.
            newPi.bytesDownloaded = progressInfo.bytesDownloaded
            newPi.bytesTotal = progressInfo.bytesTotal
            newPi.downloadStatus = progressInfo.downloadStatus
        }
        Log.d(TAG, "filterIsInstance")
        // Loops over a snapshot because listFiles is changed inside the loop; removing from the
        // list while iterating it directly would throw ConcurrentModificationException.
        val filterList = listFiles.filterIsInstance<ProgressInfo>()
        for (pi in filterList) {
            // status 8: download finished, status 16: download failed
            if (pi.downloadStatus == 8) {
                listFiles.remove(pi)
                listFiles.add(LocalVideo(File(pi.filePath)))
                downloadsListener.onItemDownloaded(pi.downloadId)
                Log.d(TAG, "remove pi => $pi")
            } else if (pi.downloadStatus == 16) {
                listFiles.remove(pi)
                downloadsListener.onItemFailed(pi)
                Log.d(TAG, "failed remove pi => $pi")
            }
            // For a running or failed download, a video row with the same absolute path is
            // removed, so the file appears only once.
            val localVideo = listFiles.filterIsInstance<LocalVideo>().firstOrNull { it ->
                it.file.absolutePath == pi.filePath
            }
            // The video just added at the end for a finished download stays; an earlier row of
            // the same file goes.
            if (localVideo != null && (pi.downloadStatus != 8 || localVideo !== listFiles.last())) {
                listFiles.remove(localVideo)
                Log.d(TAG, "remove lv => $localVideo")
            }
        }
        // sortByDescending on a Boolean puts true first and keeps equal items in order, so
        // downloads come first and each group keeps its order.
        if (listFiles.size > 1)
            listFiles.sortByDescending { it is ProgressInfo }

        notifyDataSetChanged()
    }

    /**
     * Views are looked up once per holder; each may be null if the layout lacks that id, which is
     * why binds use safe calls.
     */
    class VideoViewHolder(val view: View) : ViewHolder(view) {
        var tvTitle: TextView?
        var root: View?
        var ivThumbnail: ImageView?

        init {
            root = view.findViewById(R.id.root)
            tvTitle = view.findViewById(R.id.tv_name)
            ivThumbnail = view.findViewById(R.id.iv_thumbnail)
        }
    }

    class DownloadViewHolder(val view: View) : ViewHolder(view) {
        var tvTitle: TextView?
        var tvDownloadedPercent: TextView?
        var root: View?
        var ivThumbnail: ImageView?

        init {
            root = view.findViewById(R.id.root)
            tvTitle = view.findViewById(R.id.tv_name)
            tvDownloadedPercent = view.findViewById(R.id.tv_downloaded_percent)
            ivThumbnail = view.findViewById(R.id.iv_thumbnail)
        }
    }

    companion object {
        private const val TAG = "HorizontalVideoAdapter"

        /**
         * View type codes returned by getItemViewType and matched in onCreateViewHolder and
         * onBindViewHolder.
         */
        private const val TYPE_VIDEO = 0
        private const val TYPE_DOWNLOAD = 1
    }

}
