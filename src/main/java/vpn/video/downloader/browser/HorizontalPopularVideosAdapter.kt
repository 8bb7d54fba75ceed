/*
 * RecyclerView adapter that shows popular videos, each with a thumbnail loaded by Glide, a title
 * and a view count, and reports taps to an ActionListener. The owner sets the listener through
 * setListener and replaces the entire list through updateList. Binding reads the adapter's own
 * copy of the items, so later changes to the list that was passed in do not show up.
 */
package vpn.video.downloader.browser

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import vpn.video.downloader.BrowserApp
import vpn.video.downloader.R
import vpn.video.downloader.sitecategory.StartPageFetcher

class HorizontalPopularVideosAdapter : RecyclerView.Adapter<HorizontalPopularVideosAdapter.Holder>() {
    /**
     * Stays null until setListener is called, so taps before then do nothing.
     */
    private var callback: ActionListener? = null

    private val data: MutableList<StartPageFetcher.PopularVideo> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_popular_video_horizontal, parent, false)
        return Holder(view)
    }

    fun setListener(callback: ActionListener) {
        this.callback = callback
    }

    fun updateList(list: List<StartPageFetcher.PopularVideo>) {
        data.clear()
        data.addAll(list)
        // Full refresh without diffing: every visible row rebinds, even if only a few items
        // changed.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val model = data[position]
        // Glide exceptions thrown here are printed and swallowed, so the title and view count
        // still bind.
        try {
            // If BrowserApp.get() returns null, no load starts and a recycled row keeps the image
            // it already had.
            BrowserApp.get()?.let { app ->
                holder.ivThumbnail?.let { ivThumbnail ->
                    Glide.with(app)
                        .asBitmap()
                        .thumbnail(0.1f)
                        .load(model.thumbnail)
                        .centerCrop()
                        .into(ivThumbnail)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        holder.tvTitle?.text = model.title
        // The label is built inline rather than from resources; a views value of 1200 shows as
        // "1200 views".
        holder.tvViews?.text = "${model.views} views"

        holder.root?.setOnClickListener {
            // Captures the model bound to this row; updateList rebinds all rows, so the listener
            // is refreshed with each new list.
            callback?.onItemClick(model)
        }
    }

    override fun getItemCount() = data.size

    interface ActionListener {
        fun onItemClick(popularVideo: StartPageFetcher.PopularVideo)
    }

    /**
     * Each view is looked up once per holder. The fields are nullable, so a layout that lacks an
     * ID leaves its field null, and the bind skips it.
     */
    class Holder(val view: View) : RecyclerView.ViewHolder(view) {
        var root: View? = itemView.findViewById(R.id.root)
        var tvTitle: TextView? = itemView.findViewById(R.id.tvTitle)
        var tvViews: TextView? = itemView.findViewById(R.id.tvViews)
        var ivThumbnail: AppCompatImageView? = itemView.findViewById(R.id.ivThumbnail)
    }
}
