/*
 * Backs a RecyclerView list of InstalledApp rows with checkboxes, keeping the selection in each
 * app's isSelected field so it survives rebinding. Callers fill the list with setData or addItem,
 * change the selection in bulk, and read it back through getSelectedJunks. Every change triggers a
 * full notifyDataSetChanged.
 */
package vpn.video.downloader.cleaner_utils.battery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import vpn.video.downloader.R
import vpn.video.downloader.cleaner_utils.junk.InstalledApp

class ApplicationAdapter(private val listener: Listener) :
    RecyclerView.Adapter<ApplicationAdapter.ViewHolder>() {

    /**
     * The adapter keeps its own list: setData copies the elements in, so later changes to the
     * caller's list do not reach it.
     */
    private var apps: MutableList<InstalledApp> = mutableListOf()

    companion object {
        private const val TAG = "ApplicationAdapter"
    }

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        var root: View? = itemView.findViewById(R.id.root)
        var ivPicture: ImageView? = itemView.findViewById(R.id.iv_application)
        var tvName: TextView? = itemView.findViewById(R.id.tv_name)
        /**
         * Each view is nullable, so a layout without one of these ids just skips that part of the
         * binding.
         */
        var cbSelected: CheckBox? = itemView.findViewById(R.id.rb_select)
    }

    interface Listener {
        fun onItemClicked(installedApp: InstalledApp)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_application, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return apps.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val app = apps[position]
        holder.tvName?.text = app.label
        holder.cbSelected?.isChecked = app.isSelected
        holder.ivPicture?.setImageDrawable(app.packageLogo)
        // The checkbox is flipped and its new state written into the model before the listener
        // runs, so the listener sees the updated isSelected.
        holder.root?.setOnClickListener {
            holder.cbSelected?.apply {
                isChecked = !isChecked
                app.isSelected = isChecked
            }
            listener.onItemClicked(app)
        }
    }

    fun isEmpty() = apps.isEmpty()

    fun setData(list: List<InstalledApp>) {
        apps.clear()
        apps.addAll(list)
        notifyDataSetChanged()
    }

    fun addItem(installedApp: InstalledApp) {
        apps.add(installedApp)
        // The list is re-sorted by cache size, largest first, on each add. For example, adding an
        // app with 5 MB of cache to a list of 10 MB and 2 MB places it second.
        if (apps.size > 1) {
            apps.sortByDescending { it.packageSize.cacheSize }
        }
        notifyDataSetChanged()
    }

    fun selectAll() {
        for (app in apps) {
            app.isSelected = true
        }
        notifyDataSetChanged()
    }

    fun deselectAll() {
        for (app in apps) {
            app.isSelected = false
        }
        notifyDataSetChanged()
    }

    /**
     * Returns a new filtered list, which is empty when nothing is selected.
     */
    fun getSelectedJunks(): List<InstalledApp> {
        return apps.filter { it.isSelected }
    }

    fun clear() {
        apps.clear()
        notifyDataSetChanged()
    }

}
