package app.badges

import com.solvedor.android.network.response.BadgesGroupsResponse

class BadgesGroupsFallback : ib.d_2<Throwable, BadgesGroupsResponse> {
    override fun apply(t: Throwable) = BadgesGroupsResponse(0, emptyList())
}
