/*
 * Shows ImageData files as thumbnail cells the user can tick, keeping the selection on each item's
 * isSelected flag. Binding reads that flag to choose between two check icons, and a tap flips the
 * icons and the flag, then hands the item to the Listener. setData, selectAll, deselectAll and
 * clear change the list or the flags and then redraw every row, while getSelectedScreenshots reads
 * the ticked items back.
 */
package vpn.video.downloader.cleaner_utils.screenshots

import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import vpn.video.downloader.BrowserApp
import vpn.video.downloader.R
import vpn.video.downloader.utils.Utils
import vpn.video.downloader.video.ImageData

/**
 * setData replaces this list, but the ImageData objects inside it stay shared with the caller, so
 * flag changes made here show up wherever those objects are held.
 */
class ScreenshotsAdapter(
    private var listFiles: MutableList<ImageData>,
    private val listener: Listener,
) : RecyclerView.Adapter<ScreenshotsAdapter.VideoViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_screenshot, parent, false)
        return VideoViewHolder(view)
    }

    override fun getItemCount() = listFiles.size

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        val item = listFiles[position]

        if (listFiles[position].isSelected) {
            holder.ivChecked?.visibility = View.VISIBLE
            holder.ivUnchecked?.visibility = View.GONE
        } else {
            holder.ivChecked?.visibility = View.GONE
            holder.ivUnchecked?.visibility = View.VISIBLE
        }

        // The thumbnail loads only when BrowserApp.get() and the image view are both non-null; any
        // exception thrown while starting the load is logged and the row is still bound.
        try {
            BrowserApp.get()?.let {
                holder.ivPicture?.let { iv ->
                    Glide.with(it)
                        .asBitmap()
                        .thumbnail(0.1f)
                        .sizeMultiplier(0.3f)
                        .load(Uri.fromFile(item.file))
                        .centerCrop()
                        .into(iv)
                }

            }
        } catch (e: Exception) {
            Log.d(TAG, "file: $item")
            e.printStackTrace()
        }
        // The toggle follows the icon currently shown rather than the flag, and the listener runs
        // after the flag is updated, so it sees the new state.
        holder.root?.setOnClickListener {
            if (holder.ivChecked?.visibility == View.VISIBLE) {
                holder.ivChecked?.visibility = View.GONE
                holder.ivUnchecked?.visibility = View.VISIBLE
                item.isSelected = false
            } else {
                item.isSelected = true
                holder.ivChecked?.visibility = View.VISIBLE
                holder.ivUnchecked?.visibility = View.GONE
            }
            listener.onItemClicked(item)
        }

        val lp = holder.root?.layoutParams as RecyclerView.LayoutParams
        // Margins treat items as rows of four: the last row gets a 16dp bottom margin and the
        // first row a 16dp top margin. With 10 items, rest is 1 and the cut-off is 7, so positions
        // 8 and 9 get 16dp; with 8 items, rest is 3 and the cut-off is 3, so positions 4 to 7 do.
        val rest = (listFiles.size - 1) % 4

        if (position > listFiles.size - 2 - rest) {
            lp.bottomMargin = Utils.dpToPx(16f)
        } else {
            lp.bottomMargin = Utils.dpToPx(8f)
        }

        if (position < 4) {
            lp.topMargin = Utils.dpToPx(16f)
        } else {
            lp.topMargin = Utils.dpToPx(0f)
        }

        Log.d(TAG, "p=$position: top margin = ${lp.topMargin}; bottom margin = ${lp.bottomMargin}")
        // Writing the params back and requesting layout makes the new margins take effect on a
        // recycled view.
        holder.root?.layoutParams = lp
        holder.ivPicture?.requestLayout()
        holder.root?.requestLayout()
    }

    val isEmpty: Boolean get() {
        return listFiles.isEmpty()
    }

    class VideoViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        var ivPicture: ImageView? = itemView.findViewById(R.id.ivPicture)
        var ivChecked: ImageView? = itemView.findViewById(R.id.ivChecked)
        var ivUnchecked: ImageView? = itemView.findViewById(R.id.ivUnchecked)
        var root: View? = itemView.findViewById(R.id.root)


    }

    /**
     * Copies the given list, so later edits to the caller's list do not reach the adapter.
     */
    fun setData(listFiles: List<ImageData>) {
        this.listFiles = listFiles.toMutableList()
        notifyDataSetChanged()
    }

    fun selectAll() {
        listFiles.forEach {
            it.isSelected = true
        }
        notifyDataSetChanged()
    }

    fun deselectAll() {
        listFiles.forEach {
            it.isSelected = false
        }
        notifyDataSetChanged()
    }

    fun getSelectedScreenshots(): List<ImageData> {
        return listFiles.filter { it.isSelected }
    }

    fun clear() {
        listFiles.clear()
        notifyDataSetChanged()
    }

    companion object {
        private const val TAG = "ScreenshotsAdapter"
    }
}
