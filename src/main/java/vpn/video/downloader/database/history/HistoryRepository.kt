package vpn.video.downloader.database.history

import io.reactivex.Completable
import io.reactivex.Single
import vpn.video.downloader.database.HistoryEntry

/**
 * The pages the user visited.
 */
interface HistoryRepository {

    fun deleteHistory(): Completable

    fun deleteHistoryEntry(url: String): Completable

    fun findHistoryEntriesContaining(query: String): Single<List<HistoryEntry>>

    /**
     * The count most recently visited entries, newest first.
     */
    fun lastVisitedHistoryEntries(count: Int): Single<List<HistoryEntry>>

    /**
     * Adds the page, or moves an existing entry to now and updates its title.
     */
    fun visitHistoryEntry(url: String, title: String?): Completable

    fun count(): Single<Int>
}
