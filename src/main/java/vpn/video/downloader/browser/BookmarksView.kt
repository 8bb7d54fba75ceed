/*
 * Screen callbacks for bookmark events: URL updates, going back and bookmark deletion.
 */
package vpn.video.downloader.browser

import vpn.video.downloader.database.Bookmark

interface BookmarksView {

    fun handleUpdatedUrl(url: String)

    fun navigateBack()

    fun handleBookmarkDeleted(bookmark: Bookmark)
}
