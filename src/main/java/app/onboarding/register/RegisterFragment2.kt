/*
 * Provides the register screen. Its base class inflates the layout through
 * RegisterBindingInflater, the presenter comes lazily from Koin, and listeners are wired once the
 * view exists. onCreate must run before any click or presenter event, because the listeners and
 * consumers reach the host activity through onboardingActivity.
 */
package app.onboarding.register

import android.os.Bundle
import android.view.View
import app.databinding.FragmentOnboardingRegisterBinding
import app.databinding.PrivacyTermsBinding
import app.listeners.ViewClickListener
import com.solvedor.android.ui.onboarding.OnboardingActivity
import org.koin.android.ext.android.inject
import ui.base.BasePresenter
import ui.base.PresenterFragment

class RegisterFragment2 : PresenterFragment<FragmentOnboardingRegisterBinding>(
  RegisterBindingInflater::inflate
), RegisterView {

  /**
   * Koin's inject is lazy, so the presenter is resolved on the first getPresenter call.
   */
  @get:JvmName("presenterLazy")
  val presenter: Lazy<RegisterPresenter> = inject()

  override fun getPresenter(): BasePresenter
    {
      return this.presenter.value
    }

  lateinit var onboardingActivity: OnboardingActivity

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // requireActivity throws if the fragment is not attached, and the cast fails unless the host
    // is an OnboardingActivity.
    this.onboardingActivity = requireActivity() as OnboardingActivity
  }

  override fun onResume() {
    super.onResume()
    // Runs on every resume, so returning to this screen logs it again.
    this.analytics.logScreenEvent("register_screen", RegisterFragment2::class.java.simpleName)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val binding: FragmentOnboardingRegisterBinding? = this.binding
    // With no binding, nothing is wired and every control stays inert.
    if (binding != null) {
      val registerListener = ViewClickListener(16, this, binding)
      binding.btRegister.setOnClickListener(registerListener)
      val privacy: PrivacyTermsBinding = binding.vFooterPrivacy
      privacy.termsView.setOnClickListener(RegisterClickListener(this, 0))
      privacy.privacyView.setOnClickListener(RegisterClickListener(this, 1))
      // Action 2 falls into the listener's default branch, which opens the login card.
      val loginListener = RegisterClickListener(this, 2)
      binding.llLogin.setOnClickListener(loginListener)
    }
  }

  companion object {
    const val NO_VALUE: Int = 0
  }
}
