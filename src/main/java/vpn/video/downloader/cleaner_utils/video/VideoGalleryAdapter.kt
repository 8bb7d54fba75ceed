/*
 * Shows a list of Video items in a RecyclerView, with a Glide-loaded thumbnail, a size label and a
 * checked/unchecked toggle for each item. Selection lives in each Video's isSelected flag. Binding
 * reads the flag, toggle clicks write it and report the change to the Listener, and the bulk
 * methods change flags or the list before calling notifyDataSetChanged to rebind every row.
 * Margins are worked out from the position, assuming rows of four. disposeAllTasks disposes and
 * empties the held disposables and cancellation signals.
 */
package vpn.video.downloader.cleaner_utils.video

import android.content.Context
import android.net.Uri
import android.os.CancellationSignal
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import io.reactivex.disposables.Disposable

import vpn.video.downloader.R
import vpn.video.downloader.utils.Utils

/**
 * The list passed in is held directly, so add, clear and removeItem change the caller's list until
 * setData replaces it with a copy.
 */
class VideoGalleryAdapter(private var listFiles: MutableList<Video>, private val listener: Listener, private val context: Context)
    : RecyclerView.Adapter<VideoGalleryAdapter.VideoViewHolder>() {

    companion object {
        private const val TAG = "VideoGalleryAdapter"
    }

    class VideoViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        var root: View? = itemView.findViewById(R.id.root)
        var ivPicture: ImageView? = itemView.findViewById(R.id.ivPicture)
        var ivChecked: ImageView? = itemView.findViewById(R.id.ivChecked)
        var ivUnchecked: ImageView? = itemView.findViewById(R.id.ivUnchecked)
        var tvSize: TextView? = itemView.findViewById(R.id.tvSize)
    }

    private var mDisposables = HashMap<Long, Disposable>()
    private var mCancelationSignals: MutableList<CancellationSignal> = mutableListOf()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_video_gallery, parent, false)
        return VideoViewHolder(view)
    }

    override fun getItemCount() = listFiles.size

    /**
     * Each disposable is disposed, and each signal is cancelled only if it has not been cancelled
     * already. Both collections are then emptied, so a repeat call finds nothing to act on.
     */
    fun disposeAllTasks() {
        Log.d(TAG, "disposeAllTasks")
        mDisposables.forEach { d ->
            d.value.dispose()
        }
        mDisposables.clear()

        mCancelationSignals.forEach { d ->
            if (!d.isCanceled) d.cancel()
        }
        mCancelationSignals.clear()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        Log.d(TAG, "onAttachedToRecyclerView")
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        Log.d(TAG, "onDetachedFromRecyclerView")
    }

    override fun onViewAttachedToWindow(holder: VideoViewHolder) {
        super.onViewAttachedToWindow(holder)
        Log.d(TAG, "onViewAttachedToWindow: ${holder.tvSize?.text}")
    }

    override fun onViewDetachedFromWindow(holder: VideoViewHolder) {
        super.onViewDetachedFromWindow(holder)
        Log.d(TAG, "onViewDetachedFromWindow: ${holder.tvSize?.text}")
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        val video = listFiles[position]

        // Both icons are set in each branch so that a recycled holder never shows the previous
        // item's check state.
        if (listFiles[position].isSelected) {
            holder.ivChecked?.visibility = View.VISIBLE
            holder.ivUnchecked?.visibility = View.GONE
        } else {
            holder.ivChecked?.visibility = View.GONE
            holder.ivUnchecked?.visibility = View.VISIBLE
        }
        holder.ivPicture?.let {
            Glide.with(context)
                .asBitmap()
                .load(Uri.fromFile(video.file))
                .centerCrop()
                .into(it)
        }
        holder.tvSize?.text = video.size
        Log.d(TAG, "onBindViewHolder: ${holder.tvSize?.text}")

        // The listeners are set again on every bind so they capture this position's video. A click
        // flips the icons in place without notifying the adapter.
        holder.ivChecked?.setOnClickListener {
            holder.ivChecked?.visibility = View.GONE
            holder.ivUnchecked?.visibility = View.VISIBLE
            video.isSelected = false
            listener.onItemDeselected(video)
        }

        holder.ivUnchecked?.setOnClickListener {
            holder.ivUnchecked?.visibility = View.GONE
            holder.ivChecked?.visibility = View.VISIBLE
            video.isSelected = true
            listener.onItemSelected(video)
        }

        holder.root?.setOnClickListener {
            listener.onItemClicked(video)
        }

        val p = holder.root?.layoutParams as RecyclerView.LayoutParams
        // The bottom margin goes to positions above size - 2 - (size - 1) % 4. With 10 items, (10
        // - 1) % 4 = 1 and the threshold is 7, so positions 8 and 9 get 16dp.
        val lastLineOfs = (listFiles.size - 1) % 4
        // With 8 items, (8 - 1) % 4 = 3, so the threshold is 3 and positions 4 to 7, the full last
        // row, get 16dp.
        if (position > listFiles.size - 2 - lastLineOfs)
            p.bottomMargin = Utils.dpToPx(16f)
        else
            p.bottomMargin = Utils.dpToPx(8f)

        // Positions 0 to 3, the first row, get a 16dp top margin. Every other row is set to 0 so a
        // recycled view drops the larger margin.
        if (position < 4)
            p.topMargin = Utils.dpToPx(16f)
        else
            p.topMargin = Utils.dpToPx(0f)

        Log.d(TAG, "p=$position: top margin = ${p.topMargin}; bottom margin = ${p.bottomMargin}")
        // Assigning the params back makes the changed margins apply to the view.
        holder.root?.layoutParams = p

        holder.ivPicture?.requestLayout()
        holder.root?.requestLayout()
    }

    val isEmpty: Boolean get() {
        return listFiles.isEmpty()
    }

    fun add(video: Video) {
        listFiles.add(video)
        notifyDataSetChanged()
    }

    /**
     * Copies the given list, so later add or remove calls leave the caller's list untouched.
     */
    fun setData(listFiles: List<Video>) {
        this.listFiles = listFiles.toMutableList()
        notifyDataSetChanged()
    }

    fun selectAll() {
        for (video in listFiles)
            video.isSelected = true

        notifyDataSetChanged()
    }

    fun deselectAll() {
        for (video in listFiles)
            video.isSelected = false

        notifyDataSetChanged()
    }

    /**
     * Returns a new list in adapter order, which is empty when nothing is selected.
     */
    fun getSelectedVideos(): List<Video> {
        val videos = mutableListOf<Video>()

        for (video in listFiles)
            if (video.isSelected)
                videos.add(video)

        return videos
    }

    fun clear() {
        listFiles.clear()
        notifyDataSetChanged()
    }

    fun removeItem(video: Video) {
        // Matches on absolute path, so every entry for the same file is removed, even when it is a
        // different Video object.
        listFiles.removeAll { it.file.absolutePath == video.file.absolutePath }
        notifyDataSetChanged()
    }
}
