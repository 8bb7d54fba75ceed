/*
 * Displays ThreatData entries as rows of title, description and image. Each of these comes from an
 * Android resource id stored in the model. Rows have no click handling. The list is grown through
 * addItem or replaced wholesale through setList, and clear and removeItem both trigger a full
 * redraw.
 */
package vpn.video.downloader.cleaner_utils.threats

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import vpn.video.downloader.R

class ThreatsAdapter(val context: Context) :
    RecyclerView.Adapter<ThreatsAdapter.AppViewHolder>() {

    companion object {
        private const val TAG = "ThreatsAdapter"
    }

    private var threatList: MutableList<ThreatData> = ArrayList()

    class AppViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        var root: View? = null
        var ivPicture: ImageView? = null
        var tvTitle: TextView? = null
        var tvDescription: TextView? = null

        init {
            root = itemView.findViewById(R.id.root)
            ivPicture = itemView.findViewById(R.id.iv_picture)
            tvTitle = itemView.findViewById(R.id.tv_title)
            tvDescription = itemView.findViewById(R.id.tv_description)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_permission_group, parent, false)
        return AppViewHolder(view)
    }

    override fun getItemCount(): Int {
        return threatList.size
    }

    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
        val model = threatList[position]
        // setText and setImageResource take resource ids, so the three Int fields must be valid
        // string and drawable ids or binding throws.
        holder.tvTitle?.setText(model.threatsTitleRes)
        holder.tvDescription?.setText(model.threatsDescriptionRes)
        holder.ivPicture?.setImageResource(model.threatsImageRes)
    }

    fun isEmpty() = threatList.isEmpty()

    fun size() = threatList.size

    /**
     * Returns the live backing list, so edits made through it skip notification and leave the
     * RecyclerView stale.
     */
    fun list() = threatList

    @SuppressLint("NotifyDataSetChanged")
    fun addItem(model: ThreatData) {
        threatList.add(model)
        notifyItemInserted(threatList.size - 1)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setList(list: List<ThreatData>) {
        clear()
        threatList.addAll(list)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun removeItem(position: Int) {
        threatList.removeAt(position)
        notifyDataSetChanged()
    }


    @SuppressLint("NotifyDataSetChanged")
    fun clear() {
        threatList.clear()
        notifyDataSetChanged()
    }
}
