/*
 * Handles the stages of the account deletion request as RxJava consumers, and the id chooses the
 * stage. Loading hides the content and shows the progress bar. Success sets a logged-out fragment
 * result and navigates up. Any other id treats the input as an error. Every branch skips its view
 * work when the view is null.
 */
package deleteaccount

import android.os.Bundle
import android.widget.ProgressBar
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import com.solvedor.android.R
import com.solvedor.android.databinding.FragmentSettingsDeleteAccountBinding
import com.solvedor.android.ui.settings.account.SettingsDeleteAccountFragment
import extensions.hide
import extensions.show
import io.reactivex.rxjava3.functions.Consumer

class DeleteAccountCallback(
    val viewModel: DeleteAccountViewModel,
    val id: Int
) : Consumer<Any> {
    override fun accept(response: Any) {
        when (id) {
            LOADING -> {
                val view = viewModel.view as SettingsDeleteAccountFragment?
                if (view != null) {
                    val binding =
                        view.binding as FragmentSettingsDeleteAccountBinding?
                    if (binding != null) {
                        val content = binding.llContent
                        content.hide()
                        // The progress bar comes from the included loading layout binding and is
                        // cast to ProgressBar before it is shown.
                        val progressBar = binding.vLoading.pbLoading as ProgressBar
                        progressBar.show()
                    }
                }
            }
            WITH_RESPONSE -> {
                val view = viewModel.view
                if (view != null) {
                    val deleteFragment = view as SettingsDeleteAccountFragment
                    deleteFragment.hideLoading()
                    val bundle = Bundle()
                    // Sets the request-log-out fragment result with the logged-out flag before
                    // navigating up, so a listener on that key receives it.
                    bundle.putSerializable("key-is-logged-out", true)
                    deleteFragment.setFragmentResult("request-log-out", bundle)
                    deleteFragment.findNavController().navigateUp()
                }
            }
            else -> {
                // WITH_ERROR has no branch of its own and lands here, as does any unknown id; the
                // input must be a Throwable.
                val throwable = response as Throwable
                val view = viewModel.view as SettingsDeleteAccountFragment?
                if (view != null) {
                    view.hideLoading()
                    view.showErrorSnackbar(R.string.Home_Label_SomethingWentWrongVerbose)
                }
                throwable.message
            }
        }
    }

    companion object {
        const val LOADING = 0
        const val WITH_RESPONSE = 1
        const val WITH_ERROR = 2
    }
}
