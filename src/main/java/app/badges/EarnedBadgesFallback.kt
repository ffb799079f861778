package app.badges

import com.solvedor.android.network.response.EarnedBadgesResponse

class EarnedBadgesFallback : ib.d_2<Throwable, EarnedBadgesResponse> {
    override fun apply(t: Throwable) = EarnedBadgesResponse(0, emptyList())
}
