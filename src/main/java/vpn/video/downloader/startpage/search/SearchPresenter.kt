/*
 * Drives a search page: it sends typed text to the model for suggestions, loads recent history,
 * pushes results back to the view and routes clicks to the browser router. The view and model are
 * lateinit, so setView and setModel must be called before any other method. Each model query runs
 * on the database scheduler and is observed on the main scheduler. Its result then reaches the
 * view inside a coroutine launched on the lifecycle scope. The latest suggestion subscription sits
 * in one slot and history loads sit in a list, and all of them are disposed in onDestroyView.
 */
package vpn.video.downloader.startpage.search

import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import vpn.video.downloader.R
import vpn.video.downloader.browser.BrowserRouter
import vpn.video.downloader.utils.AnalyticUtils

class SearchPresenter(private val browserRouter: BrowserRouter,
                      private val databaseScheduler: Scheduler,
                      private val mainScheduler: Scheduler,
                      private val lifecycleScope: CoroutineScope
                      ): SearchContract.Presenter {
    private lateinit var view: SearchContract.View
    private lateinit var model: SearchContract.Model

    /**
     * Holds only the newest suggestion subscription. onSearchTextChanged disposes it before
     * starting another, so results for an older query never reach the view.
     */
    private var disposableSearchQuery: Disposable? = null
    /**
     * History subscriptions. One is added on every onResume, and the list is emptied only in
     * onDestroyView.
     */
    private val disposables = mutableListOf<Disposable>()

    override fun setView(view: SearchContract.View) {
        this.view = view
    }

    override fun setModel(model: SearchContract.Model) {
        this.model = model
    }

    override fun onBackPressed() {
        AnalyticUtils.sendEvent("SearchPage onBackPressed")
    }

    override fun onViewCreated() {
        AnalyticUtils.sendEvent("SearchPage showed")
    }

    override fun onPause() {

    }

    /**
     * Asks for at most 6 history entries. On success the view gets the list. On error the trace is
     * printed and the progress indicator is hidden.
     */
    private fun updateHistoryList() {
        view.showProgressHistory()
        disposables.add(model.getHistoryList(6)
                .subscribeOn(databaseScheduler)
                .observeOn(mainScheduler)
                .subscribe({
                    lifecycleScope.launch {
                        view.updateHistoryList(it)
                    }
                }, {
                    it.printStackTrace()
                    lifecycleScope.launch {
                        view.hideProgressHistory()
                    }
                }))
    }

    override fun onResume() {
        view.showKeyboard()
        updateHistoryList()
    }

    /**
     * Disposing here stops pending callbacks from reaching a view that is being torn down.
     */
    override fun onDestroyView() {
        if (disposableSearchQuery?.isDisposed == false) {
            disposableSearchQuery?.dispose()
        }

        for(disposable in disposables) {
            if (!disposable.isDisposed) {
                disposable.dispose()
            }
        }
        disposables.clear()
    }

    override fun onSearchTextChanged(query: String) {
        if (disposableSearchQuery?.isDisposed == false) {
            disposableSearchQuery?.dispose()
        }

        // Text made only of whitespace counts as empty. Suggestions are cleared at once, and no
        // model query or progress indicator starts.
        if (query.trim().isEmpty()) {
            view.updateSuggestionList(emptyList())
        } else {
            view.showProgressSuggestion()
            // Requests up to 10 suggestions, passing the query untrimmed.
            disposableSearchQuery = model.getSuggestionListByQuery(query, 10)
                    .subscribeOn(databaseScheduler)
                    .observeOn(mainScheduler)
                    .subscribe({
                        lifecycleScope.launch {
                            view.updateSuggestionList(it)
                        }
                    }, {
                        it.printStackTrace()
                        lifecycleScope.launch {
                            view.hideProgressSuggestion()
                        }
                    })
        }
    }

    override fun onSuggestionClick(suggestionData: SuggestionData) {
        AnalyticUtils.sendEvent("SearchPage suggestion click", false, mapOf(
            "title" to suggestionData.title,
            "type" to suggestionData.type.name
        ))
        view.hideKeyboard()
        view.clearSearchEditText()

        // SEARCH entries search for their title, while HISTORY entries open their subtitle as a
        // URL.
        when(suggestionData.type) {
            SuggestionData.Type.SEARCH -> browserRouter.goSearch(suggestionData.title)
            SuggestionData.Type.HISTORY -> browserRouter.goUrl(suggestionData.subtitle)
        }
    }

    override fun onHistoryClick(text: String) {
        AnalyticUtils.sendEvent("SearchPage history click", false, mapOf(
            "title" to text
        ))
        view.hideKeyboard()
        view.clearSearchEditText()
        browserRouter.goSearch(text)
    }

    override fun onSearchIconClick(query: String) {
        AnalyticUtils.sendEvent("SearchPage search icon click", false, mapOf(
            "query" to query
        ))
        trySearch(query)
    }
    override fun onSearchTextActionSearch(query: String) {
        AnalyticUtils.sendEvent("SearchPage search text action(keyboard)", false, mapOf(
            "query" to query
        ))
        trySearch(query)
    }

    /**
     * Only a zero-length query shows the prompt. There is no trim here, so a query of spaces still
     * reaches goSearch.
     */
    private fun trySearch(query: String) {
        if (query.isNotEmpty()) {
            view.hideKeyboard()
            view.clearSearchEditText()
            browserRouter.goSearch(query)
        } else {
            view.showMessage(R.string.please_type_search)
        }
    }
}
