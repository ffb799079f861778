/*
 * Presenter that exposes the users API, user manager and preferences manager as properties, with
 * no methods.
 */
package app.navigation2

import app.badges.PreferencesManager
import app.badges.UserManager
import app.network.api.UsersApi
import ui.base.BasePresenter

class UserSettingsUseCase(
    val usersService: UsersApi,
    val userManager: UserManager,
    val preferencesManager: PreferencesManager
) : BasePresenter()
