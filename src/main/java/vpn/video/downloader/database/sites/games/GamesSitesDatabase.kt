/*
 * Stores an ordered list of site entries in one SQLite table and exposes the repository operations
 * as RxJava sources whose work runs when they are subscribed. Each entry is a row whose position
 * column gives its order: reads sort by it, and updates, deletes and swaps find rows by it, while
 * the integer id is used only inside swaps. Multi-row writes open a transaction around
 * addSiteEntry, whose Single is subscribed synchronously, so each insert lands inside that
 * transaction. When a read finds the table empty, allSiteEntries seeds it from getDefaultSiteList
 * before emitting.
 */
package vpn.video.downloader.database.sites.games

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

import vpn.video.downloader.database.databaseDelegate
import vpn.video.downloader.database.sites.SiteEntry

@Singleton
class GamesSitesDatabase @Inject constructor(
    application: Application
) : SQLiteOpenHelper(
    application, DATABASE_NAME, null, DATABASE_VERSION
), GamesSitesRepository {

    private val database: SQLiteDatabase by databaseDelegate()

    override fun onCreate(db: SQLiteDatabase) {
        // The id column is INTEGER PRIMARY KEY, so SQLite assigns it when toContentValues leaves
        // it out; position carries display order and has no unique constraint, so duplicates are
        // possible.
        db.execSQL("CREATE TABLE " + DatabaseUtils.sqlEscapeString(TABLE_SITES) + "(" +
                DatabaseUtils.sqlEscapeString(KEY_ID) + " INTEGER PRIMARY KEY," +
                DatabaseUtils.sqlEscapeString(KEY_POSITION) + " INTEGER," +
                DatabaseUtils.sqlEscapeString(KEY_TITLE) + " TEXT," +
                DatabaseUtils.sqlEscapeString(KEY_URL) + " TEXT," +
                DatabaseUtils.sqlEscapeString(KEY_ICON) + " TEXT)"
        )
    }

    /**
     * As written this emits an empty list whatever needAdditionalSite is, so seeding an empty
     * table inserts no rows.
     */
    private fun getDefaultSiteList(needAdditionalSite: Boolean) = Single.create<List<SiteEntry>> {
        it.onSuccess(emptyList())
    }

    /**
     * Any version change drops the table and rebuilds it empty, so every stored entry is
     * discarded.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS " + DatabaseUtils.sqlEscapeString(TABLE_SITES))
        onCreate(db)
    }

    /**
     * insert returns -1 when it fails, which maps to false; the generated row id itself is not
     * returned.
     */
    override fun addSiteEntry(siteEntry: SiteEntry) = Single.fromCallable {
        database.insert(
            TABLE_SITES,
            null,
            siteEntry.toContentValues()
        ) != -1L
    }


    override fun addSitesList(siteEntries: List<SiteEntry>) =
        Completable.fromAction {
            database.apply {
                beginTransaction()
                // subscribe() with no scheduler runs each insert on this thread immediately, so
                // every row is written inside the open transaction; a false result from a failed
                // insert is ignored.
                siteEntries.forEach { addSiteEntry(it).subscribe() }
                setTransactionSuccessful()
                endTransaction()
            }
        }

    override fun allSiteEntries(needAdditionalSite: Boolean) = Single.create<List<SiteEntry>> {
        val entries = mutableListOf<SiteEntry>().apply {
            database.query(
                TABLE_SITES,
                null,
                null,
                null,
                null,
                null,
                "$KEY_POSITION ASC"
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    add(cursor.bindToSiteItem())
                }
            }
        }

        // A non-empty table is emitted as stored, sorted by position; the defaults below are used
        // only when no row exists.
        if (entries.isNotEmpty()) {
            it.onSuccess(entries)
            return@create
        }

        // Table is empty: fill it with the default list and emit that
        getDefaultSiteList(needAdditionalSite)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { items ->
                    database.apply {
                        // observeOn puts this callback on the main thread, so the seeding inserts
                        // and the emission happen there.
                        beginTransaction()
                        items.forEach { siteEntry -> addSiteEntry(siteEntry).subscribe() }
                        setTransactionSuccessful()
                        endTransaction()
                    }

                    it.onSuccess(items)
                },
                { throwable ->
                    throwable.printStackTrace()
                    // On error the fallback is an empty list, so nothing is inserted and the
                    // subscriber still receives a success.
                    val items = listOf<SiteEntry>()

                    database.apply {
                        beginTransaction()
                        items.forEach { siteEntry -> addSiteEntry(siteEntry).subscribe() }
                        setTransactionSuccessful()
                        endTransaction()
                    }

                    it.onSuccess(items)
                }
            )
    }

    override fun replaceSiteList(newList: List<SiteEntry>) = Completable.fromAction {
        // The delete and all the re-inserts sit in one transaction and commit together when it is
        // marked successful and ended.
        database.beginTransaction()

        database.delete(TABLE_SITES, null, null)

        newList.forEach { addSiteEntry(it).subscribe() }

        database.setTransactionSuccessful()
        database.endTransaction()
    }

    // Swaps the positions of the entries found at fromPosition and toPosition
    override fun replacePosition(fromPosition: Int, toPosition: Int) = Completable.fromAction {
        database.beginTransaction()
        Log.d(TAG, "from=$fromPosition; to=$toPosition")

        // Both ids are read before either update, because after the first update two rows share
        // toPosition and a lookup by position would be ambiguous. For example, from=2 and to=5
        // give the row at 2 position 5 and the row at 5 position 2.
        val cursor = database.query(
            TABLE_SITES,
            arrayOf(KEY_ID),
            "$KEY_POSITION=?",
            arrayOf(fromPosition.toString()),
            null,
            null,
            "1"
        )
        // The limit of "1" returns at most one row; if no row has fromPosition, the id is null.
        val fromId: Long? = if (cursor.moveToFirst())
            cursor.getLong(cursor.getColumnIndex(KEY_ID)) else null
        cursor.close()
        Log.d(TAG, "fromId=$fromId")

        val cursor1 = database.query(
        TABLE_SITES,
        arrayOf(KEY_ID),
        "$KEY_POSITION=?",
        arrayOf(toPosition.toString()),
        null,
        null,
        "1"
    )
        val toId: Long? = if (cursor1.moveToFirst()) cursor1.getLong(cursor1.getColumnIndex(
            KEY_ID)) else null
        cursor1.close()
        Log.d(TAG, "toId=$toId")

        val updatedContentValues1 = ContentValues(1).apply {
            put(KEY_POSITION, toPosition)
        }

        database.update(TABLE_SITES, updatedContentValues1, "$KEY_ID = ?", arrayOf("$fromId"))
        Log.d(TAG, "Update id=$fromId; position=$toPosition")

        val updatedContentValues2 = ContentValues(1).apply {
            put(KEY_POSITION, fromPosition)
        }
        database.update(TABLE_SITES, updatedContentValues2, "$KEY_ID = ?", arrayOf("$toId"))
        Log.d(TAG, "Update id=$toId; position=$fromPosition")

        database.setTransactionSuccessful()
        database.endTransaction()
    }

    /**
     * Rows are matched by position, not id: every row with that position is overwritten, and an
     * unmatched position changes nothing.
     */
    override fun updateSiteEntry(siteEntry: SiteEntry): Completable = Completable.fromAction {
        database.update(
            TABLE_SITES,
            siteEntry.toContentValues(),
            "$KEY_POSITION = ?",
            arrayOf(siteEntry.position.toString())
        )
    }

    override fun deleteSites() = Completable.fromAction {
        database.delete(TABLE_SITES, null, null)
        // Besides emptying the table, this also closes the underlying database handle.
        database.close()
    }


    override fun deleteSiteEntry(position: Int) = Single.fromCallable {
        // Returns true when at least one row had this position; the remaining rows keep their
        // positions, which leaves a gap in the sequence.
        database.delete(TABLE_SITES, "$KEY_POSITION=?", arrayOf(position.toString())) > 0
    }

    private fun SiteEntry.toContentValues(): ContentValues =
        ContentValues(5).apply {
            put(KEY_POSITION, position)
            put(KEY_TITLE, title)
            put(KEY_URL, url)
            put(KEY_ICON, icon)
        }

    /**
     * The id column is not read, because SiteEntry has no field for it.
     */
    private fun Cursor.bindToSiteItem(): SiteEntry = SiteEntry(
        position = getInt(getColumnIndex(KEY_POSITION)),
        title = getString(getColumnIndex(KEY_TITLE)),
        url = getString(getColumnIndex(KEY_URL)),
        icon = getString(getColumnIndex(KEY_ICON))
    )

    companion object {

        private const val TAG = "GamesSitesDatabase"

        private const val DATABASE_VERSION = 1

        private const val DATABASE_NAME = "gamesSitesDatabase"

        private const val TABLE_SITES = "games_sites"

        private const val KEY_ID = "id"

        private const val KEY_POSITION = "position"

        private const val KEY_TITLE = "title"

        private const val KEY_URL = "url"

        private const val KEY_ICON = "icon"
    }
}
