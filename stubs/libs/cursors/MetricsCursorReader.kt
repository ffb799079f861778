// Stand-in for DataTransport's internal dropped-events cursor reader, used by androidx/core/view/inputmethod/a_2.kt.
package cursors

import android.database.Cursor
import eventstore.EventStore
import eventstore.StoreFunction
import metrics.ClientMetrics
import metrics.ClientMetricsBuilder

/**
 * Reads rows of (log_source, reason, events_dropped_count) into [builder], noting each source's
 * reasons in [details]; [kind] is the merged-lambda selector, 4 for this reader.
 */
class MetricsCursorReader(
    private val store: EventStore,
    private val details: MutableMap<Any?, Any?>,
    private val builder: ClientMetricsBuilder,
    private val kind: Int
) : StoreFunction<Cursor, ClientMetrics> {
    override fun apply(value: Cursor): ClientMetrics {
        while (value.moveToNext()) {
            val logSource = value.getString(0)
            val reason = value.getInt(1)
            val count = value.getLong(2)
            @Suppress("UNCHECKED_CAST")
            val reasons = details.getOrPut(logSource) { ArrayList<Int>() } as MutableList<Int>
            reasons.add(reason)
            builder.addDropped(logSource, reason, count)
        }
        return builder.build()
    }
}
