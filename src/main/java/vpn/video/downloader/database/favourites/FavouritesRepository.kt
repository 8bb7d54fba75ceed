package vpn.video.downloader.database.favourites

import io.reactivex.Completable
import io.reactivex.Single
import vpn.video.downloader.database.FavouriteEntry

/**
 * The pages the user visits most.
 */
interface FavouritesRepository {

    fun visit(url: String, title: String): Completable

    /**
     * The count most visited pages, most visits first.
     */
    fun mostVisited(count: Int): Single<List<FavouriteEntry>>

    fun deleteAll(): Completable
}
