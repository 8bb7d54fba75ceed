/*
 * Pairs a suggestion's text with whether clicking it searches or opens a history URL.
 */
package vpn.video.downloader.startpage.search

data class SuggestionData(val title: String, val subtitle: String, val type: Type) {
    enum class Type {
        SEARCH,
        HISTORY
    }
}
