/*
 * Shows start-page news articles in a RecyclerView, each row with a favicon, title plus snippet,
 * and relative age. updateList replaces the list, ordering articles by age bucket or trimming them
 * to a count, then triggers a full rebind. Each bind cancels the holder's earlier favicon request,
 * starts a new one on the IO scheduler, and sets the bitmap on the main thread. Row taps go to the
 * callback given to setCallback, if one is set.
 */
package vpn.video.downloader.browser

import android.text.Html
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

import java.net.URL

import vpn.video.downloader.R
import vpn.video.downloader.favicon.FaviconModel
import vpn.video.downloader.sitecategory.StartPageFetcher

class TrendNewsAdapter(val faviconModel: FaviconModel) : RecyclerView.Adapter<TrendNewsAdapter.Holder>() {
    private val data = mutableListOf<StartPageFetcher.Article>()
    /**
     * Stays null until setCallback is called, so taps do nothing before then.
     */
    private var callback:((StartPageFetcher.Article)->Unit)? = null

    class Holder(val view: View ) : RecyclerView.ViewHolder(view) {
       var root: View? = itemView.findViewById(R.id.root)
       var ivFavicon:AppCompatImageView? = itemView.findViewById(R.id.iv_favicon)
       var tvTitle: TextView? = itemView.findViewById(R.id.tvTitle)
       var tvDate: TextView? = itemView.findViewById(R.id.tv_date)
       /**
        * Kept per holder so a recycled row can cancel its earlier load.
        */
       var faviconRequest: Disposable? = null
    }

    // Usually involves inflating a layout from XML and returning the holder
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TrendNewsAdapter.Holder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)

        // Inflate the custom layout
        val contactView = inflater.inflate(R.layout.item_news, parent, false)

        // Return a new holder instance
        return Holder(contactView)
    }

    fun setCallback(callback: (StartPageFetcher.Article) -> Unit) {
        this.callback = callback
    }

    /**
     * The default count of -1 means no limit. Any other value trims the ordered list to count
     * items.
     */
    fun updateList(list: List<StartPageFetcher.Article>, count:Int = -1) {
        data.clear()
        if(count == -1){
            // Articles are grouped as minutes, then hours, then days, each ascending by number.
            // With the default count, a timeAgo containing none of "m ", "h " or "d " is left out.
            data.addAll(list.filter { it.timeAgo.contains("m ") }.sortedWith(compareBy { s  -> s.timeAgo.extractInt() } ))
            data.addAll(list.filter { it.timeAgo.contains("h ") }.sortedWith(compareBy { s  -> s.timeAgo.extractInt() } ))
            data.addAll(list.filter { it.timeAgo.contains("d ") }.sortedWith(compareBy { s  -> s.timeAgo.extractInt() } ))

        }else{
            val cutData = mutableListOf<StartPageFetcher.Article>()
            cutData.addAll(list.filter { it.timeAgo.contains("m ") }.sortedWith(compareBy { s  -> s.timeAgo.extractInt() } ))
            cutData.addAll(list.filter { it.timeAgo.contains("h ") }.sortedWith(compareBy { s  -> s.timeAgo.extractInt() } ))
            cutData.addAll(list.filter { it.timeAgo.contains("d ") }.sortedWith(compareBy { s  -> s.timeAgo.extractInt() } ))
            // Trimming happens only when there are more ordered articles than count. For example,
            // 5 ordered articles and count 3 keep the first 3. Otherwise the incoming list is
            // added unsorted.
            if(cutData.size - count > 0 )
                data.addAll(cutData.subList(0, count))
            else
                data.addAll( list )
        }
        notifyDataSetChanged()

    }

    private fun String.extractInt(): Int {

        // Keeps only the digits: "12m ago" gives 12, and text with no digits gives 0.
        return replace("\\D".toRegex(), "").let { digits -> if (digits.isEmpty()) 0 else digits.toInt() }
    }


    // Involves populating data into the item through holder
    override fun onBindViewHolder(holder: Holder, position: Int) {

        // Set item views based on your views and data model
        holder.faviconRequest?.dispose()
        // Cancelling first stops a late favicon from an earlier article reaching this row.
        // Clearing the image hides the old icon until the new one arrives.
        holder.faviconRequest = null
        holder.ivFavicon?.setImageDrawable(null)
        try{
            val mainUrl = "https://${URL(data[position].url).host}/"
            holder.faviconRequest = faviconModel.faviconForUrl(mainUrl, data[position].title)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { bitmap ->
                    holder.ivFavicon?.setImageBitmap(bitmap)
                },
                onError = { e -> e.printStackTrace() }
            )

        } catch (e:Exception){
          // A malformed URL makes the URL constructor throw. The icon then stays empty, but the
          // text below is still bound.
          e.printStackTrace()
        }


        holder.tvTitle?.text = Html.fromHtml(data[position].title).toString() + "\n" +  Html.fromHtml(data[position].snippet).toString()
        holder.tvDate?.text = data[position].timeAgo

        // Uses the position captured when the row was bound.
        holder.root?.setOnClickListener { callback?.invoke(data[position]) }


    }

    override fun getItemCount() = data.size
    /**
     * Empties the list and redraws the whole list.
     */
    fun clear(){
        data.clear()
        notifyDataSetChanged()
    }
    fun isEmpty(): Boolean {
        return data.isEmpty()
    }




}
