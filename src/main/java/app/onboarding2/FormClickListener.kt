/*
 * Serves two login-form buttons, with the mode chosen by which public constructor built it:
 * password reset and e-mail/password log-in. Both modes call the view model's auth service, apply
 * schedulers and add the subscription to the view model's disposables, so they share its lifetime.
 * Log-in first checks the fields, then sends Basic credentials. It then pipes the result through
 * three flatMap steps built from the onboarding activity's goal, motivations and daily goal before
 * the final consumers.
 */
package app.onboarding2

import android.util.Patterns
import android.view.View
import api.request.LanguageKnowledge
import api.request.ResetPasswordRequest
import app.databinding.FragmentOnboardingLoginBinding
import app.rx.wrap as applySchedulers
import extensions.hideKeyboard
import io.reactivex.rxjava3.kotlin.addTo
import extensions.encodeBase64
import app.onboarding2.AuthCallbacks as SignInCallback
import app.onboarding2.DailyGoalMapper as DailyGoalCallback
import app.onboarding2.MotivationsMapper as MotivationsCallback
import app.onboarding2.OnboardingSaveMapper as LanguageKnowledgeCallback
import com.solvedor.android.R

// Mode 0 handles the "forgot password" link, mode 1 the log-in button.
class FormClickListener private constructor(
    private val mode: Int,
    private val fragment: LoginFragment2,
    private val binding: FragmentOnboardingLoginBinding
) : View.OnClickListener {

    /**
     * Only argument order separates the two constructors, so swapping binding and fragment at a
     * call site swaps reset and log-in.
     */
    constructor(binding: FragmentOnboardingLoginBinding, fragment: LoginFragment2) : this(0, fragment, binding)
    constructor(fragment: LoginFragment2, binding: FragmentOnboardingLoginBinding) : this(1, fragment, binding)

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val email = binding.tietEmail.text.toString()
                // The check uses the untrimmed text, so only a truly empty field is skipped, and
                // no error is shown.
                if (email.isNotEmpty()) {
                    val viewModel = fragment.viewModel
                    val request = ResetPasswordRequest(binding.tietEmail.text.toString())
                    // The subscribe hook, the success consumer and the error consumer each get
                    // their own SignInCallback, told apart only by the number passed with the view
                    // model.
                    viewModel.authService.requestPasswordReset(request)
                        .applySchedulers()
                        .doOnSubscribe(SignInCallback(viewModel, 9))
                        .subscribe(SignInCallback(viewModel, 10), SignInCallback(viewModel, 11))
                        .addTo(viewModel.disposables)
                }
            }
            1 -> {
                fragment.hideKeyboard()
                // When the fragment's binding is null, all validation is skipped and the request
                // below still runs, using this listener's own binding.
                val fragmentBinding = fragment.binding
                if (fragmentBinding != null) {
                    val tilEmail = fragmentBinding.tilEmail
                    tilEmail.error = null
                    val tilPassword = fragmentBinding.tilPassword
                    tilPassword.error = null
                    // Validation checks the trimmed address; the credentials below are built from
                    // the trimmed text too.
                    val trimmedEmail = fragmentBinding.tietEmail.text.toString().trim()
                    if (trimmedEmail.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(trimmedEmail).matches()) {
                        tilEmail.error = fragment.getString(R.string.Home_Error_InvalidEmailAddress)
                        return
                    }
                    // Only emptiness is checked, so any non-empty password proceeds.
                    if (fragmentBinding.tietPassword.text.toString().isEmpty()) {
                        tilPassword.error = fragment.getString(R.string.Home_Error_PasswordLength)
                        return
                    }
                }
                val viewModel = fragment.viewModel
                val email = binding.tietEmail.text.toString().trim()
                val password = binding.tietPassword.text.toString()
                val onboardingActivity = fragment.onboardingActivity
                // With no knowledge chosen, level 0 is sent.
                val languageKnowledge = LanguageKnowledge(onboardingActivity.selectedGoal ?: 0)
                val motivations = onboardingActivity.selectedItems
                val dailyGoal = onboardingActivity.getDailyGoalSetting()
                // The header is "Basic " plus the Base64 of "email:password", and the password is
                // not trimmed. The first flatMap runs before applySchedulers, while doOnSubscribe
                // and the three onboarding flatMaps come after it. An error at any step skips the
                // later ones and reaches the error consumer.
                viewModel.authService.login("Basic " + "$email:$password".encodeBase64())
                    .flatMap(SignInCallback(viewModel, 0))
                    .applySchedulers()
                    .doOnSubscribe(SignInCallback(viewModel, 0))
                    .flatMap(LanguageKnowledgeCallback(viewModel, languageKnowledge, 0))
                    .flatMap(MotivationsCallback(viewModel, motivations, 0))
                    .flatMap(DailyGoalCallback(viewModel, dailyGoal, 0))
                    .subscribe(SignInCallback(viewModel, 1), SignInCallback(viewModel, 2))
                    .addTo(viewModel.disposables)
            }
        }
    }
}
