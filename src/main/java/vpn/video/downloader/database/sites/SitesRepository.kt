/*
 * Reactive store of SiteEntry items. Reads return Single, adding or deleting one entry returns a
 * Single success flag, and bulk writes return Completable. Entries are addressed by position for
 * deletion and reordering.
 */
package vpn.video.downloader.database.sites

import io.reactivex.Completable
import io.reactivex.Single

interface SitesRepository {
    fun allSiteEntries(needAdditionalSite: Boolean): Single<List<SiteEntry>>

    fun addSiteEntry(siteEntry: SiteEntry): Single<Boolean>

    fun addSitesList(siteEntries: List<SiteEntry>): Completable

    fun deleteSites(): Completable

    fun deleteSiteEntry(position: Int): Single<Boolean>

    fun updateSiteEntry(siteEntry: SiteEntry?): Completable

    fun replacePosition(fromPosition: Int, toPosition: Int): Completable

    fun replaceSiteList(newList: List<SiteEntry?>?): Completable
}
