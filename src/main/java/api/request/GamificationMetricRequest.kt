/*
 * Wraps a list of EarnMetric entries under the metrics key, so that several metrics go in one
 * request.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class GamificationMetricRequest(
    @SerializedName("metrics")
    private val metrics: List<EarnMetric>,
)
