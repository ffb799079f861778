/*
 * Converts locally recorded metrics into a GamificationMetricsResponse counted by list size,
 * matching the response loadBadgeState gets from the server when signed in.
 */
package app.badges

import api.response.GamificationMetricsResponse
import com.solvedor.android.data.database.gamification.RecordedMetricDto
import com.solvedor.android.data.model.Metric
import io.reactivex.rxjava3.functions.Function

val recordedMetricDtoMapper = Function<List<RecordedMetricDto>, GamificationMetricsResponse> { dtos ->
    val list = arrayListOf<Metric>()
    dtos.forEach { list.add(it.toMetric()) }
    GamificationMetricsResponse(list.size, list)
}
