/*
 * RecyclerView adapter that lists detected downloadable videos from an in-memory list. Items are
 * added one at a time through addVideoItem and removed all at once by clearList, and both calls
 * trigger a full notifyDataSetChanged refresh. Each bind loads a preview from the video's download
 * URL through Glide and sets the name. Tapping the download icon passes that item to the listener
 * given to the constructor.
 */
package vpn.video.downloader.browser.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import vpn.video.downloader.BrowserApp
import vpn.video.downloader.R
import vpn.video.downloader.media_detector.DownloadableVideo

class MediaDetectorAdapter(private val onClickListener: (DownloadableVideo) -> Unit) :
    RecyclerView.Adapter<MediaDetectorAdapter.VideoHolder>() {

    /**
     * Backing list where insertion order is display order; duplicates are kept, because nothing
     * checks for them.
     */
    private val mList = mutableListOf<DownloadableVideo>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoHolder {
        return VideoHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_media_detector,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: VideoHolder, position: Int) {
        val downloadableVideo = mList[position]
        // Glide is given the instance from BrowserApp.get(); if that is null, no load starts and
        // the recycled image view keeps whatever it last showed.
        BrowserApp.get()?.let {
            // thumbnail(0.1f) also requests a copy at a tenth of the size to show first, and
            // sizeMultiplier(0.3f) scales the main load to 30% of the target size, so a 200-pixel
            // view loads about 60 pixels.
            Glide.with(it)
                .asBitmap()
                .thumbnail(0.1f)
                .placeholder(R.drawable.media_detector_thumbnail_preview)
                .error(
                    R.drawable.media_detector_thumbnail_preview
                )
                .sizeMultiplier(0.3f)
                .load(downloadableVideo.downloadUrl)
                .centerCrop()
                .into(holder.ivPreview)
        }
        holder.tvName.text = downloadableVideo.name

        // HLS and regular formats both hide the size label; any other format leaves its visibility
        // as the recycled holder had it.
        when (downloadableVideo.format) {
            DownloadableVideo.Format.HLS -> {
                holder.tvSize.visibility = View.GONE
            }
            DownloadableVideo.Format.REGULAR_FORMAT -> {
                holder.tvSize.visibility = View.GONE
                holder.tvSize.text = "24.3 mb"
            }
            else -> {
            }
        }


        // The listener is set again on every bind, which replaces the one left from the holder's
        // previous item.
        holder.ivDownloadButton.setOnClickListener { onClickListener(downloadableVideo) }
    }

    fun isEmpty(): Boolean {
        return mList.isEmpty()
    }

    fun clearList() {
        mList.clear()
        notifyDataSetChanged()
    }

    fun addVideoItem(downloadableVideo: DownloadableVideo) {
        mList.add(downloadableVideo)
        notifyDataSetChanged()
    }

    override fun getItemCount() = mList.size

    /**
     * Looks up the four views of item_media_detector once for each inflated row, so binding does
     * no findViewById calls.
     */
    class VideoHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivPreview: AppCompatImageView = view.findViewById(R.id.iv_preview)
        val ivDownloadButton: AppCompatImageView = view.findViewById(R.id.iv_download_button)
        val tvName: TextView = view.findViewById(R.id.tv_name)
        val tvSize: TextView = view.findViewById(R.id.tv_size)

    }
}
