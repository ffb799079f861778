package api.request

import ka.b_2

/**
 * Sends a batch of metrics, each carrying its own createdAt.
 */
data class GamificationMetricRequest(
    @b_2("metrics")
    private val metrics: List<EarnMetric>,
)
