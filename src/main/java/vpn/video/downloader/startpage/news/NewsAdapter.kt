/*
 * Feeds a RecyclerView of news rows. updateList replaces the backing list, orders it by the unit
 * and number in each item's timeAgo text, and redraws the whole list. Each bound row loads its
 * thumbnail with Glide and its favicon from FaviconModel on the io scheduler, and the bitmap is
 * delivered on the main thread. The Holder keeps its favicon subscription so that the subscription
 * can be cancelled when the holder is rebound. Tapping a row passes its NewsData to the
 * constructor callback.
 */
package vpn.video.downloader.startpage.news

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.net.URL

import vpn.video.downloader.R
import vpn.video.downloader.favicon.FaviconModel

class NewsAdapter(
    val context: Context,
    val faviconModel: FaviconModel,
    val callback: (NewsData) -> Unit
) : RecyclerView.Adapter<NewsAdapter.Holder>() {

    private val data = mutableListOf<NewsData>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_news, parent, false)

        return Holder(itemView)
    }

    // Orders items by minutes, then hours, then days, each group ascending
    fun updateList(list: List<NewsData>, count: Int = -1) {
        data.clear()
        // A count of -1 means no limit. Items whose timeAgo has none of the "m ", "h " or "d "
        // markers are dropped, so "30m ", "5m ", "1d ", "2h " end up ordered 5m, 30m, 2h, 1d.
        if (count == -1)
            {
                data.addAll(list.filter { it.timeAgo.contains("m ") }.sortedBy { it.timeAgo.extractInt() })
                data.addAll(list.filter { it.timeAgo.contains("h ") }.sortedBy { it.timeAgo.extractInt() })
                data.addAll(list.filter { it.timeAgo.contains("d ") }.sortedBy { it.timeAgo.extractInt() })
            } else {
        val newList = mutableListOf<NewsData>()
        newList.addAll(list.filter { it.timeAgo.contains("m ") }.sortedBy { it.timeAgo.extractInt() })
                newList.addAll(list.filter { it.timeAgo.contains("h ") }.sortedBy { it.timeAgo.extractInt() })
                newList.addAll(list.filter { it.timeAgo.contains("d ") }.sortedBy { it.timeAgo.extractInt() })
                // When the sorted list has more items than count, only the first count are kept in
                // that order; for example, 25 items with a count of 10 keep the first 10.
                if (newList.size - count > 0) {
                    data.addAll(newList.subList(0, count))
                } else {
                    data.addAll(list)
                }
            }
        notifyDataSetChanged()
    }

    // Digits of the string read as a number, 0 when there are none
    private fun String.extractInt(): Int {
        // Removes every non-digit, so "15m ago" gives 15. A digit run too long for Int makes toInt
        // throw NumberFormatException.
        return replace("\\D".toRegex(), "").let {
            when (it) {
                "" -> 0
                else -> it.toInt()
            }
        }
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val newsData = data[position]
        // Cancels the favicon request from this recycled holder's previous binding, so a late
        // result cannot land on the new row.
        holder.faviconDisposable?.dispose()
        try {
            holder.faviconDisposable = faviconModel.faviconForUrl("https://${URL(newsData.url).host}/", newsData.title)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = { it.printStackTrace() }, onSuccess = {
                    holder.ivFavicon?.setImageBitmap(it)
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
        holder.ivThumbnail?.let {
            Glide.with(context)
                .asBitmap()
                .thumbnail(0.2f)
                .load(newsData.imageThumbnail)
                .centerCrop()
                .into(it)
        }
        // Turns the HTML in the title into plain text, so entity references become their
        // characters.
        holder.tvTitle?.text = Html.fromHtml(newsData.title).toString()
        holder.tvDate?.text = newsData.timeAgo
        holder.tvSource?.text = newsData.source

        holder.tvDomain?.text = newsData.domain

        holder.root?.setOnClickListener {
            callback(newsData)
        }
    }

    override fun getItemCount() = data.size

    class Holder(val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each view is looked up once per holder. The fields are nullable because findViewById
         * returns null when item_news lacks that id, and the bind code skips any view that is
         * missing.
         */
        var root: View? = itemView.findViewById<View>(R.id.root)
        var ivThumbnail: AppCompatImageView? = itemView.findViewById<AppCompatImageView>(R.id.iv_thumbnail)
        var tvDomain: AppCompatTextView? = itemView.findViewById<AppCompatTextView>(R.id.tv_domain)
        var ivFavicon: AppCompatImageView? = itemView.findViewById<AppCompatImageView>(R.id.iv_favicon)
        var tvSource: AppCompatTextView?  = itemView.findViewById<AppCompatTextView>(R.id.tv_source)
        var tvTitle: AppCompatTextView?   = itemView.findViewById<AppCompatTextView>(R.id.tv_title)
        var tvDate: AppCompatTextView?    = itemView.findViewById<AppCompatTextView>(R.id.tv_date)
        var faviconDisposable: Disposable? = null
    }

    fun clear() {
        this.data.clear()
        notifyDataSetChanged()
    }

    fun isEmpty(): Boolean {
        return data.isEmpty()
    }

}
