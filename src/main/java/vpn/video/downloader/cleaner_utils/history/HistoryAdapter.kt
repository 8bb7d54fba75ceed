/*
 * Shows browsing history entries with a title, favicon and selection checkbox. Selection is kept
 * in each HistoryItem's isSelected flag, set by the checkbox and by selectAll/deselectAll, and
 * read back by getSelected. Favicons load asynchronously through FaviconModel, and each holder
 * keeps its subscription so a later bind can cancel it.
 */
package vpn.video.downloader.cleaner_utils.history

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import vpn.video.downloader.R
import vpn.video.downloader.database.HistoryEntry
import vpn.video.downloader.favicon.FaviconModel

/**
 * listener receives taps on the icon or title; selectListener receives an item after its checkbox
 * changed.
 */
class HistoryAdapter(
    private val listener: (HistoryItem) -> Unit,
    private val selectListener: (HistoryItem) -> Unit,
    val faviconModel: FaviconModel
) : RecyclerView.Adapter<HistoryAdapter.HistoryHolder>() {

    private val historyList = mutableListOf<HistoryItem>()

    class HistoryHolder(val view:View): RecyclerView.ViewHolder(view) {
        var root = itemView.findViewById<View>(R.id.root)
        var tvTitle = itemView.findViewById<TextView>(R.id.tv_name)
        var ivThumbnail = itemView.findViewById<ImageView>(R.id.iv_thumbnail)
        var cbSelected = view.findViewById<CheckBox>(R.id.rb_select)
        var faviconDisposable: Disposable? = null
    }

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: HistoryHolder, position: Int) {
        holder.tvTitle?.text = historyList[position].historyEntry.title
        // Drop the listener of a recycled holder so restoring the state doesn't touch its previous item
        holder.cbSelected?.setOnCheckedChangeListener(null)
        holder.cbSelected?.isChecked = historyList[position].isSelected
        holder.cbSelected?.setOnCheckedChangeListener { _, isChecked ->
            if(position > historyList.size -1 ) {
                return@setOnCheckedChangeListener
            }
            historyList[position].isSelected = isChecked
            selectListener.invoke(historyList[position])
        }

        // Cancel the previous load first, otherwise a recycled holder could receive the earlier
        // item's favicon after the new one.
        holder.faviconDisposable?.dispose()
        // Loads on the io scheduler and sets the bitmap on the main thread; on error the stack
        // trace is printed and the thumbnail keeps its last image.
        holder.faviconDisposable = faviconModel.faviconForUrl(historyList[position].historyEntry.url, historyList[position].historyEntry.title)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { it.printStackTrace() }, onSuccess = {
                holder.ivThumbnail?.setImageBitmap(it)
            })

        holder.ivThumbnail?.setOnClickListener {
            listener.invoke(historyList[position])
        }

        holder.tvTitle?.setOnClickListener {
            listener.invoke(historyList[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_history, parent, false)
        return HistoryHolder(itemView)
    }

    override fun getItemCount(): Int {
        return historyList.size
    }

    fun setData(list: List<HistoryItem>) {
        historyList.clear()
        historyList.addAll(list)
        notifyDataSetChanged()
    }

    fun clear() {
        historyList.clear()
        notifyDataSetChanged()
    }

    /**
     * Rebinding restores the checkboxes with their listener detached, so selectListener is not
     * called for these bulk changes.
     */
    fun selectAll() {
        historyList.forEach { it.isSelected = true }
        notifyDataSetChanged()
    }

    fun deselectAll() {
        historyList.forEach { it.isSelected = false }
        notifyDataSetChanged()
    }

    fun getSelected() = historyList.filter { it.isSelected }

    fun isEmpty() = historyList.isEmpty()

    /**
     * Items are selected by default, so a list built without the flag shows every row checked.
     */
    data class HistoryItem(val historyEntry: HistoryEntry, var isSelected: Boolean = true)

    companion object {
        private const val TAG = "HistoryAdapter"
    }

}
