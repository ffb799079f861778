/*
 * One Consumer class serves three stages of a registration call, chosen by index. Index 0 shows
 * the loading overlay. Index 1 stores the RegisterResponse, hides the overlay and shows an
 * account-created dialog. Any other index hides the overlay and shows an error snackbar. Each
 * stage reaches the screen through presenter.view cast to RegisterFragment, and it skips the UI
 * work when the view or its binding is gone.
 */
package app.register

import app.audio.sound.ActionDispatcher
import app.ui.dialog.AccountCreatedDialog
import com.solvedor.android.R
import com.solvedor.android.network.response.RegisterResponse
import com.solvedor.android.ui.authorization.AuthorizationActivity
import com.solvedor.android.ui.authorization.register.RegisterFragment
import util.ViewUtils
import io.reactivex.rxjava3.functions.Consumer

@Suppress("ClassName")
class RegisterResultConsumer(val presenter: RegisterPresenter, val index: Int) : Consumer<Any> {
    override fun accept(param: Any) {
        // The index fixes what param must be: it is ignored for 0, a RegisterResponse for 1 and a
        // Throwable otherwise; a mismatch throws ClassCastException.
        when (this.index) {
            0 -> {
                val registerView = presenter.view
                if (registerView != null) {
                    val registerFragment = registerView as RegisterFragment
                    val fragmentRegisterBinding = registerFragment.binding
                    if (fragmentRegisterBinding != null) {
                        fragmentRegisterBinding.vLoading?.let { frameLayout ->
                            ViewUtils.show(frameLayout)
                        }
                    }
                }
            }

            1 -> {
                val registerResponse = param as RegisterResponse
                // Saving happens before the view check, so the registration is kept even when the
                // screen is already detached.
                presenter.userManager.saveRegistration(registerResponse)
                val registerView2 = presenter.view
                if (registerView2 != null) {
                    val registerFragment2 = registerView2 as RegisterFragment
                    val fragmentRegisterBinding2 = registerFragment2.binding
                    if (fragmentRegisterBinding2 != null) {
                        fragmentRegisterBinding2.vLoading?.let { frameLayout2 ->
                            ViewUtils.hide(frameLayout2)
                        }
                    }
                    val activity = registerFragment2.activity
                    // The dialog is shown only when the fragment sits in an AuthorizationActivity,
                    // and it is stored in that activity's informationDialog.
                    val authorizationActivity =
                        if (activity is AuthorizationActivity) activity else null
                    if (authorizationActivity != null) {
                        val dialog = AccountCreatedDialog(authorizationActivity, ActionDispatcher(
                            authorizationActivity,
                            1
                        )::invoke)
                        authorizationActivity.informationDialog = dialog
                        dialog.show()
                    }
                }
            }

            else -> {
                val th = param as Throwable
                val registerView3 = presenter.view
                if (registerView3 != null) {
                    val baseFragment = registerView3 as RegisterFragment
                    val fragmentRegisterBinding3 = baseFragment.binding
                    if (fragmentRegisterBinding3 != null) {
                        fragmentRegisterBinding3.vLoading?.let { frameLayout3 ->
                            ViewUtils.hide(frameLayout3)
                        }
                    }
                    // Every failure shows the same generic message, whatever the throwable.
                    baseFragment.showErrorSnackbar(R.string.Home_Label_SomethingWentWrongVerbose)
                }
                th.message
            }
        }
    }
}
