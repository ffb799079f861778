/*
 * Converts locally stored earned badges into an EarnedBadgesResponse counted by list size, so the
 * offline path of loadBadgeState matches the server's shape.
 */
package app.badges

import com.solvedor.android.data.database.gamification.EarnedBadgeDto
import com.solvedor.android.data.model.EarnedBadge
import com.solvedor.android.network.response.EarnedBadgesResponse
import io.reactivex.rxjava3.functions.Function

val earnedBadgeDtoMapper = Function<List<EarnedBadgeDto>, EarnedBadgesResponse> { dtos ->
    val list = arrayListOf<EarnedBadge>()
    dtos.forEach { list.add(it.toEarnedBadge()) }
    EarnedBadgesResponse(list.size, list)
}
