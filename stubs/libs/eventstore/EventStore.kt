// Stand-in for DataTransport's internal SQLite event store and its transaction functions, used by androidx/core/view/inputmethod/a_2.kt.
package eventstore

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Base64
import transportdata.TransportTarget

/** A function run on a database or a cursor inside the store. */
fun interface StoreFunction<T, U> {
    fun apply(value: T): U
}

/** The event store as its users see it. */
interface EventStoreApi

/** The store's dropped-event metrics. */
interface MetricsStore

/** One metadata pair of a stored event. */
data class MetadataEntry(val name: String?, val value: String?)

fun interface StoreClock {
    fun now(): Long
}

class StoreConfig(private val cleanUpAgeMs: Long) {
    fun cleanUpAge(): Long = cleanUpAgeMs
}

class EventStore(
    private val openHelper: SQLiteOpenHelper,
    val clock: StoreClock,
    val config: StoreConfig
) : EventStoreApi, MetricsStore {

    fun getDatabase(): SQLiteDatabase = openHelper.writableDatabase

    /** Runs [function] on the database in one transaction and returns its result. */
    fun <T> inTransaction(function: StoreFunction<SQLiteDatabase, T>): T {
        val db = getDatabase()
        db.beginTransaction()
        try {
            val result = function.apply(db)
            db.setTransactionSuccessful()
            return result
        } finally {
            db.endTransaction()
        }
    }

    companion object {
        /** Applies [function] to [cursor] and closes the cursor afterwards. */
        @JvmStatic
        fun <T> tryWithCursor(cursor: Cursor, function: StoreFunction<Cursor, T>): T {
            try {
                return function.apply(cursor)
            } finally {
                cursor.close()
            }
        }
    }
}

/** Deletes the events stored before [limit] (ms); gives the number removed. */
class CleanUpFunction(private val store: EventStore, private val limit: Long) : StoreFunction<SQLiteDatabase, Int> {
    override fun apply(value: SQLiteDatabase): Int =
        value.delete("events", "timestamp_ms < ?", arrayOf(limit.toString()))
}

/** Clears the dropped-event counts after they were uploaded ([kind] is the merged-lambda selector). */
class ResetFunction(private val store: EventStore, private val kind: Int) : StoreFunction<SQLiteDatabase, Any?> {
    override fun apply(value: SQLiteDatabase): Any? {
        value.delete("log_event_dropped", null, null)
        value.execSQL("UPDATE global_log_event_state SET last_metrics_upload_ms = ?", arrayOf<Any>(store.clock.now()))
        return null
    }
}

/** Reads rows of (_id, backend_name, priority, extras) into transport targets ([kind] is the merged-lambda selector). */
class ContextListMapper(private val kind: Int) : StoreFunction<Cursor, List<TransportTarget>> {
    override fun apply(value: Cursor): List<TransportTarget> {
        val targets = ArrayList<TransportTarget>()
        while (value.moveToNext()) {
            val extras = value.getString(3)
            targets.add(TransportTarget(value.getString(1), value.getInt(2), if (extras == null) null else Base64.decode(extras, Base64.DEFAULT)))
        }
        return targets
    }
}
