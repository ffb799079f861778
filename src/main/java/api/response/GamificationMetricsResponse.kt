package api.response

import androidx.annotation.Keep
import com.solvedor.android.data.model.Metric
import ka.b_2

@Keep
data class GamificationMetricsResponse(
    @b_2("count")
    val count: Int,
    @b_2("metrics")
    val metrics: List<Metric>
)
