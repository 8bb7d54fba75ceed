/*
 * Shows a RecyclerView list of category sites that grows in pages. setData stores the full list
 * and exposes a first slice, showMore reveals more of it, and the callback reports clicks and when
 * everything is visible. Each bound row first shows a generated bitmap for the URL's host part,
 * then swaps in a favicon loaded on the network scheduler and delivered on the main scheduler.
 */
package vpn.video.downloader.sitecategory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import vpn.video.downloader.R
import vpn.video.downloader.favicon.FaviconModel

class SitesAdapter(
        private val faviconModel: FaviconModel,
        private val networkScheduler: Scheduler,
        private val mainScheduler: Scheduler
) : RecyclerView.Adapter<SitesAdapter.SitesHolder>() {

    companion object {
        private const val TAG = "SitesAdapter"
    }

    private var listener: ICallback? = null
    /**
     * siteList is the visible slice, and fullList is every site from the last setData call.
     */
    private val siteList = mutableListOf<CategoryData>()
    private val fullList = mutableListOf<CategoryData>()

    fun setCallback(callback: ICallback) {
        listener = callback
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SitesHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_site, parent, false)
        return SitesHolder(view)
    }

    override fun getItemCount(): Int {
        return siteList.size
    }

    override fun onBindViewHolder(holder: SitesHolder, position: Int) {
        holder.tvTitle?.text = siteList[position].title
        // The position captured at bind time is reused when the click fires.
        holder.root?.setOnClickListener { listener?.onItemClick(siteList[position]) }
        holder.ivFavicon?.setImageBitmap(faviconModel.getDefaultBitmapForString(siteList[position].url.substringAfter("://")))
        val maybe = faviconModel.faviconForUrl(siteList[position].url, siteList[position].url.substringAfter("://"))
                .subscribeOn(networkScheduler).observeOn(mainScheduler)
        // Disposing the holder's earlier load stops a recycled row from receiving a late favicon
        // meant for another site.
        holder.faviconDisposable?.dispose()
        holder.faviconDisposable = maybe.subscribeBy(onError = { it.printStackTrace() }) {
            holder.ivFavicon?.setImageBitmap(it)
        }
    }

    fun setData(list: List<CategoryData>) {
        fullList.clear()
        siteList.clear()
        fullList.addAll(list)
        // Paging starts only from 7 items, which show 4; a list of 6 is shown whole and ends
        // paging at once.
        if (list.size - 1 > 5) {
            siteList.addAll(fullList.subList(0, 4))
        } else {
            siteList.addAll(fullList)
            // If no callback is set yet, this end signal is lost.
            listener?.onShowMoreEnd()
        }
        notifyDataSetChanged()
    }

    fun showMore() {
        if (fullList.size > siteList.size) {
            // Adds 5 at a time while more than 5 remain: with 12 items and 4 shown, 12 > 9 adds 5
            // to reach 9, then 12 > 14 fails and all 12 are shown.
            if (fullList.size > siteList.size + 5) {
                siteList.addAll(fullList.subList(siteList.size, siteList.size + 5))
            } else {
                siteList.clear()
                siteList.addAll(fullList)
                listener?.onShowMoreEnd()
            }
            notifyDataSetChanged()
        }
    }

    fun clear() {
        // fullList is kept, so a later showMore refills from its start.
        siteList.clear()
        notifyDataSetChanged()
    }

    interface ICallback {
        fun onItemClick(categoryData: CategoryData)
        fun onShowMoreEnd()
    }

    class SitesHolder(val view: View) : RecyclerView.ViewHolder(view) {
        var root: View? = itemView.findViewById<View>(R.id.root)
        var tvTitle: TextView? = itemView.findViewById<TextView>(R.id.tv_name)
        var ivFavicon: ImageView? = itemView.findViewById<ImageView>(R.id.iv_favicon)
        var faviconDisposable: Disposable? = null
    }
}
