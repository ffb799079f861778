/*
 * Bundles the users API, user manager and database as public properties of a BasePresenter
 * subclass.
 */
package app.flashcard

import com.solvedor.android.AppDatabase
import app.badges.UserManager
import app.network.api.UsersApi
import ui.base.BasePresenter

class DataPresenter(val usersService: UsersApi, val userManager: UserManager, val database: AppDatabase) : BasePresenter()
