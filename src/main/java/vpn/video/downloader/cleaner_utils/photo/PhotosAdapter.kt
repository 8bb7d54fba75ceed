/*
 * Shows image files as a selectable four-column grid of thumbnails and keeps each item's selection
 * in the isSelected flag of its ImageData. Binding sets the checked or unchecked icon from that
 * flag. A tap flips the icons and the flag together before calling the Listener. The bulk methods
 * change the backing list or the flags, then redraw every item with notifyDataSetChanged.
 */
package vpn.video.downloader.cleaner_utils.photo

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

class PhotosAdapter constructor(
    private var listFiles: MutableList<ImageData>,
    private val listener: Listener
) : RecyclerView.Adapter<PhotosAdapter.PhotoViewHolder>() {

    companion object {
        private const val TAG = "PhotosAdapter"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_screenshot, parent, false);
        return PhotoViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return listFiles.size;
    }

    /**
     * Holders are reused, so the icon visibility, the click handler and the margins are all set
     * again here for each position.
     */
    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        val data = listFiles[position]
        if (listFiles[position].isSelected) {
            holder.ivChecked?.visibility = View.VISIBLE
            holder.ivUnchecked?.visibility = View.GONE
        } else {
            holder.ivChecked?.visibility = View.GONE
            holder.ivUnchecked?.visibility = View.VISIBLE
        }

        try {
            BrowserApp.get()?.let { app ->
                holder.ivPicture?.let {
                    // Glide first shows a preview at 10% size, then decodes the image at 30% of
                    // the view's size and center-crops it.
                    Glide
                        .with(app)
                        .asBitmap()
                        .thumbnail(0.1f)
                        .sizeMultiplier(0.3f)
                        .load(Uri.fromFile(data.file))
                        .centerCrop()
                        .into(it)
                }
            }
        } catch (e: Exception) {
            // Any exception thrown while starting the load is logged with the item, and binding
            // goes on.
            Log.d(TAG, "file: $data")
            e.printStackTrace()
        }

        holder.root?.setOnClickListener {
            // The visible icon, not data.isSelected, decides the toggle; bind sets both together
            // so they agree. The listener runs after the flag changes, so it sees the new state.
            if (holder.ivChecked?.visibility == View.VISIBLE) {
                holder.ivChecked?.visibility = View.GONE
                holder.ivUnchecked?.visibility = View.VISIBLE
                data.isSelected = false
            } else {
                data.isSelected = true
                holder.ivChecked?.visibility = View.VISIBLE
                holder.ivUnchecked?.visibility = View.GONE
            }
            listener.onItemClicked(data)
        }

        // Larger outer margins for the first and last rows of the 4-column grid
        var layoutParams = holder.root?.layoutParams as RecyclerView.LayoutParams
        // With 10 items, (10 - 1) % 4 = 1, so the threshold is 10 - 2 - 1 = 7 and positions 8 and
        // 9 get the 16dp bottom margin. With 8 items, 7 % 4 = 3, and positions 4 to 7 match.
        val remove = (listFiles.size - 1) % 4;
        if (position > (listFiles.size - 2 - remove)) {
            layoutParams.bottomMargin = Utils.dpToPx(16f)
        } else {
            layoutParams.bottomMargin = Utils.dpToPx(8f)
        }
        if (position < 4) {
            layoutParams.topMargin = Utils.dpToPx(16f)
        } else {
            layoutParams.topMargin = Utils.dpToPx(0f)
        }
        Log.d(TAG, "p=$position: top margin = ${layoutParams.topMargin}; bottom margin = ${layoutParams.bottomMargin}")
        holder.root?.layoutParams = layoutParams

        holder.ivPicture?.requestLayout()
        holder.root?.requestLayout()
    }

    fun isEmpty(): Boolean {
        return listFiles.isEmpty()
    }

    /**
     * The items are copied into a new list, so add, clear and removeItem leave the caller's list
     * alone. The ImageData objects are still shared, so their selection flags are too.
     */
    fun setData(listFiles: List<ImageData>) {
        this.listFiles = listFiles.toMutableList()
        notifyDataSetChanged()
    }

    fun selectAll() {
        listFiles.forEach { it.isSelected = true }
        notifyDataSetChanged()
    }

    fun deselectAll() {
        listFiles.forEach { it.isSelected = false }
        notifyDataSetChanged()
    }

    val selectedPhotos: List<ImageData> get() {
        return listFiles.filter { it.isSelected }
    }

    fun clear() {
        listFiles.clear()
        notifyDataSetChanged()
    }

    fun add(data: ImageData) {
        listFiles.add(data)
        notifyDataSetChanged()
    }

    /**
     * Matches by absolute path, not by object identity, and drops every entry with that path.
     */
    fun removeItem(imageData: ImageData) {
        listFiles.removeAll { it.file.absolutePath == imageData.file.absolutePath }
        notifyDataSetChanged()
    }

    val data get() = listFiles

    class PhotoViewHolder(val view: View) : RecyclerView.ViewHolder(view){
        var root = itemView.findViewById<View>(R.id.root)
        var ivPicture = itemView.findViewById<ImageView>(R.id.ivPicture)
        var ivChecked = itemView.findViewById<ImageView>(R.id.ivChecked)
        var ivUnchecked = itemView.findViewById<ImageView>(R.id.ivUnchecked)
    }
}
