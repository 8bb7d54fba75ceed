/*
 * Builds start-page search suggestions and recent history titles as RxJava Singles, drawing on the
 * history database and the current search engine's suggestion source. Suggestion lists put up to
 * three history matches ahead of engine suggestions.
 */
package vpn.video.downloader.startpage.search

import android.app.Application
import android.content.Context
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import vpn.video.downloader.database.history.HistoryDatabase
import vpn.video.downloader.database.history.HistoryRepository
import vpn.video.downloader.search.SearchEngineProvider
import vpn.video.downloader.startpage.news.NewsModel

class SearchModel(
    val context: Context,
    private val searchEngineProvider: SearchEngineProvider
) : SearchContract.Model {
    private var newsResponse: NewsModel.Default? = null

    val historyModel: HistoryRepository = HistoryDatabase(context.applicationContext as Application)


    /**
     * With count 8, at most 3 history matches and 5 engine suggestions are kept, so the result
     * holds at most 8 entries.
     */
    override fun getSuggestionListByQuery(
        query: String,
        count: Int
    ): Single<List<SuggestionData>> {
        val historyResults = historyModel.findHistoryEntriesContaining(query)
            .map { it.map { entry -> SuggestionData(entry.title, entry.url, SuggestionData.Type.HISTORY) }.take(3) }

        val searchResults = searchEngineProvider.provideSearchSuggestions()
            .resultsForSearch(query)
            .map { it.map { data -> SuggestionData(data.title, data.url, SuggestionData.Type.SEARCH) }.take(count - 3) }

        // zipWith emits only once both Singles succeed, keeping history entries first; an error
        // from either source fails the combined Single.
        return historyResults.zipWith(searchResults, BiFunction { first, second -> (first + second) })
    }


    override fun getHistoryList(count: Int): Single<List<String>> {
        // Only entry titles are returned, and count is passed straight to the repository.
        return historyModel.lastVisitedHistoryEntries(count).map { it.map { entry -> entry.title } }
    }

    companion object {
        private const val TAG = "SearchModel"
    }
}
