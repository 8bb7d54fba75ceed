package vpn.video.downloader.startpage.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import vpn.video.downloader.R
import vpn.video.downloader.databinding.TwoLineAutocomplete2Binding

/**
 * The titles of the last visited pages on the start-page search screen; a tap passes the title
 * to the listener, which searches it.
 */
class HistoryAdapter : RecyclerView.Adapter<HistoryAdapter.Holder>() {

    private val data = mutableListOf<String>()
    private var listener: ((String) -> Unit)? = null

    class Holder(val binding: TwoLineAutocomplete2Binding) : RecyclerView.ViewHolder(binding.root)

    fun setOnItemClickListener(listener: (String) -> Unit) {
        this.listener = listener
    }

    /**
     * Replaces all rows with [list] and redraws them.
     */
    fun updateList(list: List<String>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(TwoLineAutocomplete2Binding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val title = data[position]
        holder.binding.suggestionIcon.setImageResource(R.drawable.ic_bb_history)
        holder.binding.title.text = title
        holder.binding.url.visibility = View.GONE
        holder.binding.root.setOnClickListener { listener?.invoke(title) }
    }

    override fun getItemCount(): Int = data.size
}
