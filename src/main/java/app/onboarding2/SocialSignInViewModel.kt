package app.onboarding2

import android.os.Bundle

import c3.DisposableUtils

import com.solvedor.android.data.model.LoginType
import com.solvedor.android.network.response.RegisterResponse
import com.google.android.gms.auth.api.signin.GoogleSignInAccount

import fb.s_2

import g8.RxUtils

import app.badges.LanguageManager
import app.badges.UserManager

import api.request.DailyGoal2
import api.request.LanguageKnowledge
import api.request.RegisterRequest

import app.network.api.AuthApi
import app.network.api.LearnerDataApi
import app.network.api.UsersApi

import org.json.JSONObject

import ui.base.BasePresenter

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
        accessToken: t4.e,
        languageKnowledge: LanguageKnowledge,
        motivations: List<String>,
        dailyGoal: DailyGoal2
    ) {
        // Only the email field is requested. The profile callback also reads the id if the
        // response carries one.
        val request = t4.e1_2.g(accessToken) { jsonObject, _ ->
            handleFacebookProfile(jsonObject, accessToken.token, languageKnowledge, motivations, dailyGoal)
        }
        val parameters = Bundle()
        parameters.putString("fields", "email")
        request.d = parameters
        request.d()
    }

    fun handleFacebookProfile(
        jsonObject: JSONObject,
        token: String,
        languageKnowledge: LanguageKnowledge,
        motivations: List<String>,
        dailyGoal: DailyGoal2
    ) {
        // Without an email, nothing is sent and no loading indicator or error is shown.
        val email = if (jsonObject.has("email")) jsonObject.getString("email") else null
        val id = if (jsonObject.has("id")) jsonObject.getString("id") else null
        if (email != null) {
            val registerRequest = RegisterRequest(
                email = email,
                loginType = LoginType.FACEBOOK,
                deviceHashSalt = UserManager.deviceHashSalt(),
                hashedDeviceId = userManager.hashedDeviceId,
                deviceModel = UserManager.deviceModel(),
                deviceUuid = userManager.deviceUuid,
                notificationLanguageCode = languageManager.getNotificationLanguageCode(),
                token = token,
                userId = id
            )
            // The requests run in this order, each built from the one before: register, language
            // knowledge, motivations, daily goal, then subscriptions.
            val registration: s_2<RegisterResponse> = usersService.registerUser(registerRequest)
            val savedLanguageKnowledge = rb.f_2(registration, OnboardingSaveMapper(this, languageKnowledge, 1), 0)
            val savedMotivations = rb.f_2(savedLanguageKnowledge, MotivationsMapper(this, motivations, 1), 0)
            val savedDailyGoal = rb.f_2(savedMotivations, DailyGoalMapper(this, dailyGoal, 1), 0)
            val subscriptions = rb.f_2(savedDailyGoal, AuthCallbacks(this, 1), 0)
            // Kind 3 shows the loading indicator. Kind 4 saves subscriptions and proceeds. Kind 5
            // handles failures and treats a 404 as success.
            val withLoading = rb.c(RxUtils.asReactive(subscriptions), AuthCallbacks(this, 3), 2)
            val observer = mb.c(0, AuthCallbacks(this, 4), AuthCallbacks(this, 5))
            withLoading.b(observer)
            // The observer is kept in disposables with the presenter's other subscriptions.
            DisposableUtils.addTo(observer, disposables)
        }
    }

    /** Google sign in **/

    fun signInWithGoogle(
        account: GoogleSignInAccount,
        languageKnowledge: LanguageKnowledge,
        motivations: List<String>,
        dailyGoal: DailyGoal2
    ) {
        val email = account.o
        // This mirrors the Facebook chain using kinds 2, 6, 7 and 8. Changing a kind number
        // changes which AuthCallbacks branch runs.
        if (email != null) {
            val registerRequest = RegisterRequest(
                email = email,
                loginType = LoginType.GOOGLE,
                deviceHashSalt = UserManager.deviceHashSalt(),
                hashedDeviceId = userManager.hashedDeviceId,
                deviceModel = UserManager.deviceModel(),
                deviceUuid = userManager.deviceUuid,
                notificationLanguageCode = languageManager.getNotificationLanguageCode(),
                token = account.n,
                userId = account.m
            )
            val registration: s_2<RegisterResponse> = usersService.registerUser(registerRequest)
            val savedLanguageKnowledge = rb.f_2(registration, OnboardingSaveMapper(this, languageKnowledge, 2), 0)
            val savedMotivations = rb.f_2(savedLanguageKnowledge, MotivationsMapper(this, motivations, 2), 0)
            val savedDailyGoal = rb.f_2(savedMotivations, DailyGoalMapper(this, dailyGoal, 2), 0)
            val subscriptions = rb.f_2(savedDailyGoal, AuthCallbacks(this, 2), 0)
            val withLoading = rb.c(RxUtils.asReactive(subscriptions), AuthCallbacks(this, 6), 2)
            val observer = mb.c(0, AuthCallbacks(this, 7), AuthCallbacks(this, 8))
            withLoading.b(observer)
            DisposableUtils.addTo(observer, disposables)
        }
    }

}
