/*
 * Runs Facebook and Google sign-up: each builds a RegisterRequest from the provider's email, token
 * and id plus device data. It then chains registration, language knowledge, motivations, daily
 * goal and a subscriptions fetch with flatMap, so each call starts only after the previous one
 * succeeds. Any failure skips the remaining steps and reaches the AuthCallbacks error handler, and
 * the subscription is kept in the presenter's disposables.
 */
package app.onboarding2

import android.os.Bundle

import io.reactivex.rxjava3.kotlin.addTo

import com.solvedor.android.data.model.LoginType
import com.solvedor.android.network.response.RegisterResponse
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.facebook.AccessToken
import com.facebook.GraphRequest

import g8.RxUtils

import app.badges.LanguageManager
import app.badges.UserManager

import api.request.DailyGoal2
import api.request.LanguageKnowledge
import api.request.RegisterRequest
import api.request.SubmittedMotivation

import app.network.api.AuthApi
import app.network.api.LearnerDataApi
import app.network.api.UsersApi

import org.json.JSONObject

import ui.base.BasePresenter
import io.reactivex.rxjava3.core.Single

/**
 * isTablet is read by AuthCallbacks when registering a device; the services and managers reach the
 * mapper classes through this instance.
 */
class SocialSignInViewModel(
    val authService: AuthApi,
    val usersService: UsersApi,
    val onboardingService: LearnerDataApi,
    val userManager: UserManager,
    val languageManager: LanguageManager,
    val isTablet: Boolean
) : BasePresenter() {

    /** Facebook sign in **/
    fun startFacebookLogin(
        accessToken: AccessToken,
        languageKnowledge: LanguageKnowledge,
        motivations: List<SubmittedMotivation>,
        dailyGoal: DailyGoal2
    ) {
        // The Graph "me" request asks only for the email field; the reply goes to
        // FacebookMeCallback, which receives the access token and onboarding answers.
        val request = GraphRequest.newMeRequest(accessToken, FacebookMeCallback(this, accessToken, languageKnowledge, motivations, dailyGoal))
        val parameters = Bundle()
        parameters.putString("fields", "email")
        request.parameters = parameters
        // executeAsync returns at once; the response arrives later through the callback.
        request.executeAsync()
    }

    fun handleFacebookProfile(
        jsonObject: JSONObject,
        token: String,
        languageKnowledge: LanguageKnowledge,
        motivations: List<SubmittedMotivation>,
        dailyGoal: DailyGoal2
    ) {
        // Missing fields become null; the id is passed through even when null.
        val email = if (jsonObject.has("email")) jsonObject.getString("email") else null
        val id = if (jsonObject.has("id")) jsonObject.getString("id") else null
        // Without an email nothing is sent and no loading or error is shown to the user.
        if (email != null) {
            val registerRequest = RegisterRequest(
                email = email,
                loginType = LoginType.FACEBOOK,
                deviceModelChecksum = UserManager.deviceHashSalt(),
                deviceIdChecksum = userManager.getHashedDeviceId(),
                deviceModel = UserManager.deviceModel(),
                deviceId = userManager.getDeviceUuid(),
                notificationsLang = languageManager.getNotificationLanguageCode(),
                thirdPartyLoginToken = token,
                thirdPartyLoginUserId = id
            )
            val registration: Single<RegisterResponse> = usersService.registerUser(registerRequest)
            // Kind 1 makes OnboardingSaveMapper save the RegisterResponse before posting language
            // knowledge.
            val savedLanguageKnowledge = registration.flatMap(OnboardingSaveMapper(this, languageKnowledge, 1))
            val savedMotivations = savedLanguageKnowledge.flatMap(MotivationsMapper(this, motivations, 1))
            val savedDailyGoal = savedMotivations.flatMap(DailyGoalMapper(this, dailyGoal, 1))
            val subscriptions = savedDailyGoal.flatMap(AuthCallbacks(this, 1))
            // doOnSubscribe with kind 3 shows loading as soon as subscribe is called, before the
            // registration request completes.
            val withLoading = RxUtils.asReactive(subscriptions).doOnSubscribe(AuthCallbacks(this, 3))
            // Kind 4 stores subscriptions and navigates; kind 5 hides loading and maps a 404 to
            // navigation. addTo ties disposal to the presenter.
            withLoading.subscribe(AuthCallbacks(this, 4), AuthCallbacks(this, 5))
                .addTo(disposables)
        }
    }

    /** Google sign in **/

    fun signInWithGoogle(
        account: GoogleSignInAccount,
        languageKnowledge: LanguageKnowledge,
        motivations: List<SubmittedMotivation>,
        dailyGoal: DailyGoal2
    ) {
        val email = account.email
        // A Google account without an email is ignored silently; idToken and id are passed through
        // unchecked.
        if (email != null) {
            val registerRequest = RegisterRequest(
                email = email,
                loginType = LoginType.GOOGLE,
                deviceModelChecksum = UserManager.deviceHashSalt(),
                deviceIdChecksum = userManager.getHashedDeviceId(),
                deviceModel = UserManager.deviceModel(),
                deviceId = userManager.getDeviceUuid(),
                notificationsLang = languageManager.getNotificationLanguageCode(),
                thirdPartyLoginToken = account.idToken,
                thirdPartyLoginUserId = account.id
            )
            val registration: Single<RegisterResponse> = usersService.registerUser(registerRequest)
            val savedLanguageKnowledge = registration.flatMap(OnboardingSaveMapper(this, languageKnowledge, 2))
            val savedMotivations = savedLanguageKnowledge.flatMap(MotivationsMapper(this, motivations, 2))
            val savedDailyGoal = savedMotivations.flatMap(DailyGoalMapper(this, dailyGoal, 2))
            // Kinds 2, 6, 7 and 8 behave like the Facebook chain's 1, 3, 4 and 5; only the numbers
            // differ.
            val subscriptions = savedDailyGoal.flatMap(AuthCallbacks(this, 2))
            val withLoading = RxUtils.asReactive(subscriptions).doOnSubscribe(AuthCallbacks(this, 6))
            withLoading.subscribe(AuthCallbacks(this, 7), AuthCallbacks(this, 8))
                .addTo(disposables)
        }
    }

}
