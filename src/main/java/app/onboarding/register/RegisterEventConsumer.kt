/*
 * Applies one registration stream outcome to the fragment, chosen by the action number: the loader
 * is shown, hidden with the pager moved on, or hidden with an error snackbar. When the presenter
 * has no view, nothing visible happens.
 */
package app.onboarding.register

import app.databinding.OnboardingBinding
import app.views.ViewUtils
import com.solvedor.android.R
import com.solvedor.android.ui.onboarding.card.OnboardingCard
import io.reactivex.rxjava3.functions.Consumer

/** Reacts to the registration flow: 0 shows the loader, 1 moves on after success, anything else reports an error. */
class RegisterEventConsumer(
  val presenter: RegisterPresenter,
  val action: Int
) : Consumer<Any> {
  override fun accept(`object`: Any) {
    val selectedAction: Int = action
    when (selectedAction) {
      // The emitted object is ignored for 0 and 1; only the error branch reads it.
      0 -> {
        val view = presenter.view as RegisterView?
        if (view != null) {
          (view as RegisterFragment2).binding?.vLoading?.let { ViewUtils.show(it) }
        }
      }
      1 -> {
        val view = presenter.view as RegisterView?
        if (view != null) {
          val fragment = view as RegisterFragment2
          fragment.binding?.vLoading?.let { ViewUtils.hide(it) }
          (fragment.onboardingActivity.binding as OnboardingBinding).viewPager
              .setCurrentItem(OnboardingCard.START_JOURNEY.position)
        }
      }
      else -> {
        // This cast runs before the view check, so a value that is not a Throwable throws here
        // even when no view is attached.
        val throwable: Throwable = `object` as Throwable
        val view = presenter.view as RegisterView?
        if (view != null) {
          val fragment = view as RegisterFragment2
          fragment.binding?.vLoading?.let { ViewUtils.hide(it) }
          fragment.showErrorSnackbar(R.string.Home_Label_SomethingWentWrongVerbose)
        }
        throwable.message
      }
    }
  }
}
