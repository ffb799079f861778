package app.user

import app.badges.UserManager
import app.network.api.UsersApi

/** Built by app/di/ControllerFactory; no file calls a member. */
class UserController(private val userManager: UserManager, private val usersApi: UsersApi)
