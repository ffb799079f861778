package app.di

import kd.a
import app.badges.UserManager
import app.network.api.UsersApi
import app.user.UserController
import hd.a_2
import kd.e

/**
 * Positional arguments: UserManager first, then UsersApi, matching UserController's constructor.
 */
val ControllerFactory: Function2<e, a_2, UserController>
    get() =
        { scope, _ ->
            UserController(
                scope.a<UserManager>(null, UserManager::class, null),
                scope.a<UsersApi>(null, UsersApi::class, null),
            )
        }
