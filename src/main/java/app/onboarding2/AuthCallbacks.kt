/*
 * Supplies the Rx callbacks for the SocialSignInViewModel sign-in chains, with one class whose
 * integer kind picks the behaviour. As a Function, apply either stores a login and registers the
 * device, or loads the latest subscriptions for the stored user id. As a Consumer, accept sends a
 * Disposable to the loading indicator, a SubscriptionsResponse or ActionResult to the success
 * handlers, and a Throwable to the error handlers. Every UI step reads owner.view at call time and
 * does nothing when it is null, so a detached screen drops the result.
 */
package app.onboarding2

import androidx.appcompat.app.AlertDialog

import com.solvedor.android.R
import com.solvedor.android.network.response.LoginResponse
import com.solvedor.android.network.response.SubscriptionsResponse

import g8.RxUtils

import app.badges.UserManager

import java.util.UUID

import api.request.SendDeviceIdRequest

import nd.ActionResult
import nd.ApiException
import app.onboarding2.ConfirmDialogListener as EmailNotFoundOkListener
import app.onboarding2.DismissDialogListener as LinkSentOkListener
import app.onboarding2.LoginFragment2 as AuthFragment
import app.onboarding2.LoginView as AuthView
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

/**
 * The kind must match how an instance is used: a value of the wrong type for the chosen branch
 * fails with ClassCastException, e.g. kind 4 given a Throwable. SocialSignInViewModel pairs 3 and
 * 6 with doOnSubscribe, 4 and 7 with success, and 5 and 8 with errors.
 */
