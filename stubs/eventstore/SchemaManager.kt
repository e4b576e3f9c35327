// Stand-in for Firebase transport-runtime's SchemaManager (not served): the open helper of the event
// store's database. The stand-in event store keeps no events, so the schema has no tables.
package eventstore

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class SchemaManager(context: Context, dbName: String, schemaVersion: Int) :
    SQLiteOpenHelper(context, dbName, null, schemaVersion) {
    override fun onCreate(db: SQLiteDatabase) {}

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    companion object {
        const val SCHEMA_VERSION = 7
    }
}
