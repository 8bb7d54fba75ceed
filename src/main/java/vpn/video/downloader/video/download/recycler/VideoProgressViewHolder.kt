/*
 * Binds an in-progress row: size and title text, a stop button that reports to the VideoListener,
 * and the percent shown both as text and on the progress bar.
 */
package vpn.video.downloader.video.download.recycler

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import vpn.video.downloader.BrowserApp
import vpn.video.downloader.R
import vpn.video.downloader.databinding.ItemVideoProgressBinding
import vpn.video.downloader.video.menu.DataVideo

class VideoProgressViewHolder(val binding: ItemVideoProgressBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(dataVideo: DataVideo, clickListener: VideoListener) {
        binding.tvDownloaded.text = dataVideo.size
        binding.tvNameDownload.text = dataVideo.title
        binding.llStopDownload.setOnClickListener {
            clickListener.onItemStopClick(dataVideo)
        }
        // The same value drives the label and the bar; for example, progress 42 shows "42%" and
        // sets the bar to 42.
        binding.tvDownloadedPercent.text = "${dataVideo.progress}%"
        binding.progressBarDownload.progress = dataVideo.progress
        // The thumbnail loads only for a non-empty thumbnailUri and only when BrowserApp.get()
        // returns non-null; ic_default_video shows while it loads and if it fails.
        if(dataVideo.thumbnailUri.isNotEmpty()){
            BrowserApp.get()?.let{
                Glide.with(it)
                    .asBitmap()
                    .thumbnail(0.1f)
                    .sizeMultiplier(0.3f)
                    .load(dataVideo.thumbnailUri)
                    .centerCrop()
                    .placeholder(R.drawable.ic_default_video)
                    .error(R.drawable.ic_default_video)
                    .into(binding.ivThumbnailDownload)
            }
        }
    }
}
