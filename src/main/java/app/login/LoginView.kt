package app.login

import ui.base.BaseView

/**
 * The log-in screen as LoginCallbacks drive it: progress while a request runs, and success once
 * the user is signed in.
 */
interface LoginView : BaseView {
    fun onLoginSuccess()
    fun showProgress()
    fun hideProgress()
}
