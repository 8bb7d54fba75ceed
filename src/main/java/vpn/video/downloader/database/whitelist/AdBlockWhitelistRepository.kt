/*
 * Declares the whitelist store as RxJava types: reads that emit a list, a lookup that may find
 * nothing, and writes that complete with no value.
 */
package vpn.video.downloader.database.whitelist

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * The hosts on which ads are not blocked.
 */
interface AdBlockWhitelistRepository {

    fun allWhitelistItems(): Single<List<WhitelistItem>>

    fun whitelistItemForUrl(url: String): Maybe<WhitelistItem>

    fun addWhitelistItem(whitelistItem: WhitelistItem): Completable

    fun removeWhitelistItem(whitelistItem: WhitelistItem): Completable

    fun clearWhitelist(): Completable
}
