package vpn.video.downloader.search.suggestions

import io.reactivex.Single

/**
 * Search suggestions for what the user has typed so far.
 */
interface SuggestionsRepository {

    /**
     * The suggestions for [rawQuery], best first. Never fails: a blank query, an unreachable
     * engine or an answer that cannot be read all give an empty list, so that callers combining
     * this with local results (history, bookmarks) still show those.
     */
    fun resultsForSearch(rawQuery: String): Single<List<SearchSuggestion>>
}
