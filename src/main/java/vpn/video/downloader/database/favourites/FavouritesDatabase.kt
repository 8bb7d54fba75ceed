/*
 * Counts visits per url in an SQLite table and ranks urls by that count. visit reads the current
 * count and writes count+1 with the new title and the current time, in one transaction;
 * mostVisited reads the ranking back. All work runs when the returned RxJava source is subscribed,
 * on a handle the delegate opens or reopens on demand.
 */
package vpn.video.downloader.database.favourites

import android.app.Application
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton
import vpn.video.downloader.database.FavouriteEntry
import vpn.video.downloader.database.databaseDelegate

/**
 * The visited pages in SQLite with the number of visits of each url.
 */
@Singleton
class FavouritesDatabase @Inject constructor(application: Application) :
    SQLiteOpenHelper(application, DATABASE_NAME, null, DATABASE_VERSION),
    FavouritesRepository {

    private val database: SQLiteDatabase by databaseDelegate()

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE $TABLE_FAVOURITES (" +
                "$KEY_ID INTEGER PRIMARY KEY, " +
                "$KEY_URL TEXT, " +
                "$KEY_TITLE TEXT, " +
                "$KEY_VISITS INTEGER, " +
                "$KEY_TIME_VISITED INTEGER)"
        )
    }

    /**
     * Any upgrade drops the stored visit counts.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS $TABLE_FAVOURITES")
        onCreate(db)
    }

    /**
     * Counts one more visit of the url and keeps the latest title.
     */
    override fun visit(url: String, title: String): Completable = Completable.fromAction {
        // The transaction keeps the read of the count and the write that depends on it in one
        // unit.
        database.beginTransaction()
        try {
            // A url not yet stored reads as 0 visits; only one column is selected, so index 0 is
            // the visit count.
            val visits = database.query(
                TABLE_FAVOURITES, arrayOf(KEY_VISITS), "$KEY_URL = ?", arrayOf(url), null, null, null, "1"
            ).use { cursor -> if (cursor.moveToFirst()) cursor.getInt(0) else 0 }

            // Capacity 4 leaves room for the url added on the insert path.
            val values = ContentValues(4).apply {
                put(KEY_TITLE, title)
                put(KEY_VISITS, visits + 1)
                put(KEY_TIME_VISITED, System.currentTimeMillis())
            }
            // Every stored row holds at least 1 visit, since an insert writes 0+1, so visits > 0
            // means the url has a row; e.g. a third visit reads 2 and writes 3.
            if (visits > 0) {
                database.update(TABLE_FAVOURITES, values, "$KEY_URL = ?", arrayOf(url))
            } else {
                values.put(KEY_URL, url)
                database.insert(TABLE_FAVOURITES, null, values)
            }
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Equal counts are ordered by the latest visit.
     */
    override fun mostVisited(count: Int): Single<List<FavouriteEntry>> = Single.fromCallable {
        // Id is the final tie-break when counts and times match; count is passed as the LIMIT
        // text, so at most count rows come back.
        database.query(
            TABLE_FAVOURITES,
            arrayOf(KEY_URL, KEY_TITLE),
            null,
            null,
            null,
            null,
            "$KEY_VISITS DESC, $KEY_TIME_VISITED DESC, $KEY_ID DESC",
            count.toString()
        ).use { cursor ->
            val entries = ArrayList<FavouriteEntry>(cursor.count)
            while (cursor.moveToNext()) {
                // Columns 0 and 1 follow the projection order url, title; a null title becomes "".
                entries.add(FavouriteEntry(cursor.getString(0), cursor.getString(1).orEmpty()))
            }
            entries
        }
    }

    override fun deleteAll(): Completable = Completable.fromAction {
        database.delete(TABLE_FAVOURITES, null, null)
    }

    companion object {
        private const val DATABASE_NAME = "favouritesManager"
        private const val DATABASE_VERSION = 1
        private const val TABLE_FAVOURITES = "favourites"
        private const val KEY_ID = "id"
        private const val KEY_URL = "url"
        private const val KEY_TITLE = "title"
        private const val KEY_VISITS = "visits"
        private const val KEY_TIME_VISITED = "time"
    }
}
