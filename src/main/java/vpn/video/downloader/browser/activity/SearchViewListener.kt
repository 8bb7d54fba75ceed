/*
 * Single-method callback through which a caller is told that the search view got focus.
 */
package vpn.video.downloader.browser.activity

interface SearchViewListener {
    fun onFocusSearchView()
}
