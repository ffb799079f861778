/*
 * Koin definition lambda that builds a UserController from the UserManager and UsersApi resolved
 * in the scope.
 */
package app.di

import app.badges.UserManager
import app.network.api.UsersApi
import app.user.UserController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
/**
 * Parameters are ignored, and both dependencies must be registered in the scope.
 */
val ControllerFactory: Function2<Scope, ParametersHolder, UserController>
    get() =
        { scope, _ ->
            UserController(
                scope.get<UserManager>(UserManager::class),
                scope.get<UsersApi>(UsersApi::class),
            )
        }
