/*
 * Handles clicks on the profile screen. Mode 0 closes the activity. Any other mode asks the auth
 * service to resend the email confirmation for the current user. That request reports subscribe,
 * success and error to ProfileEventConsumer modes 3, 4 and 5, and its disposable joins the view
 * model's disposables.
 */
package profile.view

import android.view.View

import extensions.DisposableUtils

import com.solvedor.android.ui.profile.ProfileActivity

import utils.RxUtils

import api.request.ResendEmailConfirmationRequest


class ProfileClickListener(private val activity: ProfileActivity, private val mode: Int): View.OnClickListener {

    override fun onClick(view: View) {
        when(mode){
            0 -> {
                activity.finish()
            }
            else -> {
                (activity.presenter as ProfileViewModel).run {
                    val single = RxUtils.applySchedulers(authService.resendEmailConfirmation(
                            ResendEmailConfirmationRequest(userManager.getUserId())))
                        .doOnSubscribe(ProfileEventConsumer(this, 3))
                    val observer = single.subscribe(
                        ProfileEventConsumer(this, 4),
                        ProfileEventConsumer(this, 5)
                    )
                    DisposableUtils.addTo(observer, disposables)
                }
            }
        }
    }
}
