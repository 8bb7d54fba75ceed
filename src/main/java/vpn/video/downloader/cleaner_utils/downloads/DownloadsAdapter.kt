/*
 * Lists downloaded files in a RecyclerView with a type icon, name, size and selection checkbox.
 * Selection lives in each ImageData's isSelected flag: row taps flip it and report the item to the
 * Listener, while selectAll and deselectAll rewrite every flag and rebind. getSelectedPhotos reads
 * those flags back, and setData or clear swap or empty the backing list.
 */
package vpn.video.downloader.cleaner_utils.downloads

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import vpn.video.downloader.R
import vpn.video.downloader.cleaner_utils.junk.JunkUtils
import vpn.video.downloader.video.ImageData

/**
 * listFiles starts as the caller's own list, so clear() empties that list too until setData
 * replaces it with a copy.
 */
class DownloadsAdapter(
    private var listFiles: MutableList<ImageData>,
    private val listener: Listener,
) : RecyclerView.Adapter<DownloadsAdapter.DownloadViewHolder>() {

    interface Listener {
        fun onItemClicked(imageData: ImageData)
    }

    /**
     * Views are looked up once per holder and are null if the layout lacks the id, which is why
     * binding uses safe calls.
     */
    class DownloadViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        var root = itemView.findViewById<View>(R.id.root)
        var ivThumbnail = itemView.findViewById<AppCompatImageView>(R.id.iv_thumbnail)
        var tvName = itemView.findViewById<TextView>(R.id.tv_name)
        var tvSize = itemView.findViewById<TextView>(R.id.tv_size)
        var cbSelected = itemView.findViewById<CheckBox>(R.id.rb_select)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_audio, parent, false)
        return DownloadViewHolder(itemView)
    }

    override fun getItemCount(): Int = listFiles.size

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: DownloadViewHolder, position: Int) {
        val fileData = listFiles[position]
        // The extension is taken without its dot and lowercased, so "Clip.MP4" gives "mp4" and the
        // video icon; unlisted types get the downloads icon.
        when(fileData.file.extension.lowercase()) {
            "mp3" -> holder.ivThumbnail?.setImageResource(R.drawable.ic_media_audio)
            "wav" -> holder.ivThumbnail?.setImageResource(R.drawable.ic_media_audio)
            "jpg" -> holder.ivThumbnail?.setImageResource(R.drawable.ic_media_image)
            "jpeg" -> holder.ivThumbnail?.setImageResource(R.drawable.ic_media_image)
            "gif" -> holder.ivThumbnail?.setImageResource(R.drawable.ic_media_image)
            "mp4" -> holder.ivThumbnail?.setImageResource(R.drawable.ic_media_video)
            "3gp" -> holder.ivThumbnail?.setImageResource(R.drawable.ic_media_video)
            else ->  holder.ivThumbnail?.setImageResource(R.drawable.ic_cleaner_downloads)
        }
        holder.tvName?.text = fileData.file.name
        // The size is built from the file length in bytes, read from disk on every bind.
        holder.tvSize?.text = "Size: ${JunkUtils.getFileSize(fileData.file.length().toDouble())}"
        holder.cbSelected?.isChecked = fileData.isSelected

        // Tapping the row toggles the checkbox, stores the new state in the item and only then
        // calls the listener, so the listener sees the updated flag.
        holder.root?.setOnClickListener {
            holder.cbSelected?.let {
                it.isChecked = !it.isChecked
                fileData.isSelected = it.isChecked
            }
            listener.onItemClicked(fileData)
        }

    }

    val isEmpty: Boolean get() {
        return listFiles.isEmpty()
    }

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

    /**
     * Returns every selected item whatever its file type.
     */
    fun getSelectedPhotos(): List<ImageData> {
        return listFiles.filter { it.isSelected }
    }

    fun clear() {
        listFiles.clear()
        notifyDataSetChanged()
    }

    companion object {
        private const val TAG = "AudioAdapter"
    }
}
