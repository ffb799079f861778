/*
 * Starts Google and Facebook registration against the users API and wires each request into an Rx
 * chain built from LoginCallbacks instances. Each chain maps the registration response to a
 * subscriptions request and shows progress once subscribed. It then either stores the
 * subscriptions and reports success, or shows an error on the view. Facebook registration first
 * fetches the user's profile through a Graph request, and that request's callback starts
 * registration. Every subscription is passed to DisposableUtils.addTo together with the
 * presenter's disposables.
 */
package app.login

import android.os.Bundle
import api.request.RegisterRequest
import app.badges.LanguageManager
import app.badges.UserManager
import app.network.api.AuthApi
import app.network.api.UsersApi
import app.rx.RxUtils
import app.util.DisposableUtils
import com.solvedor.android.data.model.LoginType
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import org.json.JSONObject
import ui.base.BasePresenter

class LoginPresenter(val authService: AuthApi,
                     val usersService: UsersApi,
                     val userManager: UserManager,
                     val languageManager: LanguageManager,
                     val tablet: Boolean) : BasePresenter() {

    /**
     * Without an email, nothing is sent and the view gets no feedback. The request carries the
     * same device identifiers as device registration, plus the Google id token and account id.
     */
    fun registerGoogleUser(account: GoogleSignInAccount) {
        val email = account.email
        if (email == null) {
            return
        }
        // Kinds 2, 6, 7 and 8 pick the flatMap, subscribe, success and error steps. doOnSubscribe
        // comes after RxUtils.wrap, so progress is tied to the wrapped chain.
        usersService.registerUser(RegisterRequest(
                email = email,
                loginType = LoginType.GOOGLE,
                deviceModelChecksum = UserManager.deviceHashSalt(),
                deviceIdChecksum = userManager.getHashedDeviceId(),
                deviceModel = UserManager.deviceModel(),
                deviceId = userManager.getDeviceUuid(),
                notificationsLang = languageManager.getNotificationLanguageCode(),
                thirdPartyLoginToken = account.idToken,
                thirdPartyLoginUserId = account.id
        ))
                .flatMap(LoginCallbacks(this, 2))
                .let { RxUtils.wrap(it) }
                .doOnSubscribe(LoginCallbacks(this, 6))
                .subscribe(LoginCallbacks(this, 7), LoginCallbacks(this, 8))
                .also { DisposableUtils.addTo(it, disposables) }
    }

    /**
     * Email and id are read only when their keys exist. A profile without an email is dropped
     * silently, while a missing id is sent as null.
     */
    fun registerFacebookUser(token: String, jsonObject: JSONObject) {
        jsonObject.let { o ->
            val email = if (o.has("email")) o.getString("email") else null
            val id = if (o.has("id")) o.getString("id") else null
            if (email != null) {
                // Builds the same chain as Google registration but with kinds 1, 3, 4 and 5, so
                // failures reach the Facebook and Google error branch instead of the credentials
                // one.
                usersService
                        .registerUser(RegisterRequest(
                                email = email,
                                loginType = LoginType.FACEBOOK,
                                deviceModelChecksum = UserManager.deviceHashSalt(),
                                deviceIdChecksum = userManager.getHashedDeviceId(),
                                deviceModel = UserManager.deviceModel(),
                                deviceId = userManager.getDeviceUuid(),
                                notificationsLang = languageManager.getNotificationLanguageCode(),
                                thirdPartyLoginToken = token,
                                thirdPartyLoginUserId = id
                        ))
                        .flatMap(LoginCallbacks(this, 1))
                        .let { RxUtils.wrap(it) }
                        .doOnSubscribe(LoginCallbacks(this, 3))
                        .subscribe(LoginCallbacks(this, 4), LoginCallbacks(this, 5))
                        .also { DisposableUtils.addTo(it, disposables) }
            }
        }
    }

    /**
     * Asks the Graph "me" request for the email field and runs it asynchronously. When the
     * callback receives a null JSON object, registration is skipped.
     */
    fun requestFacebookProfile(accessToken: AccessToken) {
        GraphRequest.newMeRequest(accessToken) { js, _ ->
            if (js != null) {
                registerFacebookUser(accessToken.token, js)
            }
        }
                .also {
                    Bundle().also { p ->
                        p.putString(
                                "fields",
                                "email"
                        )
                        it.parameters = p
                    }
                    it.executeAsync()
                }
    }

}
