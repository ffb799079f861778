/*
 * Handles taps on two login screen buttons, with the mode fixed by which constructor built the
 * listener. Mode 0 asks presenter.authService for a password reset for the typed e-mail. Mode 1
 * checks the e-mail and password fields and then logs in with a Basic authorization header. Both
 * build an RxJava chain and pass scheduling, subscription, success and error to LoginCallbacks
 * instances told apart by number. Each subscription is added to presenter.disposables.
 */
package app.login

import android.util.Patterns
import android.view.View
import com.solvedor.android.R
import com.solvedor.android.ui.authorization.login.LoginFragment
import app.databinding.FragmentLoginBinding
import io.reactivex.rxjava3.kotlin.addTo
import extensions.encodeBase64
import api.request.ResetPasswordRequest
import app.rx.wrap as applySchedulers
import extensions.hideKeyboard as hideSoftKeyboard

/**
 * Mode 0 requests a password reset for the entered e-mail, mode 1 validates the form and logs in.
 */
class LoginClickListener private constructor(
    val mode: Int,
    val fragment: LoginFragment,
    val binding: FragmentLoginBinding
) : View.OnClickListener {

    /**
     * Only the parameter order picks the mode: binding first gives mode 0 (reset), fragment first
     * gives mode 1 (login).
     */
    constructor(binding: FragmentLoginBinding, fragment: LoginFragment) : this(
        mode = 0,
        fragment = fragment,
        binding = binding
    )

    constructor(fragment: LoginFragment, binding: FragmentLoginBinding) : this(
        mode = 1,
        fragment = fragment,
        binding = binding
    )

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // An empty e-mail field does nothing and shows no error; in this mode the text is
                // neither trimmed nor checked for e-mail format.
                if (binding.emailEdit.text.toString().isNotEmpty()) {
                    val presenter = fragment.getPresenter()
                    val email = binding.emailEdit.text.toString()
                    // LoginCallbacks numbers 9, 10 and 11 handle the subscribe, success and error
                    // of the reset request.
                    presenter.authService.requestPasswordReset(ResetPasswordRequest(email)).applySchedulers()
                        .doOnSubscribe(LoginCallbacks(presenter, 9))
                        .subscribe(LoginCallbacks(presenter, 10), LoginCallbacks(presenter, 11))
                        .addTo(presenter.disposables)
                    return
                } else {
                    return
                }
            }
            else -> {
                fragment.hideSoftKeyboard()
                // Validation runs only while fragment.binding is non-null; when it is null both
                // checks are skipped and the login request below is still sent.
                fragment.binding?.let {
                    val emailLayout = it.emailLayout
                    // Old errors are cleared first so that a field corrected since the last tap
                    // loses its message.
                    emailLayout.error = null
                    val passwordLayout = it.passwordLayout
                    passwordLayout.error = null
                    val email = it.emailEdit.text.toString().trim()
                    // The e-mail is checked before the password, so at most one error appears per
                    // tap; an invalid e-mail returns before the password is read.
                    if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                        emailLayout.error = fragment.getString(R.string.Home_Error_InvalidEmailAddress)
                        return
                    }
                    // Any non-empty password passes here, and it is not trimmed.
                    if (it.passwordEdit.text.toString().isEmpty()) {
                        passwordLayout.error = fragment.getString(R.string.Home_Error_PasswordLength)
                        return
                    }
                }
                val presenter2 = fragment.getPresenter()
                // The e-mail sent is trimmed, the same way validation trimmed it, so surrounding
                // spaces are not sent.
                val email = binding.emailEdit.text.toString().trim()
                // The password is sent exactly as typed, spaces included.
                val password = binding.passwordEdit.text.toString()
                // HTTP Basic authentication header built from the entered credentials
                val authorization = "Basic " + "$email:$password".encodeBase64()
                val loginSingle = presenter2.authService.login(authorization)
                // LoginCallbacks number 0 is used twice, as the flatMap mapper on the login
                // response and as the doOnSubscribe action; numbers 1 and 2 take the final success
                // and error.
                val flatMapped = loginSingle.flatMap(LoginCallbacks(presenter2, 0))
                val scheduled = flatMapped.applySchedulers()
                scheduled.doOnSubscribe(LoginCallbacks(presenter2, 0))
                    .subscribe(LoginCallbacks(presenter2, 1), LoginCallbacks(presenter2, 2))
                    .addTo(presenter2.disposables)
                return
            }
        }
    }
}
