package app.badges

import com.solvedor.android.network.response.BadgesResponse
import api.response.GamificationMetricsResponse
import io.reactivex.rxjava3.functions.Function

/**
 * Rx error fallback that rebuilds a response from the repository's current data: type 0 gives
 * metrics, any other type gives badges.
 */
class ResponseMapper(
    private val repository: BadgesRepository,
    private val responseType: Int
) : Function<Throwable, Any> {
    override fun apply(t: Throwable): Any = when (responseType) {
        0 -> GamificationMetricsResponse(0, repository.metrics)
        else -> BadgesResponse(0, repository.badges)
    }
}
