/*
 * Adapts a list of ImageData files into RecyclerView rows showing name, size and a selection
 * checkbox. Selection is stored in each item's isSelected flag, so row clicks, selectAll and
 * deselectAll change the shared objects and selectedAudio reads them back. Every mutator redraws
 * the whole list with notifyDataSetChanged.
 */
package vpn.video.downloader.cleaner_utils.audio

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import vpn.video.downloader.R
import vpn.video.downloader.cleaner_utils.junk.JunkUtils
import vpn.video.downloader.video.ImageData

class AudioAdapter(
    private var listFiles: MutableList<ImageData>,
    private val listener: Listener): RecyclerView.Adapter<AudioAdapter.AudioViewHolder>() {

    companion object {
        private const val TAG = "AudioAdapter"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AudioViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_audio, parent, false)
        return AudioViewHolder(view)
    }

    override fun getItemCount(): Int {
        return listFiles.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: AudioViewHolder, position: Int) {
        val data = listFiles[position]
        holder.tvName?.text = data.file.name
        // The size is read from disk at bind time and passed to getFileSize as a byte count in a
        // Double.
        holder.tvSize?.text = "Size: ${JunkUtils.getFileSize(data.file.length().toDouble())}"
        holder.cbSelected?.isChecked = data.isSelected
        // The checkbox is toggled first and its new state copied into data, so the listener sees
        // the updated isSelected.
        holder.root?.setOnClickListener {
            holder.cbSelected?.apply {
                isChecked = !isChecked
                data.isSelected = isChecked
            }
            listener.onItemClicked(data)
        }
    }

    fun isEmpty(): Boolean {
        return listFiles.isEmpty()
    }

    fun setData(listFiles: List<ImageData>) {
        // Copies into a new mutable list, so later add, remove and clear leave the caller's list
        // untouched.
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

    val selectedAudio: List<ImageData> get() {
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

    fun removeItem(imageData: ImageData) {
        // Matches by absolute path, so every entry for the same file goes, even distinct ImageData
        // objects.
        listFiles.removeAll { it.file.absolutePath == imageData.file.absolutePath }
        notifyDataSetChanged()
    }

    /**
     * Exposes the live internal list rather than a copy.
     */
    val data: List<ImageData> get() {
        return listFiles
    }

    /**
     * The views are nullable and bound with safe calls, so a layout missing an id leaves that part
     * of the row blank.
     */
    class AudioViewHolder(val view: View): RecyclerView.ViewHolder(view) {
        var root: View? = itemView.findViewById(R.id.root)
        var tvName: TextView? = itemView.findViewById(R.id.tv_name)
        var tvSize: TextView? = itemView.findViewById(R.id.tv_size)
        var cbSelected: CheckBox? = itemView.findViewById(R.id.rb_select)
    }

    interface Listener {
        fun onItemClicked(imageData: ImageData)
    }
}
