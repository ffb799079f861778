/*
 * Runs every Rx step of the login and third-party registration flows from one class, picking
 * behaviour from an integer kind that LoginPresenter chooses. As a Function, it turns a login or
 * registration response into the next request: a device registration or a subscriptions fetch. As
 * a Consumer, it shows progress on subscribe and stores subscriptions before reporting success. It
 * also turns errors into snackbars or dialogs on the LoginFragment. Each callback casts its
 * argument to the type its kind expects, so a kind paired with the wrong value type fails with
 * ClassCastException.
 */
package app.login

import androidx.appcompat.app.AlertDialog
import api.request.SendDeviceIdRequest
import app.badges.UserManager
import app.rx.RxUtils
import com.solvedor.android.R
import com.solvedor.android.network.response.LoginResponse
import com.solvedor.android.network.response.RegisterResponse
import com.solvedor.android.network.response.SubscriptionsResponse
import com.solvedor.android.ui.authorization.login.LoginFragment
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import retrofit2.HttpException
import retrofit2.Response

/** Rx callbacks of [LoginPresenter]; [kind] selects the step an instance handles. */
class LoginCallbacks(val presenter: LoginPresenter,
                        val kind: Int) : Function<Any, Single<*>>, Consumer<Any> {

    /**
     * Dispatches on kind. For example, the Google chain uses 6 on subscribe, 7 on success and 8 on
     * error, so kind 7 routes a SubscriptionsResponse to onSubscribed.
     */
    override fun accept(o: Any) {
        when (kind) {
            0, 3, 6, 9 -> showLoading(o as Disposable)
            1, 10 -> onPasswordResetResult(o as Response<*>)
            2, 5, 8 -> onLoginError(o as Throwable)
            4, 7 -> onSubscribed(o as SubscriptionsResponse)
            else -> onLoginError(o as Throwable)
        }
    }

    /**
     * Only kind 0 reads the upstream value as a LoginResponse. Every other kind, including 1 and 2
     * from the Facebook and Google chains, casts it to RegisterResponse.
     */
    override fun apply(o: Any): Single<*> {
        when (kind) {
            0 -> return loadUserAfterRegister(o as LoginResponse)
            else -> return loadUserAfterRegister(o as RegisterResponse)
        }
    }

    /**
     * The Disposable is ignored, and when the presenter has no view the progress call is skipped.
     */
    private fun showLoading(d: Disposable) {
        (presenter.view as LoginFragment?)?.showProgress()
    }

    private fun onLoginError(e: Throwable) {
        // The view is read once; when it is null, no branch shows anything and the error is only
        // dropped.
        val view = presenter.view as LoginFragment?
        when (kind) {
            // A HttpException with code 401 means wrong credentials. Any other failure gets the generic
            // message.
            2 -> {
                if (view != null) {
                    view.hideProgress()
                    val ex = e as? HttpException
                    if (ex != null && ex.code() == 401) {
                        view.showErrorSnackbar(R.string.Errors_Label_InvalidCredentials)
                    } else {
                        view.showErrorSnackbar(R.string.Home_Label_SomethingWentWrongVerbose)
                    }
                }
                e.message
            }
            // Kinds 5 and 8 end the Facebook and Google registration chains. A HttpException with code 404
            // still counts as a completed login. Other errors show the generic message.
            5, 8 -> {
                if (view != null) {
                    view.hideProgress()
                    if (e is HttpException) {
                        if (e.code() == 404) {
                            view.onLoginSuccess()
                        } else {
                            view.showErrorSnackbar(R.string.Home_Label_SomethingWentWrongVerbose)
                        }
                    } else {
                        view.showErrorSnackbar(R.string.Home_Label_SomethingWentWrongVerbose)
                    }
                }
                e.message
            }
            else -> {
                // Any kind other than 2, 5 or 8 reports the failure as an unknown email in a
                // dialog that has only an OK button.
                if (view != null) {
                    view.hideProgress()
                    AlertDialog.Builder(view.requireContext())
                            .setTitle(R.string.Errors_Label_EmailNotFound)
                            .setMessage(view.getString(R.string.Errors_Label_EmailNotFoundDescription))
                            .setPositiveButton(R.string.Navigation_Button_OK) { _, _ -> }
                            .show()
                }
                e.message
            }
        }
    }

    /**
     * The response body is never read. Kind 1 treats the response as a finished login. Other kinds
     * treat it as a sent reset link: they log the forgot-password screen view and show a
     * confirmation dialog.
     */
    private fun onPasswordResetResult(d: Response<*>) {
        val view = presenter.view as LoginFragment? ?: return
        when (kind) {
            1 -> {
                view.hideProgress()
                view.onLoginSuccess()
            }
            else -> {
                view.hideProgress()
                view.analytics.logScreenView("forgot_password_screen", "LoginFragment")
                AlertDialog.Builder(view.requireContext())
                        .setTitle(R.string.Home_Label_LinkSent)
                        .setMessage(view.getString(R.string.Home_Label_ResetPasswordLinkSent))
                        .setPositiveButton(R.string.Navigation_Button_OK) { _, _ -> }
                        .show()
            }
        }
    }

    /**
     * Saves the registration before reading the user id. The returned Single fetches that user's
     * latest subscriptions, which onSubscribed stores once the chain succeeds.
     */
    private fun loadUserAfterRegister(o: RegisterResponse): Single<*> {
        presenter.userManager.saveRegistration(o)
        val userId = presenter.userManager.getUserId()
        return RxUtils.wrap(presenter.usersService.getLatestSubscriptions(userId))

    }

    /**
     * Subscriptions are stored even when the view is gone; only hiding progress and reporting
     * success depend on the view.
     */
    private fun onSubscribed(o: SubscriptionsResponse) {
        presenter.userManager.updateSubscription(o)
        (presenter.view as LoginFragment?)?.let {
            it.hideProgress()
            it.onLoginSuccess()
        }
    }

    /**
     * Saves the login, then registers this device under the user id. deviceIdChecksum carries the
     * hashed device id and deviceModelChecksum carries the salt. deviceType is "tablet" when the
     * presenter's tablet flag is set and "smartphone" otherwise.
     */
    private fun loadUserAfterRegister(o: LoginResponse): Single<*> {
        presenter.userManager.saveLogin(o)
        return presenter.userManager.getUserId().let { userId ->
            val loginSalt = UserManager.deviceHashSalt()
            val loginHash = presenter.userManager.getHashedDeviceId()
            val deviceName = UserManager.deviceModel()
            val deviceId = presenter.userManager.getDeviceUuid()
            RxUtils.wrap(presenter.usersService.registerDevice(userId, SendDeviceIdRequest(
                    deviceId = deviceId,
                    deviceModel = deviceName,
                    deviceIdChecksum = loginHash,
                    deviceModelChecksum = loginSalt,
                    deviceType = if (presenter.tablet) {
                        "tablet"
                    } else {
                        "smartphone"
                    }
            )))
        }
    }
}
