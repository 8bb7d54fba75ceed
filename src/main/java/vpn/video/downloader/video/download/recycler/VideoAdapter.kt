/*
 * Feeds a RecyclerView with DataVideo rows and picks one of two row layouts per item from its
 * progress value, forwarding row actions to a VideoListener. getItemViewType decides the type,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder casts the holder back and
 * binds the same list entry. The passed-in list is changed in place by updateList, clear and
 * removeClicked, and each of them then redraws every row.
 */
package vpn.video.downloader.video.download.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import vpn.video.downloader.databinding.ItemVideoDoneBinding
import vpn.video.downloader.databinding.ItemVideoProgressBinding
import vpn.video.downloader.video.menu.DataVideo

private const val PROGRESS_VIEW_TYPE = 0
private const val DONE_VIEW_TYPE = 1

class VideoAdapter(
    private var list: MutableList<DataVideo>,
    private val clickListener: VideoListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            DONE_VIEW_TYPE -> VideoDoneViewHolder(
                ItemVideoDoneBinding.inflate(LayoutInflater.from(parent.context),  parent, false)
            )
            PROGRESS_VIEW_TYPE -> VideoProgressViewHolder(
                ItemVideoProgressBinding.inflate(LayoutInflater.from(parent.context),  parent, false)
            )
            else -> throw RuntimeException("Unsupported view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = list[position]
        when (getItemViewType(position)) {
            PROGRESS_VIEW_TYPE -> (holder as VideoProgressViewHolder).bind(data, clickListener)
            DONE_VIEW_TYPE -> (holder as VideoDoneViewHolder).bind(data, clickListener)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        // Progress 100 and -1 both count as done: 100 or -1 gives DONE_VIEW_TYPE, while 0 or 57
        // gives PROGRESS_VIEW_TYPE.
        return if (list[position].progress == 100 || list[position].progress == -1) DONE_VIEW_TYPE else  PROGRESS_VIEW_TYPE
    }

    fun updateList(newList: List<DataVideo>) {
        list.clear()
        list.addAll(newList)
        notifyDataSetChanged()
    }
    fun clear() {
        list.clear()
        notifyDataSetChanged()
    }
    fun removeClicked(position: Int){
        list.removeAt(position)
        notifyDataSetChanged()
    }
}
