/*
 * Keeps the ad block whitelist in one SQLite table, with one row per url and the time it was
 * added, and exposes each read and write as an RxJava source whose query runs only when it is
 * subscribed. Every query goes through the single database handle, and lookups, the duplicate
 * check and removal all match the url column exactly. The table's schema lives in onCreate, and
 * onUpgrade rebuilds it from scratch. Rows are turned back into WhitelistItem values by one cursor
 * helper, so it holds the column mapping that every read uses.
 */
package vpn.video.downloader.database.whitelist

import android.app.Application
import android.content.ContentValues
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton
import vpn.video.downloader.database.databaseDelegate

/**
 * The ad block whitelist in SQLite, one row per host.
 */
@Singleton
class AdBlockWhitelistDatabase @Inject constructor(application: Application) :
    SQLiteOpenHelper(application, DATABASE_NAME, null, DATABASE_VERSION),
    AdBlockWhitelistRepository {

    /**
     * Every query and write in this class runs through this one handle.
     */
    private val database: SQLiteDatabase by databaseDelegate()

    /**
     * The id column is an INTEGER PRIMARY KEY, so SQLite assigns it on insert. The url column has
     * no unique constraint, so duplicate urls are kept out only by the check in addWhitelistItem.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE $TABLE_WHITELIST (" +
                "$KEY_ID INTEGER PRIMARY KEY, " +
                "$KEY_URL TEXT, " +
                "$KEY_CREATED INTEGER)"
        )
    }

    /**
     * Any upgrade drops the stored whitelist.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // The table must be dropped first because onCreate uses a plain CREATE TABLE, which would
        // fail while the old table still exists.
        db.execSQL("DROP TABLE IF EXISTS $TABLE_WHITELIST")
        onCreate(db)
    }

    /**
     * Newest first.
     */
    override fun allWhitelistItems(): Single<List<WhitelistItem>> = Single.fromCallable {
        // The id breaks ties between rows with the same created time, so the later insert comes
        // first. For example, two rows created at 1000 with ids 3 and 5 come back as id 5, then id
        // 3.
        database.query(TABLE_WHITELIST, null, null, null, null, null, "$KEY_CREATED DESC, $KEY_ID DESC")
            .use { cursor ->
                val items = ArrayList<WhitelistItem>(cursor.count)
                while (cursor.moveToNext()) {
                    items.add(cursor.toWhitelistItem())
                }
                items
            }
    }

    /**
     * A null from the callable makes the Maybe complete empty, so an unknown url yields no item
     * rather than an error. The limit of "1" returns only the first match.
     */
    override fun whitelistItemForUrl(url: String): Maybe<WhitelistItem> = Maybe.fromCallable {
        database.query(
            TABLE_WHITELIST, null, "$KEY_URL = ?", arrayOf(url), null, null, null, "1"
        ).use { cursor ->
            if (cursor.moveToFirst()) cursor.toWhitelistItem() else null
        }
    }

    /**
     * Does nothing when the url is whitelisted already.
     */
    override fun addWhitelistItem(whitelistItem: WhitelistItem): Completable = Completable.fromAction {
        // Any count above zero skips the insert. Adding the same url twice therefore leaves one
        // row, and that row keeps the first timeCreated.
        val known = DatabaseUtils.queryNumEntries(
            database, TABLE_WHITELIST, "$KEY_URL = ?", arrayOf(whitelistItem.url)
        ) > 0
        if (!known) {
            val values = ContentValues(2).apply {
                put(KEY_URL, whitelistItem.url)
                put(KEY_CREATED, whitelistItem.timeCreated)
            }
            // The id is left out of the values so that SQLite assigns the next rowid.
            database.insert(TABLE_WHITELIST, null, values)
        }
    }

    override fun removeWhitelistItem(whitelistItem: WhitelistItem): Completable = Completable.fromAction {
        // Only the url is matched, so the item's timeCreated plays no part, and every row with
        // that url is removed.
        database.delete(TABLE_WHITELIST, "$KEY_URL = ?", arrayOf(whitelistItem.url))
    }

    override fun clearWhitelist(): Completable = Completable.fromAction {
        // A null where clause deletes every row.
        database.delete(TABLE_WHITELIST, null, null)
    }

    /**
     * The queries above pass a null column list, so both columns are present and
     * getColumnIndexOrThrow finds them.
     */
    private fun Cursor.toWhitelistItem() = WhitelistItem(
        url = getString(getColumnIndexOrThrow(KEY_URL)),
        timeCreated = getLong(getColumnIndexOrThrow(KEY_CREATED))
    )

    companion object {
        private const val DATABASE_NAME = "whitelistManager"
        // Raising this number makes onUpgrade run on existing installs, which discards all stored
        // entries.
        private const val DATABASE_VERSION = 1
        private const val TABLE_WHITELIST = "whitelist"
        private const val KEY_ID = "id"
        private const val KEY_URL = "url"
        private const val KEY_CREATED = "created"
    }
}
