/*
 * Koin factory that builds ProfileViewModel from the users and auth APIs and the user manager,
 * each looked up in the scope. Parameters are ignored.
 */
package app.di

import app.badges.UserManager
import app.network.api.AuthApi
import app.network.api.UsersApi
import profile.view.ProfileViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val RepositoryFactory = { scope: Scope, _: ParametersHolder ->
    ProfileViewModel(
        scope.get<UsersApi>(UsersApi::class),
        scope.get<AuthApi>(AuthApi::class),
        scope.get<UserManager>(UserManager::class)
    )
}
