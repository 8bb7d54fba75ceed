/*
 * Defines the search page's three roles: a View that shows the hint, history, suggestions,
 * progress, keyboard and messages; a Presenter that receives lifecycle and input events; and a
 * Model that loads data. Only the Presenter is given the other two, through setModel and setView.
 */
package vpn.video.downloader.startpage.search

import io.reactivex.Single

interface SearchContract {

    interface View {
        fun showKeyboard()

        fun hideKeyboard()

        fun updateSearchHint(hint: String)

        fun updateHistoryList(list: List<String>)

        fun showProgressHistory()

        fun hideProgressHistory()

        fun updateSuggestionList(list: List<SuggestionData>)

        fun showProgressSuggestion()

        fun hideProgressSuggestion()

        fun clearSearchEditText()

        fun showMessage(resId: Int)
    }

    interface Presenter {
        fun setModel(model: Model)

        fun setView(view: View)

        fun onViewCreated()

        fun onResume()

        fun onPause()

        fun onBackPressed()

        fun onDestroyView()

        fun onSearchIconClick(query: String)

        fun onSearchTextActionSearch(query: String)

        fun onHistoryClick(text: String)

        fun onSuggestionClick(suggestionData: SuggestionData)

        fun onSearchTextChanged(query: String)
    }

    interface Model {
        /**
         * Both loaders take the requested item count and return an RxJava Single, so each call
         * yields one list or one error.
         */
        fun getHistoryList(count: Int): Single<List<String>>

        fun getSuggestionListByQuery(query: String, count: Int): Single<List<SuggestionData>>
    }
}
