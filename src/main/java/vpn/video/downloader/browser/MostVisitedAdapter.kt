/*
 * RecyclerView adapter for most-visited entries. Each row shows the entry's title and a favicon
 * fetched asynchronously from FaviconModel, and a tap invokes the callback with that entry. Each
 * holder keeps the Disposable of its pending favicon load, and binding disposes it before starting
 * a new one, so a late result cannot overwrite a rebound row. updateList and clear replace or
 * empty the adapter's own copy of the entries.
 */
package vpn.video.downloader.browser

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import vpn.video.downloader.R
import vpn.video.downloader.database.FavouriteEntry
import vpn.video.downloader.favicon.FaviconModel

class MostVisitedAdapter(
    val faviconModel: FaviconModel
) : RecyclerView.Adapter<MostVisitedAdapter.Holder>() {
    /**
     * Stays null until setCallback is called, so taps before then are ignored.
     */
    private var callback: ((FavouriteEntry) -> Unit)? = null

    private val data: MutableList<FavouriteEntry> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_most_visited, parent, false)

        return Holder(view)
    }

    fun setCallback(callback: (FavouriteEntry) -> Unit) {
        this.callback = callback
    }

    fun updateList(list: List<FavouriteEntry>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // The catch covers exceptions thrown while building or subscribing to the request;
        // failures of the fetch itself go to onError and are only printed.
        try {

            // Cancels the load started the last time this holder was bound, so its result is never
            // delivered to the reused row.
            holder.faviconRequest?.dispose()
            // The lookup runs on the io scheduler, and the bitmap is delivered on the main thread,
            // where views may be touched.
            holder.faviconRequest = faviconModel.faviconForUrl(data[position].url, data[position].title)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onSuccess = { bitmap ->
                        holder.ivFavicon?.setImageBitmap(bitmap)
                    },
                    onError = { error ->
                        error.printStackTrace()
                    }
                )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        holder.tvTitle?.text = data[position].title

        holder.root?.setOnClickListener {
            // Looks up the entry at click time, using the position captured when this row was
            // bound.
            callback?.invoke(data[position])
        }
    }

    override fun getItemCount() = data.size

    class Holder(val view: View) : RecyclerView.ViewHolder(view) {
        var root: View? = itemView.findViewById(R.id.root)
        var tvTitle: TextView? = itemView.findViewById(R.id.tvTitle)
        var ivFavicon: AppCompatImageView? = itemView.findViewById(R.id.iv_favicon)
        /**
         * Null before the first bind; afterwards it holds the current favicon subscription, so the
         * next bind can dispose it.
         */
        var faviconRequest: Disposable? = null
    }

    /**
     * Empties the list and redraws, which leaves getItemCount at 0.
     */
    fun clear() {
        data.clear()
        notifyDataSetChanged()
    }
}
