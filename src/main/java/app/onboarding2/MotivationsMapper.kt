package app.onboarding2

import fb.s_2

import g8.RxUtils

import api.request.SubmittedMotivation
import api.request.SubmittedMotivationsRequest

import java.util.UUID

import nd.ActionResult

class MotivationsMapper(
    val owner: SocialSignInViewModel,
    val motivations: List<SubmittedMotivation>,
    val kind: Int
) : ib.d_2<Any, s_2<*>> {

    fun submitMotivations(result: ActionResult<*>): s_2<*> {
        val userManager = owner.userManager
        val deviceUuid: UUID = userManager.getDeviceUuid()
        val hashedDeviceId: String = userManager.getHashedDeviceId()
        val storedId: String? = userManager.getStoredId()
        val request = SubmittedMotivationsRequest(storedId, deviceUuid, hashedDeviceId, motivations)
        return RxUtils.asReactive(owner.onboardingService.postSubmittedMotivations(request))
    }

    /**
     * Every kind does the same thing. The incoming result is ignored and the list is posted as
     * given, even when empty.
     */
    override fun apply(t: Any): s_2<*> {
        return when (kind) {
            0 -> submitMotivations(t as ActionResult<*>)
            1 -> submitMotivations(t as ActionResult<*>)
            else -> submitMotivations(t as ActionResult<*>)
        }
    }
}
