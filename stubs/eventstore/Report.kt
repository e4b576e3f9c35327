// Stand-ins for Firebase transport-runtime's SQLite event store (not served): the store with its
// config, a stored event and its metadata, and the store function type. The stand-in store holds
// no events.
package eventstore

import android.database.sqlite.SQLiteDatabase
import health.DropReason
import transport.LoggedEvent
import transport.TransportTarget

fun interface StoreFunction {
    fun apply(p0: Any): Any
}

class EventMetadata(@JvmField val key: String, @JvmField val value: String)

class StoredEvent(@JvmField val id: Long, @JvmField val context: TransportTarget, @JvmField val event: LoggedEvent)

class Report(private val db: SQLiteDatabase) {
    class Config(@JvmField val loadBatchSize: Int)

    @JvmField val config = Config(200)

    fun database(): SQLiteDatabase = db

    fun loadEvents(db: SQLiteDatabase, target: TransportTarget, limit: Int): MutableList<StoredEvent> = ArrayList()

    fun recordDroppedEvent(count: Long, reason: DropReason, logSource: String) {}

    companion object {
        @JvmStatic
        fun toIdList(ids: Iterable<*>): String = ids.joinToString(",", "(", ")")
    }
}
