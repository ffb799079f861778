package app.network.api

import com.solvedor.android.network.response.BadgesGroupsResponse
import com.solvedor.android.network.response.BadgesResponse
import fb.s_2
import retrofit2.http.GET
import retrofit2.http.Query

interface BadgesApi {

    /**
     * The limit caps how many badges return; enabled filters by state.
     */
    @GET("badges")
    fun getBadges(
        @Query("limit") limit: Int,
        @Query("enabled") enabled: Boolean,
    ): s_2<BadgesResponse>

    @GET("badge-groups")
    fun getBadgeGroups(@Query("limit") limit: Int): s_2<BadgesGroupsResponse>

}
