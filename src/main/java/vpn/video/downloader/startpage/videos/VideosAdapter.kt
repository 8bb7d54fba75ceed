package vpn.video.downloader.startpage.videos

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import vpn.video.downloader.R
import vpn.video.downloader.databinding.ItemGridVideoBinding
import vpn.video.downloader.sitecategory.StartPageFetcher.PopularVideo

/**
 * Grid of popular videos: thumbnail, title and like count. onClickListener receives the video of
 * the tapped card.
 */
class VideosAdapter(val context: Context, val onClickListener: ((video: PopularVideo) -> Unit)) :
    RecyclerView.Adapter<VideosAdapter.Holder>() {

    private val videos = mutableListOf<PopularVideo>()

    /**
     * The entries are copied, so later edits to the caller's list do not show up.
     */
    fun updateList(list: List<PopularVideo>) {
        videos.clear()
        videos.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(ItemGridVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return videos.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val video = videos[position]
        // The listener is set on every bind, so a recycled card reports the video bound to it now.
        holder.binding.root.setOnClickListener {
            onClickListener.invoke(video)
        }
        holder.binding.tvTitle.text = video.title ?: ""
        holder.binding.tvLikesCount.text = video.like ?: ""
        holder.binding.ivLikes.setImageResource(
            if (video.isLiked == true) R.drawable.ic_heart_fill else R.drawable.ic_heart_empty
        )
        Glide.with(context)
            .asBitmap()
            .thumbnail(0.2f)
            .load(video.thumbnail)
            .centerCrop()
            .placeholder(R.drawable.ic_popular_placeholder)
            .error(R.drawable.ic_popular_placeholder)
            .into(holder.binding.ivThumbnail)
    }

    class Holder(val binding: ItemGridVideoBinding) : RecyclerView.ViewHolder(binding.root)
}
