/*
 * Receives Rx events for the profile screen, and its mode decides how accept reads the argument.
 * Modes 0 and 3 take the Disposable from doOnSubscribe and show the progress bar. Mode 1 takes a
 * UserResponse, caches the login type, email and confirmation flag in preferences, marks the
 * session synced and redraws the profile. Mode 4 takes the resend result and shows a toast. Every
 * other mode treats the value as a Throwable. UI work runs only while the view model still holds a
 * view, which must be a ProfileActivity.
 */
package profile.view

import android.widget.Toast

import com.solvedor.android.R
import com.solvedor.android.network.response.UserResponse
import com.solvedor.android.ui.profile.ProfileActivity

import databinding.ActivityProfileBinding

import views.ViewUtils

import nd.ActionResult
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class ProfileEventConsumer(private val viewModel: ProfileViewModel, private val mode: Int): Consumer<Any> {

    private fun showLoading(disposable: Disposable) {
        when(mode) {
            0 -> {
                (viewModel.view as ProfileView?)?.let {
                    ViewUtils.show(((it as ProfileActivity).binding as ActivityProfileBinding).layout.pbLoading)
                }
            }
            else -> {
                (viewModel.view as ProfileView?)?.let {
                    ViewUtils.show(((it as ProfileActivity).binding as ActivityProfileBinding).layout.pbLoading)
                }
            }
        }
    }

    override fun accept(o: Any) {
        when(mode) {
            0 -> { showLoading(o as Disposable) }
            1 -> {
                with(o as UserResponse) {
                    val preferences = viewModel.userManager.preferences
                    preferences.putString2("key-login-type", loginType.name)
                    preferences.putString2("key-email", email)
                    preferences.putBoolean2("key-email-confirmed", confirmed)
                    // The session is flagged as synced only after all three preference values are
                    // written.
                    viewModel.userManager.sessionSynced = true
                }

                (viewModel.view as ProfileView?)?.let {
                    val activity = it as ProfileActivity
                    activity.populateProfile()
                    activity.hideLoading()
                }
            }
            3 -> { showLoading(o as Disposable) }
            4 -> {
                o as ActionResult<*>
                (viewModel.view as ProfileView?)?.let {
                    val activity = it as ProfileActivity
                    // The toast uses the activity as its context, so it appears only while a view
                    // is attached.
                    Toast.makeText(activity, R.string.Home_Label_EmailConfirmationSent, Toast.LENGTH_SHORT)
                        .show()
                    activity.hideLoading()
                }
            }
            else -> handleError(o as Throwable)
        }
    }

    /**
     * Mode 2 still calls populateProfile before hiding the loader, as the mode 1 success path
     * does. Other modes only hide the loader.
     */
    private fun handleError(error: Throwable) {
        when(mode) {
            2 -> {
                (viewModel.view as ProfileView?)?.let {
                    val activity = it as ProfileActivity
                    activity.populateProfile()
                    activity.hideLoading()
                }
                error.message
            }
            else -> {
                (viewModel.view as ProfileView?)?.let {
                    (it as ProfileActivity).hideLoading()
                }
                error.message
            }
        }
    }
}
