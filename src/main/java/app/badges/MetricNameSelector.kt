/*
 * Selector returning a metric's name, the first sort key when ordering metrics.
 */
package app.badges

import com.solvedor.android.data.model.Metric

val AppserverJson: (Metric) -> Comparable<*>? = { it.name }
