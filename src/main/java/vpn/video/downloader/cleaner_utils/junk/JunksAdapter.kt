/*
 * Shows InstalledApp entries in a RecyclerView as rows with an icon, a label, the formatted cache
 * size and a checkbox. Items arrive one at a time through addItem, which keeps the list ordered by
 * cache size, largest first. Selection lives in each item's isSelected flag rather than in the
 * adapter, so row clicks, selectAll and deselectAll change the model, rebinding restores the
 * checkbox state, and selectedJunks reads it back. The Listener hears about every row click after
 * the flag has been toggled.
 */
package vpn.video.downloader.cleaner_utils.junk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import vpn.video.downloader.R

class JunksAdapter(private val listener: Listener) : RecyclerView.Adapter<JunksAdapter.JunkViewHolder>() {
    private var listJunks: MutableList<InstalledApp> = ArrayList()
    /**
     * Looks up the row's views once at creation; a field is null if item_junk lacks that id, and
     * binding then skips that view.
     */
    class JunkViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        var root: View? = null
        var ivPicture: ImageView? = null
        var tvName: TextView? = null
        var tvSize: TextView? = null
        var cbSelected: CheckBox? = null

        init {
            root = itemView.findViewById(R.id.root)
            ivPicture = itemView.findViewById(R.id.iv_picture)
            tvName = itemView.findViewById(R.id.tv_name)
            tvSize = itemView.findViewById(R.id.tv_size)
            cbSelected = itemView.findViewById(R.id.rb_select)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JunkViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_junk, parent, false)
        return JunkViewHolder(view)
    }

    override fun getItemCount(): Int {
        return listJunks.size
    }

    override fun onBindViewHolder(holder: JunkViewHolder, position: Int) {
        val junk = listJunks[position]
        holder.tvName?.text = junk.label
        holder.tvSize?.text = "App cache: " + JunkUtils.getFileSize(junk.packageSize.cacheSize.toDouble())
        holder.cbSelected?.isChecked = junk.isSelected
        holder.ivPicture?.setImageDrawable(junk.packageLogo)
        // The click toggles the checkbox and copies its new state into the item, so later rebinds
        // and selectedJunks match what is shown; the listener runs even when the row has no
        // checkbox.
        holder.root?.setOnClickListener(View.OnClickListener {
            holder.cbSelected?.let { cbSelected ->
                cbSelected.isChecked = !cbSelected.isChecked
                junk.isSelected = cbSelected.isChecked
            }
            listener.onItemClicked(junk)
        })
    }

    fun isEmpty(): Boolean {
        return listJunks.isEmpty()
    }

    fun addItem(installedApp: InstalledApp) {
        listJunks.add(installedApp)
        // Re-sorts the whole list on each insert and redraws every row; adding items with cache
        // sizes 10 and then 30 leaves them in the order 30, 10.
        if (listJunks.size > 1) listJunks.sortByDescending { it.packageSize.cacheSize }
        notifyDataSetChanged()
    }

    fun selectAll() {
        for (junk: InstalledApp in listJunks) junk.isSelected = true
        notifyDataSetChanged()
    }

    fun deselectAll() {
        for (junk: InstalledApp in listJunks) junk.isSelected = false
        notifyDataSetChanged()
    }

    /**
     * Builds a new list on each read, in the current display order.
     */
    val selectedJunks: List<InstalledApp> get() {
        return listJunks.filter { it.isSelected }
    }

    fun clear() {
        listJunks.clear()
        notifyDataSetChanged()
    }

    interface Listener {
        fun onItemClicked(installedApp: InstalledApp)
    }

    companion object {
        private const val TAG = "JunksAdapter"
    }
}
