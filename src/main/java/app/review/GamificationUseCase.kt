/*
 * Presenter that exposes the users API, user manager, badge manager and app database as public
 * properties, adding no behaviour.
 */
package app.review

import com.solvedor.android.AppDatabase
import app.badges.BadgeManager
import app.badges.UserManager
import app.network.api.UsersApi
import ui.base.BasePresenter

class GamificationUseCase(
    val usersService: UsersApi,
    val userManager: UserManager,
    val gamificationManager: BadgeManager,
    val appDatabase: AppDatabase
) : BasePresenter()
