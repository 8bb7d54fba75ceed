/*
 * Binds a finished item's row: name and size text, a whole-row click, a remove button and, for
 * non-HLS items only, a share button, all reporting to the VideoListener.
 */
package vpn.video.downloader.video.download.recycler

import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import vpn.video.downloader.databinding.ItemVideoDoneBinding
import vpn.video.downloader.video.menu.DataVideo

class VideoDoneViewHolder(val binding: ItemVideoDoneBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(dataVideo: DataVideo, clickListener: VideoListener) {
        binding.root.setOnClickListener {
            clickListener.onItemClick(dataVideo)
        }
        binding.tvName.text = dataVideo.title
        binding.tvSize.text = dataVideo.size
        binding.ivRemove.setOnClickListener {
            // adapterPosition is read when the click happens, not at bind time, so it gives the
            // row's place at that moment.
            clickListener.onItemRemoveClick(dataVideo, adapterPosition)
        }
        if (dataVideo.isHLS){
            binding.ivShare.visibility = View.GONE
        }else{
            binding.ivShare.visibility = View.VISIBLE
            binding.ivShare.setOnClickListener {
                clickListener.onItemShareClick(dataVideo)
            }
        }
        val thumb = Glide.with(itemView.context)
            .asDrawable()
            .sizeMultiplier(0.4f)

        // Loads the item's file as the image, with a request scaled by 0.4 set as its thumbnail.
        Glide.with(itemView.context)
            .load(Uri.fromFile(dataVideo.file))
            .thumbnail(thumb)
            .centerCrop()
            .into(binding.ivThumbnailDownload)
    }
}