class AuthCallbacks(val owner: SocialSignInViewModel, val kind: Int) :
    Function<Any, Single<*>>, Consumer<Any> {

    /**
     * Stores the subscription before touching the view, so it is kept even when no view is
     * attached; then hides the spinner and navigates on.
     */
    fun onSubscriptionsLoaded(response: SubscriptionsResponse) {
        owner.userManager.updateSubscription(response)
        val view = owner.view as AuthView?
        if (view != null) {
            val fragment = view as AuthFragment
            fragment.hideLoading()
            fragment.showLoggedInAndNavigate()
        }
    }

    override fun accept(t: Any) {
        // Kinds 0, 3, 6 and 9 show loading, 1 and 10 handle a password-reset result, 4 and 7
        // handle subscriptions, and 2, 5, 8 and every other kind go to onError, which branches on
        // kind again.
        when (kind) {
            0 -> onLoadingStarted(t as Disposable)
            1 -> onPasswordResetSent(t as ActionResult<*>)
            2 -> onError(t as Throwable)
            3 -> onLoadingStarted(t as Disposable)
            4 -> onSubscriptionsLoaded(t as SubscriptionsResponse)
            5 -> onError(t as Throwable)
            6 -> onLoadingStarted(t as Disposable)
            7 -> onSubscriptionsLoaded(t as SubscriptionsResponse)
            8 -> onError(t as Throwable)
            9 -> onLoadingStarted(t as Disposable)
            10 -> onPasswordResetSent(t as ActionResult<*>)
            else -> onError(t as Throwable)
        }
    }

    /**
     * Kind 0 expects a LoginResponse; kind 1 and every other kind ignore the upstream ActionResult
     * and only fetch subscriptions.
     */
    override fun apply(t: Any): Single<*> {
        return when (kind) {
            0 -> {
                val loginResponse = t as LoginResponse
                val userManager = owner.userManager
                // The login is saved first so the user id and device values below are read after
                // it is stored.
                userManager.saveLogin(loginResponse)
                val userId: UUID = userManager.getUserId()
                val deviceHashSalt: String = UserManager.deviceHashSalt()
                val hashedDeviceId: String = userManager.getHashedDeviceId()
                val deviceModel: String = UserManager.deviceModel()
                val deviceUuid: UUID = userManager.getDeviceUuid()
                // Example: owner.isTablet true sends deviceType "tablet", false sends
                // "smartphone".
                val platform = if (owner.isTablet) "tablet" else "smartphone"
                val request = SendDeviceIdRequest(
                    deviceId = deviceUuid,
                    deviceModel = deviceModel,
                    deviceIdChecksum = hashedDeviceId,
                    deviceModelChecksum = deviceHashSalt,
                    deviceType = platform
                )
                RxUtils.asReactive(
                    owner.usersService.registerDevice(
                        userId,
                        request
                    )
                )
            }
            1 -> fetchUser(t as ActionResult<*>)
            else -> fetchUser(t as ActionResult<*>)
        }
    }

    /**
     * Ignores the disposable; only the loading indicator of an attached view changes.
     */
    fun onLoadingStarted(disposable: Disposable) {
        val view = owner.view as AuthView?
        if (view != null) {
            (view as AuthFragment).showLoading()
        }
    }

    fun onError(error: Throwable) {
        when (kind) {
            // Kind 2: an ApiException with HTTP code 401 shows the invalid-credentials message,
            // any other error the generic one.
            2 -> {
                val view = owner.view as AuthView?
                if (view != null) {
                    val fragment = view as AuthFragment
                    fragment.hideLoading()
                    val apiException = if (error is ApiException) error else null
                    if (apiException != null && apiException.code() == 401) {
                        fragment.showErrorSnackbar(R.string.Errors_Label_InvalidCredentials)
                    } else {
                        fragment.showErrorSnackbar(R.string.Home_Label_SomethingWentWrongVerbose)
                    }
                }
                error.message
            }
            // Kinds 5 and 8 end the registration chains; an ApiException with code 404 still shows
            // the logged-in state and navigates, while other failures show the generic message.
            5, 8 -> {
                val view = owner.view as AuthView?
                if (view != null) {
                    val fragment = view as AuthFragment
                    fragment.hideLoading()
                    if (error is ApiException) {
                        if (error.code() == 404) {
                            fragment.showLoggedInAndNavigate()
                        } else {
                            fragment.showErrorSnackbar(R.string.Home_Label_SomethingWentWrongVerbose)
                        }
                    } else {
                        fragment.showErrorSnackbar(R.string.Home_Label_SomethingWentWrongVerbose)
                    }
                }
                error.message
            }
            else -> {
                // Every other kind reports the failure as an unknown email in a dialog, whatever
                // the error was.
                val view = owner.view as AuthView?
                if (view != null) {
                    val fragment = view as AuthFragment
                    fragment.hideLoading()
                    AlertDialog.Builder(fragment.requireContext()).setTitle(R.string.Errors_Label_EmailNotFound)
                        .setMessage(fragment.getString(R.string.Errors_Label_EmailNotFoundDescription))
                        .setPositiveButton(R.string.Navigation_Button_OK, EmailNotFoundOkListener(0)).show()
                }
                error.message
            }
        }
    }

    fun onPasswordResetSent(result: ActionResult<*>) {
        when (kind) {
            // Kind 1 treats the result as success and navigates.
            1 -> {
                val view = owner.view as AuthView?
                if (view != null) {
                    val fragment = view as AuthFragment
                    fragment.hideLoading()
                    fragment.showLoggedInAndNavigate()
                }
            }
            else -> {
                // Other kinds log the forgot-password screen event and show a link-sent dialog
                // instead of navigating.
                val view = owner.view as AuthView?
                if (view != null) {
                    val fragment = view as AuthFragment
                    fragment.hideLoading()
                    val analytics = fragment.analytics
                    val simpleName = AuthFragment::class.java.simpleName
                    analytics.logScreenEvent("forgot_password_screen", simpleName)
                    AlertDialog.Builder(fragment.requireContext()).setTitle(R.string.Home_Label_LinkSent)
                        .setMessage(fragment.getString(R.string.Home_Label_ResetPasswordLinkSent))
                        .setPositiveButton(R.string.Navigation_Button_OK, LinkSentOkListener(0)).show()
                }
            }
        }
    }

    /**
     * The result is ignored; the user id is read when apply runs, that is after every earlier step
     * of the chain has succeeded.
     */
    fun fetchUser(result: ActionResult<*>): Single<*> {
        return RxUtils.asReactive(owner.usersService.getLatestSubscriptions(owner.userManager.getUserId()))
    }
}
