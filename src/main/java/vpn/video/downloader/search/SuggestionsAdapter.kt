package vpn.video.downloader.search

import android.app.Application
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import javax.inject.Inject
import vpn.video.downloader.R
import vpn.video.downloader.database.bookmark.BookmarkRepository
import vpn.video.downloader.database.history.HistoryRepository
import vpn.video.downloader.databinding.TwoLineAutocompleteBinding
import vpn.video.downloader.di.DatabaseScheduler
import vpn.video.downloader.di.MainScheduler
import vpn.video.downloader.di.NetworkScheduler
import vpn.video.downloader.di.injector
import vpn.video.downloader.preference.UserPreferences

/**
 * The browser search box's autocomplete: for the typed text, up to [MAX_BOOKMARKS] matching
 * bookmarks, then matching history entries (none in incognito) up to [MAX_LOCAL] local rows, then
 * the chosen engine's search suggestions up to [MAX_ITEMS] rows in all.
 *
 * Bookmarks and history are read on [databaseScheduler] while the filter runs; suggestions are
 * asked on [networkScheduler] at the same time and added on [mainScheduler] when they arrive, so a
 * slow or unreachable engine never holds back the local rows. A row's [Item.url] is the page to
 * open; for a [Type.SEARCH] row the host should search [Item.title] with the user's engine.
 */
class SuggestionsAdapter(
    private val context: Context,
    private val dark: Boolean,
    private val incognito: Boolean
) : BaseAdapter(), Filterable {

    @Inject
    internal lateinit var bookmarkManager: BookmarkRepository

    @Inject
    internal lateinit var userPreferences: UserPreferences

    @Inject
    internal lateinit var historyModel: HistoryRepository

    @Inject
    internal lateinit var application: Application

    @Inject @DatabaseScheduler
    internal lateinit var databaseScheduler: Scheduler

    @Inject @NetworkScheduler
    internal lateinit var networkScheduler: Scheduler

    @Inject @MainScheduler
    internal lateinit var mainScheduler: Scheduler

    @Inject
    internal lateinit var searchEngineProvider: SearchEngineProvider

    enum class Type {
        BOOKMARK,
        HISTORY,
        SEARCH
    }

    data class Item(val title: String, val url: String, val type: Type)

    /** The rows shown; read and written on the main thread only, like the two lists below. */
    private var items: List<Item> = emptyList()
    private var localItems: List<Item> = emptyList()
    private var searchItems: List<Item> = emptyList()

    /** The pending suggestions request; touched on the filter's thread only. */
    private var searchDisposable: Disposable? = null

    private val filter = SuggestionsFilter()

    init {
        context.injector.inject(this)
    }

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Item = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding = convertView?.tag as? TwoLineAutocompleteBinding
            ?: TwoLineAutocompleteBinding.inflate(LayoutInflater.from(context), parent, false).also {
                it.root.tag = it
            }
        val item = items[position]
        binding.title.text = item.title
        binding.title.setTextColor(if (dark) Color.WHITE else Color.BLACK)
        binding.url.text = item.url
        binding.url.setTextColor(if (dark) Color.LTGRAY else Color.DKGRAY)
        // A search row's url is the engine's results page, which says nothing the phrase does not.
        binding.url.visibility = if (item.type == Type.SEARCH) View.GONE else View.VISIBLE
        binding.suggestionIcon.setImageResource(
            when (item.type) {
                Type.BOOKMARK -> R.drawable.ic_heart_fill
                Type.HISTORY -> R.drawable.ic_bb_history
                Type.SEARCH -> R.drawable.earth_globe
            }
        )
        return binding.root
    }

    override fun getFilter(): Filter = filter

    /**
     * Combines the local rows and the suggestions (dropping suggestions already shown) and redraws.
     */
    private fun showResults() {
        val local = localItems
        val search = searchItems.filter { suggestion -> local.none { it.title.equals(suggestion.title, ignoreCase = true) } }
        items = local + search.take((MAX_ITEMS - local.size).coerceAtLeast(0))
        notifyDataSetChanged()
    }

    /**
     * Starts asking for suggestions for [query], cancelling the previous request. Runs on the
     * filter's thread.
     */
    private fun requestSuggestions(query: String) {
        searchDisposable?.dispose()
        searchDisposable = null
        if (query.isEmpty()) {
            return
        }
        searchDisposable = searchEngineProvider.provideSearchSuggestions()
            .resultsForSearch(query)
            .map { list -> list.map { Item(it.title, it.url, Type.SEARCH) } }
            .subscribeOn(networkScheduler)
            .observeOn(mainScheduler)
            .subscribe({ suggestions ->
                searchItems = suggestions
                showResults()
            }, Throwable::printStackTrace)
    }

    /**
     * The bookmarks and (outside incognito) history entries matching [query].
     */
    private fun findLocalItems(query: String): Single<List<Item>> {
        val bookmarks = bookmarkManager.getAllBookmarksSorted()
            .map { list ->
                list.filter { it.title.contains(query, ignoreCase = true) || it.url.contains(query, ignoreCase = true) }
                    .take(MAX_BOOKMARKS)
                    .map { Item(it.title.ifBlank { it.url }, it.url, Type.BOOKMARK) }
            }
            .onErrorReturnItem(emptyList())
        val history = if (incognito) {
            Single.just(emptyList())
        } else {
            historyModel.findHistoryEntriesContaining(query)
                .map { list -> list.map { Item(it.title.ifBlank { it.url }, it.url, Type.HISTORY) } }
                .onErrorReturnItem(emptyList())
        }
        return Single.zip(bookmarks, history, BiFunction { bookmarkItems: List<Item>, historyItems: List<Item> ->
            val newHistory = historyItems.filter { entry -> bookmarkItems.none { it.url == entry.url } }
            (bookmarkItems + newHistory).take(MAX_LOCAL)
        })
    }

    private class LocalResults(val query: String, val items: List<Item>)

    private inner class SuggestionsFilter : Filter() {

        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val query = constraint?.toString()?.trim().orEmpty()
            requestSuggestions(query)
            val local = if (query.isEmpty()) {
                emptyList()
            } else {
                findLocalItems(query).subscribeOn(databaseScheduler).blockingGet()
            }
            return FilterResults().apply {
                values = LocalResults(query, local)
                count = local.size
            }
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            val local = results?.values as? LocalResults ?: return
            localItems = local.items
            if (local.query.isEmpty()) {
                searchItems = emptyList()
            }
            showResults()
        }

        override fun convertResultToString(resultValue: Any?): CharSequence {
            val item = resultValue as? Item ?: return ""
            return if (item.type == Type.SEARCH) item.title else item.url
        }
    }

    private companion object {
        const val MAX_BOOKMARKS = 2
        const val MAX_LOCAL = 3
        const val MAX_ITEMS = 6
    }
}
