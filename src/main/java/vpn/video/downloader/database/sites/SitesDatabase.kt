/*
 * Keeps an ordered list of start-page pinned sites in one SQLite table and exposes reads and
 * writes as RxJava Single and Completable values. The first read of an empty table builds a preset
 * list, stores it and emits it. The preset is chosen by the app's pinned-sites variant, and an
 * extra site from StartPageFetcher is added to it when requested. Each row gets an id from SQLite,
 * but lookups, updates, deletes and sort order all use the position column, which the presets fill
 * from list indexes. Batch writes run inside runInTransaction and call addSiteEntry for each
 * entry, subscribing with no scheduler so that each insert runs right away inside the open
 * transaction.
 */
package vpn.video.downloader.database.sites

import android.annotation.SuppressLint
import android.app.Application
import android.content.ContentValues
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton
import vpn.video.downloader.BrowserApp
import vpn.video.downloader.database.databaseDelegate
import vpn.video.downloader.sitecategory.StartPageFetcher

@Singleton
class SitesDatabase @Inject constructor(application: Application) :
    SQLiteOpenHelper(application, DATABASE_NAME, null, DATABASE_VERSION),
    BaseSitesRepository {

    /**
     * Shared handle that every repository method uses; onCreate and onUpgrade work only on the db
     * they are given.
     */
    private val database: SQLiteDatabase by databaseDelegate()

    override fun onCreate(db: SQLiteDatabase) {
        // The id column is INTEGER PRIMARY KEY, so SQLite assigns it when an insert leaves it out,
        // as toContentValues does. The position column has no uniqueness constraint, so two rows
        // can share a position.
        val createTable = ("CREATE TABLE " + DatabaseUtils.sqlEscapeString(TABLE_SITES) + "("
                + DatabaseUtils.sqlEscapeString(KEY_ID) + " INTEGER PRIMARY KEY," + DatabaseUtils
            .sqlEscapeString(KEY_POSITION) + " INTEGER,"
                + DatabaseUtils.sqlEscapeString(KEY_TITLE) + " TEXT,"
                + DatabaseUtils.sqlEscapeString(KEY_URL) + " TEXT,"
                + DatabaseUtils.sqlEscapeString(KEY_ICON) + " TEXT" + ")")

        db.execSQL(createTable)
    }

    /**
     * Builds preset 0 with eight entries. Each entry takes list.size before it is added, so
     * positions run 0 to 7 in the order the entries are added.
     */
    private fun fetchVariant1() = mutableListOf<SiteEntry>().also { list ->
        list.add(
            SiteEntry(
                list.size, "9gag",
                "https://9gag.com/gag/apgqWo5", "drawable://start_page_9gag"
            )
        )
        list.add(
            SiteEntry(
                list.size,
                "Facebook",
                "https://www.facebook.com/videotrendsoffiziell/videos/301546504809184/",
                "drawable://start_page_fb"
            )
        )
        list.add(
            SiteEntry(
                list.size,
                "Twitter",
                "https://twitter.com/Viralmemeguy/status/1454218462063210497",
                "drawable://start_page_twitter"
            )
        )
        list.add(
            SiteEntry(
                list.size,
                "MyVideo",
                "https://myvideo.fun", "drawable://start_page_myvideofun"
            )
        )
        list.add(
            SiteEntry(
                list.size, "Lifehacker",
                "https://lifehacker.com/", "drawable://start_page_lifehacker"
            )
        )
        list.add(
            SiteEntry(
                list.size, "Coub",
                "https://coub.com/view/2x7oze", "drawable://start_page_coub"
            )
        )
        list.add(
            SiteEntry(
                list.size, "Instagram",
                "https://instagram.com/funnyvideos?utm_medium=copy_link", "drawable://start_page_instagram"
            )
        )
        list.add(
            SiteEntry(
                list.size, "TED",
                "https://www.ted.com/talks/julian_burschka_what_your_breath_could_reveal_about_your_health",
                "drawable://start_page_ted"
            )
        )
    }

    /**
     * Builds preset 1 with five entries at positions 0 to 4; it is also the fallback preset.
     */
    private fun fetchVariant2() = mutableListOf<SiteEntry>().also { list ->
        list.add(
            SiteEntry(
                list.size,
                "MyVideo",
                "https://myvideo.fun", "drawable://start_page_myvideofun"
            )
        )

        list.add(
            SiteEntry(
                list.size, "Instagram",
                "https://instagram.com/funnyvideos?utm_medium=copy_link", "drawable://start_page_instagram"
            )
        )
        list.add(
            SiteEntry(
                list.size, "Twitter",
                "https://mobile.twitter.com/explore", "drawable://start_page_twitter"
            )
        )

        list.add(
            SiteEntry(
                list.size, "Pinterest",
                "https://pinterest.com/explore", "drawable://start_page_pinterest"
            )
        )
        list.add(
            SiteEntry(
                list.size,
                "Reddit",
                "https://reddit.com",
                "drawable://start_page_reddit"
            )
        )
    }

    /**
     * Builds preset 2 with five entries at positions 0 to 4, in a different order and with a
     * different title for the myvideo.fun entry.
     */
    private fun fetchVariant3() = mutableListOf<SiteEntry>().also { list ->
        list.add(
            SiteEntry(
                list.size, "Instagram",
                "https://instagram.com/funnyvideos?utm_medium=copy_link", "drawable://start_page_instagram"
            )
        )

        list.add(
            SiteEntry(
                list.size, "Video Fun",
                "https://myvideo.fun", "drawable://start_page_myvideofun"
            )
        )

        list.add(
            SiteEntry(
                list.size, "Twitter",
                "https://mobile.twitter.com/explore", "drawable://start_page_twitter"
            )
        )

        list.add(
            SiteEntry(
                list.size,
                "Reddit",
                "https://reddit.com",
                "drawable://start_page_reddit"
            )
        )

        list.add(
            SiteEntry(
                list.size,
                "Facebook",
                "https://www.facebook.com/videotrendsoffiziell/videos/301546504809184/",
                "drawable://start_page_fb"
            )
        )
    }

    // Picks the preset by the pinned-sites variant; unknown variants use the second preset.
    private fun getSiteListWithoutAdditional(): MutableList<SiteEntry> {
        // If BrowserApp.get() returns null, the safe call yields null and the else branch picks
        // preset 1, just as for an unknown variant number.
        return when (BrowserApp.get()?.mStartPagePinnedSitesVariant) {
            0L -> fetchVariant1()
            1L -> fetchVariant2()
            2L -> fetchVariant3()
            else -> fetchVariant2()
        }
    }

    /**
     * Like preset 0, but the extra site is inserted fifth, at position 4. This pushes Coub,
     * Instagram and TED to positions 5 to 7, giving nine entries at positions 0 to 8.
     */
    private fun fetchSitesVariant1(
        additionalSiteName: String,
        additionalSiteUrl: String?,
        additionalSiteIcon: String?
    ) = mutableListOf<SiteEntry>().also { list ->
        list.add(
            SiteEntry(
                list.size, "9gag",
                "https://9gag.com/gag/apgqWo5", "drawable://start_page_9gag"
            )
        )
        list.add(
            SiteEntry(
                list.size,
                "Facebook",
                "https://www.facebook.com/videotrendsoffiziell/videos/301546504809184/",
                "drawable://start_page_fb"
            )
        )
        list.add(
            SiteEntry(
                list.size,
                "Twitter",
                "https://twitter.com/Viralmemeguy/status/1454218462063210497",
                "drawable://start_page_twitter"
            )
        )
        list.add(
            SiteEntry(
                list.size,
                "MyVideo",
                "https://myvideo.fun", "drawable://start_page_myvideofun"
            )
        )
        list.add(
            SiteEntry(
                list.size, additionalSiteName,
                additionalSiteUrl, additionalSiteIcon
            )
        )
        list.add(
            SiteEntry(
                list.size, "Coub",
                "https://coub.com/view/2x7oze", "drawable://start_page_coub"
            )
        )
        list.add(
            SiteEntry(
                list.size, "Instagram",
                "https://instagram.com/funnyvideos?utm_medium=copy_link", "drawable://start_page_instagram"
            )
        )
        list.add(
            SiteEntry(
                list.size, "TED",
                "https://www.ted.com/talks/julian_burschka_what_your_breath_could_reveal_about_your_health",
                "drawable://start_page_ted"
            )
        )
    }

    /**
     * Appends the extra site after the five preset 1 entries, so it takes position 5.
     */
    private fun fetchSitesVariant2(
        additionalSiteName: String,
        additionalSiteUrl: String?,
        additionalSiteIcon: String?
    ) = fetchVariant2().also {
        it.add(
            SiteEntry(
                it.size, additionalSiteName,
                additionalSiteUrl, additionalSiteIcon
            )
        )
    }

    /**
     * Appends the extra site after the five preset 2 entries, so it also takes position 5.
     */
    private fun fetchSitesVariant3(
        additionalSiteName: String,
        additionalSiteUrl: String?,
        additionalSiteIcon: String?
    ) = fetchVariant3().also {

        it.add(
            SiteEntry(
                it.size, additionalSiteName,
                additionalSiteUrl, additionalSiteIcon
            )
        )
    }

    /**
     * Uses the same variant mapping as getSiteListWithoutAdditional, so the extra site lands in
     * the same preset that would be used without it.
     */
    private fun getSiteListWithAdditional(
        name: String,
        url: String?,
        icon: String?
    ) = when (BrowserApp.get()?.mStartPagePinnedSitesVariant) {
        0L -> fetchSitesVariant1(name, url, icon)
        1L -> fetchSitesVariant2(name, url, icon)
        2L -> fetchSitesVariant3(name, url, icon)
        else -> fetchSitesVariant2(name, url, icon)
    }

    /**
     * Emits only success. A fetch error or a null link both fall back to the preset without the
     * extra site, and the error is printed, never passed on. A null title becomes an empty string,
     * while url and icon are stored as they are, null or not.
     */
    private fun getDefaultSiteList(needAdditionalSite: Boolean): Single<MutableList<SiteEntry>> {
        return Single.create<MutableList<SiteEntry>> { emitter ->
            if (needAdditionalSite) {
                // When the fetch runs, the result is emitted on the main thread. Without the
                // fetch, the list is emitted on whatever thread subscribed.
                StartPageFetcher.getAdditionalSite()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { link ->
                            if (link == null) {
                                emitter.onSuccess(getSiteListWithoutAdditional())
                            } else {
                                emitter.onSuccess(
                                    getSiteListWithAdditional(
                                        link.title.orEmpty(),
                                        link.url,
                                        link.icon
                                    )
                                )
                            }
                        },
                        { e ->
                            e.printStackTrace()
                            emitter.onSuccess(getSiteListWithoutAdditional())
                        }
                    )
            } else {
                emitter.onSuccess(getSiteListWithoutAdditional())
            }
        }
    }

    /**
     * Upgrading drops the table with all stored rows. The next allSiteEntries call sees an empty
     * table and fills it again with defaults.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS " + DatabaseUtils.sqlEscapeString(TABLE_SITES))
        onCreate(db)
    }

    /**
     * insert returns -1 when the row could not be written, so true means one new row was stored.
     */
    override fun addSiteEntry(siteEntry: SiteEntry) = Single.fromCallable {
        database.insert(TABLE_SITES, null, siteEntry.toContentValues()) != -1L
    }

    /**
     * The boolean result of each insert is discarded, so a failed insert does not stop the others
     * or roll back the transaction.
     */
    override fun addSitesList(siteEntries: List<SiteEntry>) = Completable.fromAction {
        database.runInTransaction {
            for (item in siteEntries) {
                addSiteEntry(item).subscribe()
            }
        }
    }

    /**
     * Emits the stored rows sorted by position. Only when the table is empty does it fall through
     * to building, storing and emitting a default list. For example, on an empty table with
     * variant 1 and a fetched link, six rows at positions 0 to 5 are inserted and then emitted.
     */
    override fun allSiteEntries(needAdditionalSite: Boolean): Single<List<SiteEntry>> {
        return Single.create<List<SiteEntry>> { emitter ->
            val cursor = database.query(
                TABLE_SITES,
                null, null, null, null, null,
                KEY_POSITION + " ASC"
            )
            cursor.use {
                val allEntries = mutableListOf<SiteEntry>()
                while (cursor.moveToNext()) {
                    allEntries.add(cursor.bindToSiteItem())
                }
                if (allEntries.isNotEmpty()) {
                    emitter.onSuccess(allEntries)
                    // Returning from inside use still closes the cursor, so the early exit does
                    // not leak it.
                    return@create
                }
            }
            // Because of observeOn, the inserts below run on the main thread inside the success
            // callback.
            getDefaultSiteList(needAdditionalSite)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { list ->
                        database.runInTransaction {
                            for (item in list) {
                                addSiteEntry(item).subscribe()
                            }
                        }
                        // The emitted list is the one that was built, not a fresh read, so the ids
                        // that SQLite assigned are not part of it.
                        emitter.onSuccess(list)
                    }, { e ->
                        e.printStackTrace()
                        // Fallback path: stores the preset without an extra site so that later
                        // reads find rows.
                        val list = getSiteListWithoutAdditional()
                        database.runInTransaction {
                            for (item in list) {
                                addSiteEntry(item).subscribe()
                            }
                        }
                        emitter.onSuccess(list)
                    }
                )
        }
    }

    /**
     * Clears every row and inserts newList in a single transaction. Entries keep the positions
     * they carry and are not renumbered.
     */
    override fun replaceSiteList(newList: List<SiteEntry>) = Completable.fromAction {
        database.runInTransaction {
            delete(TABLE_SITES, null, null)
            for (item in newList) {
                addSiteEntry(item).subscribe()
            }
        }
    }

    @SuppressLint("Range")
    override fun replacePosition(fromPosition: Int, toPosition: Int) = Completable.fromAction {
        database.runInTransaction {
            Log.d(TAG, "from=$fromPosition; to=$toPosition")

            var fromId: Long? = null
            // The limit "1" means that if several rows share a position, only the first match is
            // used.
            var cursor = query(
                TABLE_SITES,
                arrayOf("id"),
                "position=?", arrayOf(fromPosition.toString()),
                null, null, "1"
            )
            if (cursor.moveToFirst()) {
                fromId = cursor.getLong(cursor.getColumnIndex(KEY_ID))
            }
            cursor.close()

            Log.d(TAG, "fromId=$fromId")

            // If no row has a given position, its id stays null. The update then binds the text
            // "null" as the id, which matches no row.
            var toId: Long? = null
            cursor = query(
                TABLE_SITES,
                arrayOf("id"),
                "position=?", arrayOf(toPosition.toString()),
                null, null, "1"
            )
            if (cursor.moveToFirst()) {
                toId = cursor.getLong(cursor.getColumnIndex(KEY_ID))
            }
            cursor.close()

            Log.d(TAG, "toId=$toId")

            ContentValues(1).also {
                it.put(KEY_POSITION, toPosition)
                update(TABLE_SITES, it, "$KEY_ID = ?", arrayOf(fromId.toString()))
            }

            Log.d(TAG, "Update id=$fromId; position=$toPosition")

            ContentValues(1).also {
                it.put(KEY_POSITION, fromPosition)
                update(TABLE_SITES, it, "$KEY_ID = ?", arrayOf(toId.toString()))
            }

            Log.d(TAG, "Update id=$toId; position=$fromPosition")
        }
    }

    /**
     * Matches on position, not id, so every row at that position is overwritten with this entry's
     * title, url and icon.
     */
    override fun updateSiteEntry(siteEntry: SiteEntry) = Completable.fromAction {
        database.update(
            TABLE_SITES,
            siteEntry.toContentValues(),
            "$KEY_POSITION = ?",
            arrayOf(siteEntry.position.toString())
        )
    }

    /**
     * Removes all rows and then closes the handle.
     */
    override fun deleteSites(): Completable = Completable.fromAction {
        database.run {
            delete(TABLE_SITES, null, null)
            close()
        }
    }

    /**
     * true when at least one row at that position was deleted; rows that share the position are
     * all removed.
     */
    override fun deleteSiteEntry(position: Int) = Single.fromCallable {
        database.delete(
            TABLE_SITES,
            "$KEY_POSITION=?",
            arrayOf(position.toString())
        ) > 0
    }

    // Runs block inside a transaction; the transaction is not ended if block throws.
    private inline fun SQLiteDatabase.runInTransaction(block: SQLiteDatabase.() -> Unit) {
        beginTransaction()
        block()
        // Without this call, endTransaction would roll the work back instead of committing it.
        setTransactionSuccessful()
        endTransaction()
    }

    /**
     * The id is left out, so each insert gets a new id from SQLite, even when it re-stores an
     * entry that was deleted.
     */
    private fun SiteEntry.toContentValues() = ContentValues(5).apply {
        put(KEY_POSITION, position)
        put(KEY_TITLE, title)
        put(KEY_URL, url)
        put(KEY_ICON, icon)
    }

    /**
     * The id column is not read back. The Range lint is suppressed because getColumnIndex returns
     * -1 for a missing column; allSiteEntries queries with null columns, so all four columns are
     * present.
     */
    @SuppressLint("Range")
    private fun Cursor.bindToSiteItem() = SiteEntry(
        getInt(getColumnIndex(KEY_POSITION)),
        getString(getColumnIndex(KEY_TITLE)),
        getString(getColumnIndex(KEY_URL)),
        getString(getColumnIndex(KEY_ICON))
    )

    companion object {
        private const val DATABASE_NAME = "sitesDatabase"
        // Raising this number runs onUpgrade, which discards all stored sites.
        private const val DATABASE_VERSION = 1
        private const val TABLE_SITES = "sites"
        private const val KEY_ID = "id"
        private const val KEY_TITLE = "title"
        private const val KEY_URL = "url"
        private const val KEY_ICON = "icon"
        private const val KEY_POSITION = "position"
        private const val TAG = "SitesDatabase"
    }
}
