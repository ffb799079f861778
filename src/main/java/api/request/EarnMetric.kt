package api.request

import com.solvedor.android.data.model.Metric
import java.util.Date
import ka.b_2

/**
 * createdAt takes the construction time unless passed explicitly.
 */
data class EarnMetric(
    @b_2("created_at")
    private val createdAt: Date = Date(),
    @b_2("metric")
    private val metric: Metric,
)
