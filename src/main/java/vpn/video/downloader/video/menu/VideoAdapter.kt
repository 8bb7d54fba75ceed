/*
 * Shows video downloads in a RecyclerView, keeping them in a SortedList ordered by download
 * progress. The list's callback passes every insert, removal, move and change on to the adapter's
 * notify methods. Each row is drawn either as an in-progress row with a progress bar and stop
 * button or as a finished row with remove and share buttons, chosen from the item's progress.
 * Callers fill the list with setData or add. Clicks go to the VideoListener given to setListener,
 * and thumbnails load with Glide through the BrowserApp context and are cleared when rows are
 * recycled.
 */
package vpn.video.downloader.video.menu

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.recyclerview.widget.SortedList

import com.bumptech.glide.Glide

import vpn.video.downloader.BrowserApp
import vpn.video.downloader.R

class VideoAdapter : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Stays null until setListener is called, so taps before then do nothing.
     */
    private var mListener: VideoListener? = null
    /**
     * Rows are ordered by progress ascending, so a -1 item sorts ahead of running downloads and a
     * 100 item goes last.
     */
    private val mData: SortedList<DataVideo> =
        SortedList<DataVideo>(DataVideo::class.java, object : SortedList.Callback<DataVideo>() {

            override fun compare(o1: DataVideo, o2: DataVideo): Int {
                // For example, progress 40 against 100 gives -60, so the 40% row comes first.
                return o1.progress - o2.progress
            }

            override fun onInserted(position: Int, count: Int) {
                notifyItemRangeInserted(position, count)
            }

            override fun onRemoved(position: Int, count: Int) {
                notifyItemRangeRemoved(position, count)
            }

            override fun onMoved(fromPosition: Int, toPosition: Int) {
                notifyItemMoved(fromPosition, toPosition)
            }

            override fun onChanged(position: Int, count: Int) {
                notifyItemRangeChanged(position, count)
            }

            // Only the id is compared, so an item whose progress or size differs but whose id
            // matches is not reported as changed by the list itself.
            override fun areContentsTheSame(oldItem: DataVideo?, newItem: DataVideo?): Boolean {
                return oldItem?.id == newItem?.id
            }

            override fun areItemsTheSame(item1: DataVideo?, item2: DataVideo?): Boolean {
                return item1?.id == item2?.id
            }
        })

    fun setListener(videoListener: VideoListener) {
        this.mListener = videoListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The type comes from getItemViewType for the same position, so only the two constants in
        // the companion reach this switch.
        return when (viewType) {
            PROGRESS_VIEW_TYPE -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_video_progress, parent, false
                )
                VideoProgressViewHolder(view)
            }
            DONE_VIEW_TYPE -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_video_done, parent, false
                )
                VideoDoneViewHolder(view)
            }
            else -> throw RuntimeException("Unsupported view type")
        }
    }

    // A progress of 100 or -1 marks a finished download
    override fun getItemViewType(position: Int): Int {
        return when (mData[position].progress) {
            100, -1 -> DONE_VIEW_TYPE
            else -> PROGRESS_VIEW_TYPE
        }
    }

    override fun getItemCount(): Int {
        return mData.size()
    }

    /**
     * Cancels any pending Glide load and drops the bitmap, so a reused row does not show the
     * previous item's thumbnail or receive it late.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is VideoDoneViewHolder) {
            holder.ivThumbnail?.let { v -> BrowserApp.get()?.let { Glide.with(it).clear(v) } }
            holder.ivThumbnail?.setImageBitmap(null)
        } else if (holder is VideoProgressViewHolder) {
            holder.ivThumbnailDownload?.let { v -> BrowserApp.get()?.let { Glide.with(it).clear(v) } }
            holder.ivThumbnailDownload?.setImageBitmap(null)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val videoData = mData[position]

        // The holder was created for this same view type, so the casts below match the branch
        // taken.
        when (getItemViewType(position)) {
            PROGRESS_VIEW_TYPE -> {
                val progressViewHolder = holder as VideoProgressViewHolder
                progressViewHolder.view.setOnClickListener {
                    mListener?.onItemClick(videoData)
                }
                progressViewHolder.tvDownloaded?.text = videoData.size
                progressViewHolder.tvTitle?.text = videoData.title

                progressViewHolder.llStopDownload?.setOnClickListener {
                    mListener?.onItemStopClick(videoData)
                }
                // A progress of 45 shows as "45%", and the bar gets the same value.
                progressViewHolder.tvDownloadedPercent?.text = "${videoData.progress}%"
                progressViewHolder.progressBarDownload?.progress = videoData.progress

                // Glide first shows a preview at a tenth of the size and loads the image at 30% of
                // the view size. It shows the default video icon while loading or on error.
                if (videoData.thumbnailUri.isNotEmpty()){
                    Log.d(TAG, "thumbnailUri is not null")
                    BrowserApp.get()?.let {
                        progressViewHolder.ivThumbnailDownload?.let { thumbnailView ->
                            Glide.with(it)
                                .asBitmap()
                                .thumbnail(0.1f)
                                .sizeMultiplier(0.3f)
                                .load(videoData.thumbnailUri)
                                .centerCrop()
                                .placeholder(R.drawable.ic_default_video)
                                .error(R.drawable.ic_default_video)
                                .into(thumbnailView)
                        }
                    }
                } else {
                    Log.d(TAG, "thumbnailUri and thumbnailBitmap are null")
                }
            }
            DONE_VIEW_TYPE -> {
                val doneViewHolder = holder as VideoDoneViewHolder
                doneViewHolder.view.setOnClickListener {
                    mListener?.onItemClick(videoData)
                }
                doneViewHolder.tvTitle?.text = videoData.title
                doneViewHolder.tvSize?.text = videoData.size

                doneViewHolder.ivRemove?.setOnClickListener {
                    mListener?.onItemRemoveClick(videoData)
                }
                // Visibility is set in both branches because a recycled row keeps whatever the
                // previous item set, and HLS items get no share button.
                if (videoData.isHLS) {
                    doneViewHolder.ivShare?.visibility = View.GONE
                } else {
                    doneViewHolder.ivShare?.visibility = View.VISIBLE
                    doneViewHolder.ivShare?.setOnClickListener {
                        mListener?.onItemShareClick(videoData)
                    }
                }

                if (videoData.thumbnailUri?.isNotEmpty() == true) {
                    Log.d(TAG, "thumbnailUri is not null")
                    BrowserApp.get()?.let {
                        doneViewHolder.ivThumbnail?.let { thumbnailView ->
                            Glide.with(it)
                                .asBitmap()
                                .thumbnail(0.1f)
                                .sizeMultiplier(0.3f)
                                .load(videoData.thumbnailUri)
                                .centerCrop()
                                .placeholder(R.drawable.ic_default_video)
                                .error(R.drawable.ic_default_video)
                                .into(thumbnailView)
                        }
                    }

                } else {
                    Log.d(TAG, "thumbnailUri and thumbnailBitmap are null")
                }

            }
        }


    }

    /**
     * Matches existing rows by title, not id, and with duplicate titles the last match wins. With
     * no match the item is inserted at its sorted place. Otherwise only progress and size are
     * copied onto the stored item.
     */
    fun add(data: DataVideo) {
        var i = -1
        if (mData.size() > 0) {
            for (j in 0 until mData.size()) {
                if (mData[j].title == data.title) {
                    i = j
                }
            }
        }
        if (i == -1) {
            mData.add(data)
        } else {
            mData[i].progress = data.progress
            mData[i].size = data.size
            // Rebinding refreshes the texts and can switch the row between the progress and done
            // layouts, for example when progress goes from 80 to 100.
            notifyItemChanged(i)
            // The sort key changed in place, so the list must move the item, for example from
            // ahead of a 90% row to behind it once it reaches 100.
            mData.recalculatePositionOfItemAt(i)
        }
    }

    /**
     * Replaces every item, and addAll sorts the incoming list by progress. notifyDataSetChanged
     * then redraws all rows on top of the callback's notifications.
     */
    fun setData(data: List<DataVideo>) {
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }

    fun isEmpty(): Boolean = mData.size() == 0

    /**
     * The removal reaches the RecyclerView through the onRemoved callback.
     */
    fun clear() {
        mData.clear()
    }

    /**
     * Views are looked up once per holder, and a field is null when the layout lacks that id.
     */
    class VideoDoneViewHolder(val view: View) : ViewHolder(view) {
        var tvTitle: TextView? = itemView.findViewById(R.id.tv_name)
        var tvSize: TextView? = itemView.findViewById(R.id.tv_size)
        var ivThumbnail: AppCompatImageView? = itemView.findViewById(R.id.iv_thumbnail_download)
        var ivRemove: AppCompatImageView? = itemView.findViewById(R.id.iv_remove)
        var ivShare: AppCompatImageView? = itemView.findViewById(R.id.iv_share)
    }

    class VideoProgressViewHolder(val view: View) : ViewHolder(view) {
        var tvTitle: TextView? = itemView.findViewById(R.id.tv_name_download)
        var tvDownloaded: TextView? = itemView.findViewById(R.id.tv_downloaded)
        var ivThumbnailDownload: ImageView? =
            itemView.findViewById(R.id.iv_thumbnail_download)
        var progressBarDownload: ProgressBar? =
            itemView.findViewById(R.id.progress_bar_download)
        var llStopDownload: LinearLayout? = itemView.findViewById(R.id.ll_stop_download)
        var tvDownloadedPercent: TextView? = itemView.findViewById(R.id.tv_downloaded_percent)

    }


    companion object {
        private const val TAG = "VideoAdapter"
        /**
         * Returned by getItemViewType and switched on in onCreateViewHolder and onBindViewHolder.
         */
        private const val PROGRESS_VIEW_TYPE = 0
        private const val DONE_VIEW_TYPE = 1
    }
}
