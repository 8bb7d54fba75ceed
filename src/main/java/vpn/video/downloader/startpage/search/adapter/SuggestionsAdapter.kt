/*
 * Binds SuggestionData rows into two-line autocomplete rows. updateList copies the new rows into
 * data and redraws them all. onBindViewHolder sets the title, then chooses icon and second line by
 * the row's type, and attaches a click that hands the bound item to the listener.
 */
package vpn.video.downloader.startpage.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import vpn.video.downloader.R
import vpn.video.downloader.databinding.TwoLineAutocomplete2Binding
import vpn.video.downloader.startpage.search.SuggestionData

/**
 * What the start-page search screen suggests for the typed text: history entries (title and url)
 * and search suggestions (the phrase alone). A tap passes the row's [SuggestionData] to the
 * listener.
 */
class SuggestionsAdapter : RecyclerView.Adapter<SuggestionsAdapter.Holder>() {

    /**
     * The adapter's own list: the caller's list object is not kept.
     */
    private val data = mutableListOf<SuggestionData>()
    /**
     * Stays null until setOnItemClickListener is called, and taps before then do nothing.
     */
    private var listener: ((SuggestionData) -> Unit)? = null

    class Holder(val binding: TwoLineAutocomplete2Binding) : RecyclerView.ViewHolder(binding.root)

    fun setOnItemClickListener(listener: (SuggestionData) -> Unit) {
        this.listener = listener
    }

    /**
     * Replaces all rows with [list] and redraws them.
     */
    fun updateList(list: List<SuggestionData>) {
        data.clear()
        data.addAll(list)
        // Redraws every row, since no difference between the old and new rows is computed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(TwoLineAutocomplete2Binding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = data[position]
        val binding = holder.binding
        binding.title.text = item.title
        when (item.type) {
            SuggestionData.Type.HISTORY -> {
                binding.suggestionIcon.setImageResource(R.drawable.ic_bb_history)
                binding.url.text = item.subtitle
                // Both branches set the icon and the url visibility because holders are reused. A
                // search row bound into a former history holder would otherwise keep its url line.
                binding.url.visibility = View.VISIBLE
            }
            SuggestionData.Type.SEARCH -> {
                binding.suggestionIcon.setImageResource(R.drawable.earth_globe)
                binding.url.visibility = View.GONE
            }
        }
        // Set again on every bind, so a reused holder reports the item bound to it now.
        binding.root.setOnClickListener { listener?.invoke(item) }
    }

    override fun getItemCount(): Int = data.size
}
