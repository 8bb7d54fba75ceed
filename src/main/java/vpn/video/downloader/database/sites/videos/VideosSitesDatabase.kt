/*
 * Stores the start page's list of video sites in one SQLite table and exposes reads and writes as
 * RxJava Single and Completable values. Rows are ordered by their position column, and the swap,
 * update and delete methods use position as the key rather than the id. When a read finds the
 * table empty, it builds a default list, writes it inside a transaction and emits it. The default
 * list has four hard-coded entries, or three plus one fetched from StartPageFetcher. Bulk writes
 * call addSiteEntry and subscribe to it at once, so each insert runs on the calling thread within
 * the open transaction.
 */
package vpn.video.downloader.database.sites.videos

import android.app.Application
import android.content.ContentValues
import android.database.Cursor
import android.database.DatabaseUtils.sqlEscapeString
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject
import javax.inject.Singleton

import vpn.video.downloader.database.databaseDelegate
import vpn.video.downloader.database.sites.SiteEntry
import vpn.video.downloader.sitecategory.StartPageFetcher

@Singleton
class VideosSitesDatabase @Inject constructor(application: Application) :
    SQLiteOpenHelper(application, DATABASE_NAME, null, DATABASE_VERSION), VideosSitesRepository {
    companion object {
        private const val TAG = "VideosSitesDatabase"
        /**
         * Raising this value makes onUpgrade drop and recreate the table. Every stored entry is
         * lost, and the next allSiteEntries call refills the defaults.
         */
        private const val DATABASE_VERSION = 5
        private const val DATABASE_NAME = "startPageSitesDatabase"

        private const val TABLE_SITES = "videos_sites"

        private const val KEY_ID = "id"
        private const val KEY_POSITION = "position"
        private const val KEY_TITLE = "title"
        private const val KEY_URL = "url"
        private const val KEY_ICON = "icon"
    }

    /**
     * Handle obtained through databaseDelegate; every repository method below reads and writes
     * through it rather than through the helper directly.
     */
    private val database by databaseDelegate()

    override fun onCreate(db: SQLiteDatabase) {
        // Table and column names pass through sqlEscapeString, which quotes them, while the
        // queries below use the bare names. id is INTEGER PRIMARY KEY, so SQLite assigns it
        // whenever toContentValues leaves it out.
        val CREATE_SITES_TABLE = ("CREATE TABLE " + sqlEscapeString(TABLE_SITES) + "("
                + sqlEscapeString(KEY_ID) + " INTEGER PRIMARY KEY,"
                + sqlEscapeString(KEY_POSITION) + " INTEGER,"
                + sqlEscapeString(KEY_TITLE) + " TEXT,"
                + sqlEscapeString(KEY_URL) + " TEXT,"
                + sqlEscapeString(KEY_ICON) + " TEXT"
                + ")")
        db.execSQL(CREATE_SITES_TABLE)
    }

    /**
     * Each position comes from the list size before the add, which gives 0, 1, 2 and 3 in
     * insertion order.
     */
    private fun fetchSitesVariantWithoutAdditional1(): List<SiteEntry> {
        val sites = mutableListOf<SiteEntry>()

        sites.add(SiteEntry(sites.size, "Instagram", "https://instagram.com", "drawable://ic_site_instagram"))
        sites.add(SiteEntry(sites.size, "Facebook", "https://www.facebook.com", "drawable://ic_site_facebook"))
        sites.add(SiteEntry(sites.size, "Games", "https://yandex.com/games?clid=YOUR_CLID&utm_source=distrib&utm_medium=masterclean2018", "drawable://ic_site_yandex"))
        sites.add(SiteEntry(sites.size, "Booking", "https://booking.com", "drawable://ic_site_booking"))

        return sites
    }

    internal fun getSiteListWithoutAdditional() = fetchSitesVariantWithoutAdditional1()

    /**
     * Same first three entries as the plain list. The caller-supplied entry takes position 3 in
     * place of the fourth fixed one.
     */
    private fun fetchSitesVariantWithAdditional1(additionalTitle: String, additionalUrl: String, additionalIcon: String): List<SiteEntry> {
        val sites = mutableListOf<SiteEntry>()

        sites.add(SiteEntry(sites.size, "Instagram", "https://instagram.com", "drawable://ic_site_instagram"))
        sites.add(SiteEntry(sites.size, "Facebook", "https://www.facebook.com", "drawable://ic_site_facebook"))
        sites.add(SiteEntry(sites.size, "Games", "https://yandex.com/games?clid=YOUR_CLID&utm_source=distrib&utm_medium=masterclean2018", "drawable://ic_site_yandex"))
        sites.add(SiteEntry(sites.size, additionalTitle, additionalUrl, additionalIcon))

        return sites
    }

    internal fun getSiteListWithAdditional(additionalTitle: String, additionalUrl: String, additionalIcon: String) =
        fetchSitesVariantWithAdditional1(additionalTitle, additionalUrl, additionalIcon)

    /**
     * Without needAdditionalSite this resolves straight to the plain list. With it, a null link or
     * a fetch error (which is printed) also falls back to the plain list.
     */
    private fun getDefaultSiteList(needAdditionalSite: Boolean): Single<List<SiteEntry>> = Single.create { emitter ->
        if (needAdditionalSite) {
            StartPageFetcher.getAdditionalSite().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ link ->
                    val siteList = if (link == null) getSiteListWithoutAdditional() else getSiteListWithAdditional(link.title.orEmpty(), link.url.orEmpty(), link.icon.orEmpty())
                    emitter.onSuccess(siteList)
                }) {
                    it.printStackTrace()
                    emitter.onSuccess(getSiteListWithoutAdditional())
                }
        } else {
            emitter.onSuccess(getSiteListWithoutAdditional())
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + sqlEscapeString(TABLE_SITES))

        // Create tables again
        onCreate(db)
    }

    /**
     * Runs when subscribed, on the subscriber's thread. insert returns -1 on failure, which maps
     * to false.
     */
    override fun addSiteEntry(siteEntry: SiteEntry): Single<Boolean> {
        return Single.fromCallable {
            val result = database.insert(TABLE_SITES, null, siteEntry.toContentValues()) != -1L
            result
        }
    }

    override fun addSitesList(siteEntries: List<SiteEntry>): Completable = Completable.fromAction {
        database.run {
            beginTransaction()
            // subscribe() with no scheduler runs each insert right here, inside the transaction.
            // The Boolean results are ignored.
            siteEntries.forEach { addSiteEntry(it).subscribe() }
            setTransactionSuccessful()
            endTransaction()
        }
    }

    /**
     * Reads all rows ordered by position. A non-empty table is emitted as is, without touching the
     * defaults.
     */
    override fun allSiteEntries(needAdditionalSite: Boolean): Single<List<SiteEntry>> = Single.create { emitter ->
        val cursor = database.query(TABLE_SITES, null, null, null, null, null, "$KEY_POSITION ASC")
        val sites = mutableListOf<SiteEntry>()

        cursor.use {
            while (cursor.moveToNext()) sites.add(cursor.bindToSiteItem())
        }

        if (sites.isNotEmpty()) {
            emitter.onSuccess(sites)
            return@create
        }

        // Table is empty: fill it with the default sites
        getDefaultSiteList(needAdditionalSite).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ newList ->
                database.run {
                    // This lambda runs on the main thread because of observeOn, so the default
                    // rows are inserted there and emitted only after the commit.
                    beginTransaction()
                    newList.forEach { addSiteEntry(it).subscribe() }
                    setTransactionSuccessful()
                    endTransaction()
                }
                emitter.onSuccess(newList)
            }) {
                // Fallback path: the plain list is persisted and emitted instead, so the caller
                // still gets a list.
                it.printStackTrace()
                val withoutAdditional = getSiteListWithoutAdditional()

                database.run {
                    beginTransaction()
                    withoutAdditional.forEach { addSiteEntry(it).subscribe() }
                    setTransactionSuccessful()
                    endTransaction()
                }

                emitter.onSuccess(withoutAdditional)
            }
    }

    /**
     * Delete and reinsert share one transaction, so the old rows and positions are swapped for the
     * new list's together.
     */
    override fun replaceSiteList(newList: List<SiteEntry>): Completable = Completable.fromAction {
        database.run {
            beginTransaction()

            delete(TABLE_SITES, null, null)
            newList.forEach { addSiteEntry(it).subscribe() }

            setTransactionSuccessful()
            endTransaction()
        }
    }

    override fun replacePosition(fromPosition: Int, toPosition: Int): Completable = Completable.fromAction {
        database.run {
            beginTransaction()
            Log.d(TAG, "from=$fromPosition; to=$toPosition")

            // Both ids are looked up before either update. After the first update, two rows would
            // share toPosition, and a lookup by position could pick either. Example: from=1, to=3
            // gives the row at 1 position 3 and the row at 3 position 1.
            var fromId: Long? = null
            // The last argument is the limit, so at most one id is read for each position.
            var cursor = query(TABLE_SITES, arrayOf(KEY_ID), "$KEY_POSITION=?", arrayOf(fromPosition.toString()), null, null, "1")
            if (cursor.moveToFirst()) fromId = cursor.getLong(cursor.getColumnIndex(KEY_ID))
            cursor.close()
            Log.d(TAG, "fromId=$fromId")

            var toId: Long? = null
            cursor = query(TABLE_SITES, arrayOf(KEY_ID), "$KEY_POSITION=?", arrayOf(toPosition.toString()), null, null, "1")
            if (cursor.moveToFirst()) toId = cursor.getLong(cursor.getColumnIndex(KEY_ID))
            cursor.close()
            Log.d(TAG, "toId=$toId")

            ContentValues(1).apply { put(KEY_POSITION, toPosition) }.run {
                update(TABLE_SITES, this, "$KEY_ID = ?", arrayOf(fromId.toString()))
                Log.d(TAG, "Update id=$fromId; position=$toPosition")
            }

            ContentValues(1).apply { put(KEY_POSITION, fromPosition) }.run {
                update(TABLE_SITES, this, "$KEY_ID = ?", arrayOf(toId.toString()))
                Log.d(TAG, "Update id=$toId; position=$fromPosition")
            }

            setTransactionSuccessful()
            endTransaction()
        }
    }

    /**
     * Rows are matched by position, not id, so this rewrites whichever row currently holds
     * siteEntry.position.
     */
    override fun updateSiteEntry(siteEntry: SiteEntry): Completable = Completable.fromAction {
        database.update(TABLE_SITES, siteEntry.toContentValues(), "$KEY_POSITION = ?", arrayOf(siteEntry.position.toString()))
    }

    /**
     * Removes every row in one statement, outside a transaction, and then closes the handle.
     */
    override fun deleteSites(): Completable = Completable.fromAction {
        database.run {
            delete(TABLE_SITES, null, null)
            close()
        }
    }

    /**
     * True when at least one row at that position was removed, false when none matched.
     */
    override fun deleteSiteEntry(position: Int): Single<Boolean> {
        return Single.fromCallable {
            database.delete(TABLE_SITES, "$KEY_POSITION=?", arrayOf(position.toString())) > 0
        }
    }

    /**
     * id is left out, so inserts get a new rowid and updates keep the existing one.
     */
    private fun SiteEntry.toContentValues(): ContentValues = ContentValues(5).apply {
        put(KEY_POSITION, position)
        put(KEY_TITLE, title)
        put(KEY_URL, url)
        put(KEY_ICON, icon)
    }

    /**
     * Builds an entry from position, title, url and icon only; the id column is never read.
     */
    private fun Cursor.bindToSiteItem(): SiteEntry = SiteEntry(
        getInt(getColumnIndex(KEY_POSITION)),
        getString(getColumnIndex(KEY_TITLE)),
        getString(getColumnIndex(KEY_URL)),
        getString(getColumnIndex(KEY_ICON))
    )
}
