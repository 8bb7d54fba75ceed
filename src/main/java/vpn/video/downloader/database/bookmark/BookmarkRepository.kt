package vpn.video.downloader.database.bookmark

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import vpn.video.downloader.database.Bookmark

/**
 * The bookmarks the user keeps.
 */
interface BookmarkRepository {

    fun findBookmarkForUrl(url: String): Maybe<Bookmark>

    fun isBookmark(url: String): Single<Boolean>

    /**
     * Emits false when a bookmark with that url exists already.
     */
    fun addBookmarkIfNotExists(entry: Bookmark): Single<Boolean>

    fun addBookmarkList(bookmarkItems: List<Bookmark>): Completable

    /**
     * Emits false when there was no such bookmark.
     */
    fun deleteBookmark(entry: Bookmark): Single<Boolean>

    fun editBookmark(oldBookmark: Bookmark, newBookmark: Bookmark): Completable

    fun deleteAllBookmarks(): Completable

    fun getAllBookmarksSorted(): Single<List<Bookmark>>

    fun count(): Long
}
