/*
 * Supplies the step functions for a chain of onboarding requests. Each instance is picked by its
 * action number and carries the payload for its own request. Every request is built from the user
 * manager's stored id, device UUID and hashed device ID plus the cast payload. The service call is
 * passed through RxUtils.applySchedulers.
 */
package app.onboarding.register

import api.request.DailyGoal2 as DailyGoal
import api.request.DailyGoalsRequest
import api.request.LanguageKnowledge
import api.request.LanguageKnowledgeRequest
import api.request.SubmittedMotivationsRequest
import nd.ActionResult
import app.rx.RxUtils
import com.solvedor.android.network.response.RegisterResponse
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * Chains the onboarding requests: 0 stores the registration and sends the language knowledge,
 * 1 sends the motivations, anything else sends the daily goal.
 */
class RegisterRequestMapper(
  val presenter: RegisterPresenter,
  val payload: Any,
  val action: Int
) : Function<Any, Single<*>> {

  /**
   * Reached for every action but 0, and the action is checked again here: 1 posts motivations and
   * any other number posts daily goals.
   */
  fun sendRequest(response: ActionResult<*>): Single<*> {
    val selectedAction: Int = action
    val payload: Any = payload
    val presenter: RegisterPresenter = presenter
    if (selectedAction == 1) {
      val deviceUuid = presenter.userManager.getDeviceUuid()
      val userManager = presenter.userManager
      val hashedDeviceId = userManager.getHashedDeviceId()
      val storedId = userManager.getStoredId()
      // The payload cast only checks that it is a List; its elements are not checked.
      val request = SubmittedMotivationsRequest(
            storedId,
            deviceUuid,
            hashedDeviceId,
            payload as List<Nothing>
        )
      return RxUtils.applySchedulers(presenter.onboardingService.postSubmittedMotivations(request))
    }

    val deviceUuid = presenter.userManager.getDeviceUuid()
    val userManager = presenter.userManager
    val hashedDeviceId = userManager.getHashedDeviceId()
    val storedId = userManager.getStoredId()
    // Example: action 2 with a DailyGoal payload goes through apply's else branch, comes here
    // because 2 is not 1, and posts that goal. Any other payload type throws ClassCastException.
    val request = DailyGoalsRequest(
          storedId,
          deviceUuid,
          hashedDeviceId,
          payload as DailyGoal
      )
    return RxUtils.applySchedulers(presenter.onboardingService.postDailyGoals(request))
  }

  override fun apply(response: Any): Single<*> {
    when (action) {
      0 -> {
        val registerResponse = response as RegisterResponse
        val presenter: RegisterPresenter = presenter
        // The registration is saved before the ids are read, so the request is built from the user
        // manager's state after the save.
        presenter.userManager.saveRegistration(registerResponse)
        val userManager = presenter.userManager
        val deviceUuid = userManager.getDeviceUuid()
        val hashedDeviceId = userManager.getHashedDeviceId()
        val storedId = userManager.getStoredId()
        val request = LanguageKnowledgeRequest(
              storedId,
              deviceUuid,
              hashedDeviceId,
              payload as LanguageKnowledge
          )
        return RxUtils.applySchedulers(presenter.onboardingService.postLanguageKnowledge(request))
      }
      1 -> return sendRequest(response as ActionResult<*>)
      else -> return sendRequest(response as ActionResult<*>)
    }
  }
}
