/*
 * Carries the users API, user manager and language manager on a BasePresenter, with no methods of
 * its own.
 */
package app.register

import app.badges.LanguageManager
import app.badges.UserManager
import app.network.api.UsersApi
import ui.base.BasePresenter

@Suppress("IMPERATIVE_VAR_OR_VAL")
class RegisterPresenter(
    val usersService: UsersApi,
    val userManager: UserManager,
    val languageManager: LanguageManager
) : BasePresenter()
