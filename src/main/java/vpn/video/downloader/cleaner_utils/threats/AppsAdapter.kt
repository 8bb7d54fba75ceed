/*
 * Shows AppData rows in a RecyclerView, each with name, package name, icon and a permissions
 * message. Trust, remove and settings taps are forwarded to the OnClickListener given at
 * construction. The adapter never changes its own list on a click, so the listener must call
 * removeItem when a row should go. The owner fills the list through addItem and empties it through
 * removeItem or clear.
 */
package vpn.video.downloader.cleaner_utils.threats

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import vpn.video.downloader.R

class AppsAdapter(val listener: OnClickListener) :
    RecyclerView.Adapter<AppsAdapter.AppViewHolder>() {

    companion object {
        private const val TAG = "AppsAdapter"
    }

    private val listApp: MutableList<AppData> = ArrayList()

    class AppViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        var root: View? = null
        var ivPicture: ImageView? = null
        var tvName: TextView? = null
        var tvAppId: TextView? = null
        var tvMessage: TextView? = null
        var tvRemove: TextView? = null
        var tvTrust: TextView? = null
        var ivSettings: ImageView? = null

        init {
            root = itemView.findViewById(R.id.root)
            ivPicture = itemView.findViewById(R.id.iv_picture)
            tvName = itemView.findViewById(R.id.tv_name)
            tvAppId = itemView.findViewById(R.id.tv_app_id)
            tvMessage = itemView.findViewById(R.id.tv_message)
            tvRemove = itemView.findViewById(R.id.tv_remove_app)
            tvTrust = itemView.findViewById(R.id.tv_trust_app)
            ivSettings = itemView.findViewById(R.id.iv_settings)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_app, parent, false)
        return AppViewHolder(view)
    }

    override fun getItemCount(): Int {
        return listApp.size
    }

    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
        val model = listApp[position]
        holder.tvName?.text = model.label
        holder.tvAppId?.text = model.packageName
        holder.tvMessage?.text = "High risk permissions: \n\n" + model.permissions
        holder.ivPicture?.setImageDrawable(model.packageLogo)

        // The position captured here is the bind-time index. Because removeItem refreshes every
        // row, all holders rebind after a removal and their captured positions are brought up to
        // date.
        holder.tvTrust?.setOnClickListener {
            listener.onTrustClick(model, position)
        }
        holder.tvRemove?.setOnClickListener {
            listener.onRemoveClick(model, position)
        }

        holder.ivSettings?.setOnClickListener {
            listener.onSettingsClick(model)
        }
    }

    fun isEmpty() = listApp.isEmpty()

    fun size() = listApp.size

    /**
     * Returns the live backing list, so any edit made through it bypasses the adapter's notify
     * calls and the RecyclerView will not redraw.
     */
    fun list() = listApp

    @SuppressLint("NotifyDataSetChanged")
    fun addItem(model: AppData) {
        listApp.add(model)
        // Appending always lands at the last index, so only that one insertion is announced. For
        // example, with three items the new row is at index 3.
        notifyItemInserted(listApp.size - 1)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun removeItem(position: Int) {
        // Reports a full data change rather than one removed row, which rebinds every holder so
        // the positions captured in the click lambdas stay correct. An out-of-range position
        // throws from removeAt.
        listApp.removeAt(position)
        notifyDataSetChanged()
    }


    @SuppressLint("NotifyDataSetChanged")
    fun clear() {
        listApp.clear()
        notifyDataSetChanged()
    }

    interface OnClickListener {
        fun onTrustClick(model: AppData, position: Int)
        fun onRemoveClick(model: AppData, position: Int)
        fun onSettingsClick(appData: AppData)
    }
}
