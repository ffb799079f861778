package app.badges

import com.solvedor.android.network.response.BadgesResponse
import api.response.GamificationMetricsResponse

class ResponseMapper(
    private val repository: BadgesRepository,
    private val responseType: Int
) : ib.d_2<Throwable, Any> {
    override fun apply(t: Throwable): Any = when (responseType) {
        0 -> GamificationMetricsResponse(0, repository.metrics)
        else -> BadgesResponse(0, repository.badges)
    }
}
