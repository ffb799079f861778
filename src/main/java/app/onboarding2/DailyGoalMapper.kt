/*
 * Turns the completion of an earlier onboarding step into a request that posts the chosen daily
 * goal, tagged with the stored user id and device identifiers read from owner.userManager.
 */
package app.onboarding2

import g8.RxUtils

import api.request.DailyGoal2
import api.request.DailyGoalsRequest

import java.util.UUID

import nd.ActionResult
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class DailyGoalMapper(
    val owner: SocialSignInViewModel,
    val dailyGoal: DailyGoal2,
    val kind: Int
) : Function<Any, Single<*>> {

    fun submitDailyGoal(result: ActionResult<*>): Single<*> {
        val userManager = owner.userManager
        val deviceUuid: UUID = userManager.getDeviceUuid()
        val hashedDeviceId: String = userManager.getHashedDeviceId()
        val storedId: String? = userManager.getStoredId()
        val request = DailyGoalsRequest(storedId, deviceUuid, hashedDeviceId, dailyGoal)
        return RxUtils.asReactive(owner.onboardingService.postDailyGoals(request))
    }

    /**
     * Every kind takes the same path; the upstream value must be an ActionResult or the cast
     * throws.
     */
    override fun apply(t: Any): Single<*> {
        return when (kind) {
            0 -> submitDailyGoal(t as ActionResult<*>)
            1 -> submitDailyGoal(t as ActionResult<*>)
            else -> submitDailyGoal(t as ActionResult<*>)
        }
    }
}
