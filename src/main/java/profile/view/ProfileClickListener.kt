package profile.view

import android.view.View

import extensions.DisposableUtils

import com.solvedor.android.ui.profile.ProfileActivity

import rx.SingleSource

import utils.RxUtils

import api.request.ResendEmailConfirmationRequest

import single.MappedObservable

import observers.ConsumerObserver

/**
 * Mode 0 closes the profile screen; any other mode resends the email confirmation for the
 * signed-in user.
 */
class ProfileClickListener(private val activity: ProfileActivity, private val mode: Int): View.OnClickListener {

    override fun onClick(view: View) {
        when(mode){
            0 -> {
                activity.finish()
            }
            else -> {
                activity.presenter.value.run {
                    // On subscribe the loading bar shows (consumer mode 3); success shows a toast
                    // (4), and an error hides the loading bar (5).
                    val single: SingleSource<*> = MappedObservable(
                        RxUtils.applySchedulers(authService.resendEmailConfirmation(
                            ResendEmailConfirmationRequest(userManager.getUserId()))),
                        ProfileEventConsumer(this, 3),
                        2
                    )
                    val observer = ConsumerObserver(
                        0,
                        ProfileEventConsumer(this, 4),
                        ProfileEventConsumer(this, 5)
                    )
                    single.subscribe(observer)
                    DisposableUtils.addTo(observer, disposables)
                }
            }
        }
    }
}
