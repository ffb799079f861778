// Stand-in for DataTransport's internal client metrics and their builder, used by androidx/core/view/inputmethod/a_2.kt.
package metrics

/** Dropped-event counts per log source: reason to count. */
class ClientMetrics(val droppedEvents: Map<String, Map<Int, Long>>)

class ClientMetricsBuilder {
    private val dropped = LinkedHashMap<String, MutableMap<Int, Long>>()

    fun addDropped(logSource: String, reason: Int, count: Long): ClientMetricsBuilder {
        val reasons = dropped.getOrPut(logSource) { LinkedHashMap() }
        reasons[reason] = (reasons[reason] ?: 0L) + count
        return this
    }

    fun build(): ClientMetrics = ClientMetrics(dropped)
}
