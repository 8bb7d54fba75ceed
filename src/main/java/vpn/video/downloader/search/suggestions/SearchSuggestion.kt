package vpn.video.downloader.search.suggestions

/**
 * A phrase a search engine suggests for what was typed; [url] is that engine's search for it.
 */
data class SearchSuggestion(
    val title: String,
    val url: String
)
