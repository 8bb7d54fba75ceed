package vpn.video.downloader.search.suggestions

import io.reactivex.Single

/**
 * The suggestion source when the user turned suggestions off: always an empty list.
 */
class NoOpSuggestionsRepository : SuggestionsRepository {

    override fun resultsForSearch(rawQuery: String): Single<List<SearchSuggestion>> = Single.just(emptyList())
}
