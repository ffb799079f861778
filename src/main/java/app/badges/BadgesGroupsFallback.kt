/*
 * Rx error fallback that turns any failure into an empty badge-groups response.
 */
package app.badges

import com.solvedor.android.network.response.BadgesGroupsResponse
import io.reactivex.rxjava3.functions.Function

class BadgesGroupsFallback : Function<Throwable, BadgesGroupsResponse> {
    override fun apply(t: Throwable) = BadgesGroupsResponse(0, emptyList())
}
