/*
 * Retrofit endpoints that fetch badges and badge groups up to a limit. Badges can also be filtered
 * by their enabled flag.
 */
package app.network.api

import com.solvedor.android.network.response.BadgesGroupsResponse
import com.solvedor.android.network.response.BadgesResponse
import retrofit2.http.GET
import retrofit2.http.Query
import io.reactivex.rxjava3.core.Single

interface BadgesApi {

    @GET("badges")
    fun getBadges(
        @Query("limit") limit: Int,
        @Query("enabled") enabled: Boolean,
    ): Single<BadgesResponse>

    @GET("badge-groups")
    fun getBadgeGroups(@Query("limit") limit: Int): Single<BadgesGroupsResponse>

}
