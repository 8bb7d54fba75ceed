/*
 * Shows search engine icons in a RecyclerView and passes the tapped engine to a callback function.
 * updateList replaces the content and redraws. Each bind loads the engine's iconUrl with Glide,
 * showing a globe drawable if loading fails, and skips loading when BrowserApp.get() returns null.
 */
package vpn.video.downloader.browser

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import vpn.video.downloader.BrowserApp
import vpn.video.downloader.R
import vpn.video.downloader.search.engine.BaseSearchEngine

class SearchEnginesAdapter : RecyclerView.Adapter<SearchEnginesAdapter.Holder>() {
    private val data = mutableListOf<BaseSearchEngine>()
    /**
     * Stays null until setCallback is called, and taps before then do nothing.
     */
    private var callback: ((BaseSearchEngine) -> (Unit))? = null
    class Holder(val view: View) : RecyclerView.ViewHolder(view) {
        var root: View? = null
        var ivThumbnail: AppCompatImageView? = null

        init {
            root = itemView.findViewById(R.id.root)
            ivThumbnail = itemView.findViewById(R.id.ivIcon)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_search_engine, parent, false)
        return Holder(view)
    }

    fun setCallback(callback: (BaseSearchEngine) -> (Unit)) {
        this.callback = callback
    }

    fun updateList(list: List<BaseSearchEngine>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Exceptions thrown while starting the icon load are logged and the click listener is still
     * set.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) {
        try {
            val app = BrowserApp.get()
            if (app != null) {
                holder.ivThumbnail?.let { imageView ->
                    Glide
                        .with(app)
                        .load(data[position].iconUrl)
                        .error(R.drawable.earth_globe)
                        .into(imageView)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        holder.root?.setOnClickListener {
            // The engine is read from data when the tap happens, using the position passed to this
            // bind.
            callback?.invoke(data[position])
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

}
