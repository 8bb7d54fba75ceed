/*
 * Declares the reactive operations on an ordered list of site entries: single and bulk inserts, a
 * sorted read, replacing the whole list, swapping positions, updates and deletes, each returned as
 * a Single or Completable.
 */
package vpn.video.downloader.database.sites

import io.reactivex.Completable
import io.reactivex.Single

interface BaseSitesRepository {

    fun addSiteEntry(siteEntry: SiteEntry): Single<Boolean>

    fun addSitesList(siteEntries: List<SiteEntry>): Completable

    fun allSiteEntries(needAdditionalSite: Boolean): Single<List<SiteEntry>>

    fun replaceSiteList(newList: List<SiteEntry>): Completable

    fun replacePosition(fromPosition: Int, toPosition: Int): Completable

    fun updateSiteEntry(siteEntry: SiteEntry): Completable

    fun deleteSites(): Completable

    fun deleteSiteEntry(position: Int): Single<Boolean>
}
