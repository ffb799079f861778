package settingslogout

import app.badges.UserManager
import ui.base.BasePresenter

/**
 * Signs the user out: UserManager drops the stored id, tokens, login type and e-mail.
 */
class SettingsLogOutPresenter(val userManager: UserManager) : BasePresenter() {
    fun logOut() {
        userManager.logout()
    }
}
