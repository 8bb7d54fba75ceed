package vpn.video.downloader.database

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A property delegate for an [SQLiteOpenHelper] that supplies its writable database. The
 * database is opened on first use and opened again when it was closed since, so a helper may
 * close its database (for example after clearing a table) and keep using the property.
 */
fun databaseDelegate(): ReadOnlyProperty<SQLiteOpenHelper, SQLiteDatabase> = DatabaseDelegate()

private class DatabaseDelegate : ReadOnlyProperty<SQLiteOpenHelper, SQLiteDatabase> {

    private var database: SQLiteDatabase? = null

    @Synchronized
    override fun getValue(thisRef: SQLiteOpenHelper, property: KProperty<*>): SQLiteDatabase {
        database?.takeIf { it.isOpen }?.let { return it }
        return thisRef.writableDatabase.also { database = it }
    }
}
