/*
 * Keeps browsing history in an SQLite table with an index on url, one row per url as written by
 * visitHistoryEntry. A visit first tries to update the url's row and inserts only when nothing was
 * updated, in one transaction. Reads share ORDER_NEWEST_FIRST and the toHistoryEntries cursor
 * mapping, and search escapes the user's text before building a LIKE pattern. Each operation is an
 * RxJava source run on subscribe against the handle the delegate opens or reopens on demand.
 */
package vpn.video.downloader.database.history

import android.app.Application
import android.content.ContentValues
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton
import vpn.video.downloader.database.HistoryEntry
import vpn.video.downloader.database.databaseDelegate

/**
 * The visited pages in SQLite, one row per url with the time of its last visit.
 */
@Singleton
class HistoryDatabase @Inject constructor(application: Application) :
    SQLiteOpenHelper(application, DATABASE_NAME, null, DATABASE_VERSION),
    HistoryRepository {

    private val database: SQLiteDatabase by databaseDelegate()

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE $TABLE_HISTORY (" +
                "$KEY_ID INTEGER PRIMARY KEY, " +
                "$KEY_URL TEXT, " +
                "$KEY_TITLE TEXT, " +
                "$KEY_TIME_VISITED INTEGER)"
        )
        // The url index serves the url lookups in visits and deletes.
        db.execSQL("CREATE INDEX $INDEX_URL ON $TABLE_HISTORY ($KEY_URL)")
    }

    /**
     * Any upgrade drops the stored history.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS $TABLE_HISTORY")
        onCreate(db)
    }

    override fun deleteHistory(): Completable = Completable.fromAction {
        database.delete(TABLE_HISTORY, null, null)
    }

    override fun deleteHistoryEntry(url: String): Completable = Completable.fromAction {
        // Removes every row with this url; an unknown url deletes nothing and still completes.
        database.delete(TABLE_HISTORY, "$KEY_URL = ?", arrayOf(url))
    }

    /**
     * Entries whose title or url contains the query, case-insensitively for ASCII letters,
     * newest first. The query's own % and _ match literally.
     */
    override fun findHistoryEntriesContaining(query: String): Single<List<HistoryEntry>> =
        Single.fromCallable {
            // Example: the query 50%_off gives the pattern %50\%\_off%, so only titles or urls
            // containing that exact text match.
            val pattern = "%" + query.escapeLike() + "%"
            database.query(
                TABLE_HISTORY,
                null,
                "$KEY_TITLE LIKE ? ESCAPE '\\' OR $KEY_URL LIKE ? ESCAPE '\\'",
                arrayOf(pattern, pattern),
                null,
                null,
                ORDER_NEWEST_FIRST
            ).use { it.toHistoryEntries() }
        }

    override fun lastVisitedHistoryEntries(count: Int): Single<List<HistoryEntry>> =
        Single.fromCallable {
            // count is passed as LIMIT text, so at most count rows come back, newest first.
            database.query(
                TABLE_HISTORY,
                null,
                null,
                null,
                null,
                null,
                ORDER_NEWEST_FIRST,
                count.toString()
            ).use { it.toHistoryEntries() }
        }

    /**
     * A null title keeps the stored title of a known url and stores "" for a new one.
     */
    override fun visitHistoryEntry(url: String, title: String?): Completable =
        Completable.fromAction {
            val values = ContentValues(3).apply {
                put(KEY_TIME_VISITED, System.currentTimeMillis())
                if (title != null) {
                    put(KEY_TITLE, title)
                }
            }
            // The update and the possible insert run in one transaction, so the update-or-insert
            // for a url forms one unit.
            database.beginTransaction()
            try {
                val updated = database.update(TABLE_HISTORY, values, "$KEY_URL = ?", arrayOf(url))
                // update returns the rows changed; 0 means the url is new, so the url and a title
                // are added to the same values, which already hold the visit time.
                if (updated == 0) {
                    values.put(KEY_URL, url)
                    values.put(KEY_TITLE, title.orEmpty())
                    database.insert(TABLE_HISTORY, null, values)
                }
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        }

    override fun count(): Single<Int> = Single.fromCallable {
        DatabaseUtils.queryNumEntries(database, TABLE_HISTORY).toInt()
    }

    /**
     * Column indexes are looked up once before the loop; moveToNext from the position before the
     * first row visits every row.
     */
    private fun Cursor.toHistoryEntries(): List<HistoryEntry> {
        val urlIndex = getColumnIndexOrThrow(KEY_URL)
        val titleIndex = getColumnIndexOrThrow(KEY_TITLE)
        val timeIndex = getColumnIndexOrThrow(KEY_TIME_VISITED)
        val entries = ArrayList<HistoryEntry>(count)
        while (moveToNext()) {
            entries.add(
                HistoryEntry(
                    url = getString(urlIndex),
                    title = getString(titleIndex).orEmpty(),
                    lastTimeVisited = getLong(timeIndex)
                )
            )
        }
        return entries
    }

    /**
     * Backslash is escaped first; escaping it afterwards would double the backslashes just added
     * for % and _.
     */
    private fun String.escapeLike(): String =
        replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_")

    companion object {
        private const val DATABASE_NAME = "historyManager"
        private const val DATABASE_VERSION = 1
        private const val TABLE_HISTORY = "history"
        private const val INDEX_URL = "history_url_index"
        private const val KEY_ID = "id"
        private const val KEY_URL = "url"
        private const val KEY_TITLE = "title"
        private const val KEY_TIME_VISITED = "time"
        // Equal times are broken by id, later insert first.
        private const val ORDER_NEWEST_FIRST = "$KEY_TIME_VISITED DESC, $KEY_ID DESC"
    }
}
