/*
 * Shows popular videos in a RecyclerView, each row with a Glide-loaded thumbnail, a title, like
 * and view counts, and share and like buttons. updateList replaces the whole backing list and
 * redraws every row. Taps on a row, the share button or the heart go to the ActionListener given
 * to setListener, and taps before then do nothing. like marks the video with a matching id as
 * liked and redraws, so its heart shows filled. When the app's mSwitchStartPageTrendVideo flag is
 * on, heart taps are ignored and the heart icon is not set.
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

class PopularVideosAdapter : RecyclerView.Adapter<PopularVideosAdapter.Holder>() {
    /**
     * updateList copies elements into this list, so later changes to the caller's list do not show
     * up here, though the video objects themselves are shared.
     */
    private val data = mutableListOf<StartPageFetcher.PopularVideo>()
    private var callback: ActionListener? = null
    /**
     * Looks up the row's child views once per inflated row; a field stays null if the layout has
     * no view with that id, which is why binding uses safe calls.
     */
    class Holder(val view: View) : RecyclerView.ViewHolder(view) {
        var root: View? = null
        var tvTitle: TextView? = null
        var tvLikes: TextView? = null
        var tvViews: TextView? = null
        var ivThumbnail: AppCompatImageView? = null
        var ivLike: AppCompatImageView? = null
        var ivShare: AppCompatImageView? = null

        init {
            root = itemView.findViewById(R.id.root)
            tvTitle = itemView.findViewById(R.id.tvTitle)
            tvLikes = itemView.findViewById(R.id.tvLikes)
            tvViews = itemView.findViewById(R.id.tvViews)
            ivThumbnail = itemView.findViewById(R.id.ivThumbnail)
            ivLike = itemView.findViewById(R.id.ivLike)
            ivShare = itemView.findViewById(R.id.ivShare)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PopularVideosAdapter.Holder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_popular_video, parent, false)
        return PopularVideosAdapter.Holder(view)
    }

    fun setListener(callback: ActionListener) {
        this.callback = callback
    }

    fun updateList(list: List<StartPageFetcher.PopularVideo>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Listeners are set again on every bind because holders are recycled, so each click lambda
     * captures the item now shown rather than an earlier one.
     */
    override fun onBindViewHolder(holder: PopularVideosAdapter.Holder, position: Int) {
        val item = data[position]
        // A Glide failure is only logged, so the text and listeners below are still bound.
        try {
            val app = BrowserApp.get()
            if (app != null) {
                // thumbnail(0.1f) shows a tenth-size preview first, and sizeMultiplier(0.5f) loads
                // the full image at half the view's size.
                holder.ivThumbnail?.let { imageView ->
                    Glide
                        .with(app)
                        .asBitmap()
                        .thumbnail(0.1f)
                        .sizeMultiplier(0.5f)
                        .load(item.thumbnail)
                        .centerCrop()
                        .into(imageView)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        holder.tvTitle?.text = item.title
        holder.tvLikes?.text = "${item.like} likes"
        holder.tvViews?.text = "${item.views} views"
        holder.root?.setOnClickListener {
            callback?.onItemClick(item)
        }
        holder.ivShare?.setOnClickListener {
            callback?.onShareClick(item)
        }

        val app = BrowserApp.get()
        if (app != null && app.mSwitchStartPageTrendVideo) {
            holder.ivLike?.setOnClickListener {
                // like clicks are ignored in this mode
            }
        } else {
            holder.ivLike?.setOnClickListener {
                callback?.onLikeClick(item)
            }

            // isLiked is nullable, so both null and false show the empty heart.
            if (item.isLiked == true) {
                holder.ivLike?.setImageResource(R.drawable.ic_heart_fill)
            } else {
                holder.ivLike?.setImageResource(R.drawable.ic_heart_empty)
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Matches by id, so a different object for the same video still works; with no match nothing
     * is marked, but every row is still redrawn.
     */
    fun like(popularVideo: StartPageFetcher.PopularVideo) {
        val findVideo = data.firstOrNull { it.id == popularVideo.id }
        findVideo?.isLiked = true
        notifyDataSetChanged()
    }

    /**
     * Implemented by the screen hosting the list; each method gets the tapped row's video.
     */
    interface ActionListener {
        fun onItemClick(popularVideo: StartPageFetcher.PopularVideo)
        fun onShareClick(popularVideo: StartPageFetcher.PopularVideo)
        fun onLikeClick(popularVideo: StartPageFetcher.PopularVideo)
    }
}
