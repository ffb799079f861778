/*
 * Selector returning a metric's value, the sort key applied after the name.
 */
package app.badges

import com.solvedor.android.data.model.Metric

val metricValueSelector: (Metric) -> Comparable<*>? = { it.value }
