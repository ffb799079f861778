/*
 * Builds and posts the language-knowledge request that follows either a registration or an earlier
 * step. For kind 1 and every other non-zero kind the upstream value is a RegisterResponse, which
 * is saved to owner.userManager before the identifiers are read; kind 0 skips saving and only
 * posts.
 */
package app.onboarding2

import com.solvedor.android.network.response.RegisterResponse

import g8.RxUtils

import api.request.LanguageKnowledge
import api.request.LanguageKnowledgeRequest

import java.util.UUID

import nd.ActionResult
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class OnboardingSaveMapper(
    val owner: SocialSignInViewModel,
    val languageKnowledge: LanguageKnowledge,
    val kind: Int
) : Function<Any, Single<*>> {

    /**
     * saveRegistration runs before getStoredId, so the request is built from identifiers read
     * after the new registration is stored.
     */
    fun onRegistered(response: RegisterResponse): Single<*> {
        val userManager = owner.userManager
        userManager.saveRegistration(response)
        val deviceUuid: UUID = userManager.getDeviceUuid()
        val hashedDeviceId: String = userManager.getHashedDeviceId()
        val storedId: String? = userManager.getStoredId()
        val request = LanguageKnowledgeRequest(
            userId = storedId,
            deviceId = deviceUuid,
            deviceIdChecksum = hashedDeviceId,
            languageKnowledge = languageKnowledge
        )
        return RxUtils.asReactive(owner.onboardingService.postLanguageKnowledge(request))
    }

    override fun apply(t: Any): Single<*> {
        return when (kind) {
            0 -> {
                // The cast only checks the type; a RegisterResponse arriving here throws
                // ClassCastException.
                t as ActionResult<*>
                val userManager = owner.userManager
                val deviceUuid: UUID = userManager.getDeviceUuid()
                val hashedDeviceId: String = userManager.getHashedDeviceId()
                val storedId: String? = userManager.getStoredId()
                val request = LanguageKnowledgeRequest(
                    userId = storedId,
                    deviceId = deviceUuid,
                    deviceIdChecksum = hashedDeviceId,
                    languageKnowledge = languageKnowledge
                )
                RxUtils.asReactive(owner.onboardingService.postLanguageKnowledge(request))
            }
            // Both view-model chains pass kind 1 or 2, so the registration is saved on those
            // paths.
            1 -> onRegistered(t as RegisterResponse)
            else -> onRegistered(t as RegisterResponse)
        }
    }
}
