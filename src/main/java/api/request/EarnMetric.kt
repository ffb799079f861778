/*
 * A single earned metric stamped with its creation time, used as an element of
 * GamificationMetricRequest.
 */
package api.request

import com.solvedor.android.data.model.Metric
import java.util.Date
import com.google.gson.annotations.SerializedName
data class EarnMetric(
    @SerializedName("created_at")
    private val createdAt: Date = Date(),
    @SerializedName("metric")
    private val metric: Metric,
)
