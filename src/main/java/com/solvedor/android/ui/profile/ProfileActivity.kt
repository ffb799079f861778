/*
 * A profile screen that fills its views from values stored in preferences. On each resume it logs
 * a screen event and checks the stored email-confirmed flag. If the flag is false, it first
 * reloads the user through the view model's users service; event consumers handle the subscribe,
 * success and error steps. That subscription is added to the view model's disposables. If the flag
 * is true, it draws the profile at once. The view model also serves as the presenter.
 * populateProfile shows the resend-confirmation action only while the email is unconfirmed.
 */
package com.solvedor.android.ui.profile

import account.ProfileView
import profile.view.ProfileClickListener
import profile.view.ProfileEventConsumer
import profile.view.ProfileViewModel
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import ui.base.BasePresenter
import ui.base.PresenterActivity
import com.solvedor.android.R
import app.badges.PreferencesManager as Preferences
import databinding.ActivityProfileBinding
import disposables.DisposableUtils
import org.koin.android.ext.android.get
import schedulers.RxUtils
import util.ViewUtils

class ProfileActivity : PresenterActivity(0), ProfileView {

    private val viewModel: ProfileViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ProfileViewModel>() }
    private val preferences: Preferences by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<Preferences>() }

    override fun onResume() {
        super.onResume()
        navigator.logScreenEvent(PROFILE_SCREEN_EVENT, ProfileActivity::class.java.simpleName)
        // The flag is checked again on every resume. Once it is stored as true, returning to this
        // screen skips the network reload.
        val emailConfirmed = preferences.getBoolean("key-email-confirmed", false)
        if (!emailConfirmed) {
            // reload the user before the profile is shown
            val model = viewModel
            val userId = model.userManager.getUserId()
            val request = RxUtils.applySchedulers(model.usersService.getUser(userId))
            // Loading shows on subscribe. A loaded user is stored before the profile is drawn; a
            // failed load draws it from the stored values.
            val source = request.doOnSubscribe(ProfileEventConsumer(model, 0))
            val observer = source.subscribe(ProfileEventConsumer(model, 1), ProfileEventConsumer(model, 2))
            // Adding the subscription to the view model's disposables ties the request's lifetime
            // to that collection.
            DisposableUtils.addTo(observer, model.disposables)
        } else {
            populateProfile()
        }
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ViewBinding {
        return ActivityProfileBinding.inflate(layoutInflater)
    }

    override val presenter: BasePresenter
        get() = viewModel

    /**
     * hide loading view only
     */
    fun hideLoading(): Unit? {
        with(binding as ActivityProfileBinding) {
            ViewUtils.hide(vLoading.pbLoading)
        }
        return Unit
    }

    fun populateProfile() {
        with(binding as ActivityProfileBinding) {
            ViewUtils.show(svProfile)
            tbProfile.apply {
                setTitle(R.string.Settings_Label_Profile)
                setNavigationOnClickListener { finish() }
            }
            // A missing login type or email shows as empty text.
            val loginType = preferences.getString("key-login-type", "")
            tvLoginType.text = loginType
            val email = preferences.getString("key-email", "")
            tvEmail.text = email
            val emailConfirmed = preferences.getBoolean("key-email-confirmed", false)
            // Both email-confirmation views are hidden or shown together, based on the same stored
            // flag.
            if (emailConfirmed) {
                ViewUtils.hide(tvEmailNotConfirmed)
                ViewUtils.hide(tvResendConfirmationEmail)
            } else {
                ViewUtils.show(tvEmailNotConfirmed)
                ViewUtils.show(tvResendConfirmationEmail)
                // The resend listener is attached only in this unconfirmed branch. A screen drawn
                // while the email is confirmed has no resend action.
                tvResendConfirmationEmail.setOnClickListener(ProfileClickListener(this@ProfileActivity, 1))
            }
        }
    }

    companion object {
        const val PROFILE_SCREEN_EVENT = "settings_profile_screen"
    }
}
