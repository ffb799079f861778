/*
 * Rx error fallback that turns any failure into an empty earned-badges response.
 */
package app.badges

import com.solvedor.android.network.response.EarnedBadgesResponse
import io.reactivex.rxjava3.functions.Function

class EarnedBadgesFallback : Function<Throwable, EarnedBadgesResponse> {
    override fun apply(t: Throwable) = EarnedBadgesResponse(0, emptyList())
}
