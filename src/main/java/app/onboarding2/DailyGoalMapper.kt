package app.onboarding2

import fb.s_2

import g8.RxUtils

import api.request.DailyGoal2
import api.request.DailyGoalsRequest

import java.util.UUID

import nd.ActionResult

class DailyGoalMapper(
    val owner: SocialSignInViewModel,
    val dailyGoal: DailyGoal2,
    val kind: Int
) : ib.d_2<Any, s_2<*>> {

    fun submitDailyGoal(result: ActionResult<*>): s_2<*> {
        val userManager = owner.userManager
        val deviceUuid: UUID = userManager.getDeviceUuid()
        val hashedDeviceId: String = userManager.getHashedDeviceId()
        val storedId: String? = userManager.getStoredId()
        val request = DailyGoalsRequest(storedId, deviceUuid, hashedDeviceId, dailyGoal)
        return RxUtils.asReactive(owner.onboardingService.postDailyGoals(request))
    }

    /**
     * Every kind does the same thing. The incoming result is ignored and only marks that the
     * previous step succeeded.
     */
    override fun apply(t: Any): s_2<*> {
        return when (kind) {
            0 -> submitDailyGoal(t as ActionResult<*>)
            1 -> submitDailyGoal(t as ActionResult<*>)
            else -> submitDailyGoal(t as ActionResult<*>)
        }
    }
}
