/*
 * Gson fills this response with a count and a list of metrics.
 */
package api.response

import androidx.annotation.Keep
import com.solvedor.android.data.model.Metric
import com.google.gson.annotations.SerializedName
/**
 * Keep stops code shrinking from removing this class, which Gson builds by reflection.
 */
@Keep
data class GamificationMetricsResponse(
    @SerializedName("count")
    val count: Int,
    @SerializedName("metrics")
    val metrics: List<Metric>
)
