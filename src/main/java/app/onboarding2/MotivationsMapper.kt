/*
 * Turns the completion of an earlier onboarding step into a request that posts the submitted
 * motivations, with the stored user id, device UUID and hashed device id read when apply runs.
 */
package app.onboarding2

import g8.RxUtils

import api.request.SubmittedMotivation
import api.request.SubmittedMotivationsRequest

import java.util.UUID

import nd.ActionResult
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class MotivationsMapper(
    val owner: SocialSignInViewModel,
    val motivations: List<SubmittedMotivation>,
    val kind: Int
) : Function<Any, Single<*>> {

    fun submitMotivations(result: ActionResult<*>): Single<*> {
        val userManager = owner.userManager
        val deviceUuid: UUID = userManager.getDeviceUuid()
        val hashedDeviceId: String = userManager.getHashedDeviceId()
        // storedId may be null and is passed on as is.
        val storedId: String? = userManager.getStoredId()
        val request = SubmittedMotivationsRequest(storedId, deviceUuid, hashedDeviceId, motivations)
        return RxUtils.asReactive(owner.onboardingService.postSubmittedMotivations(request))
    }

    /**
     * All kinds call submitMotivations; the ActionResult is not read beyond the type check of the
     * cast.
     */
    override fun apply(t: Any): Single<*> {
        return when (kind) {
            0 -> submitMotivations(t as ActionResult<*>)
            1 -> submitMotivations(t as ActionResult<*>)
            else -> submitMotivations(t as ActionResult<*>)
        }
    }
}
