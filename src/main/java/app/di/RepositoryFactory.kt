package app.di

import kd.a
import app.badges.UserManager
import app.network.api.AuthApi
import app.network.api.UsersApi
import profile.view.ProfileViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * A missing or mistyped binding makes its cast throw when the view model is built.
 */
val RepositoryFactory = { scope: Scope, _: ParametersHolder ->
    ProfileViewModel(
        scope.a(null, UsersApi::class, null) as UsersApi,
        scope.a(null, AuthApi::class, null) as AuthApi,
        scope.a(null, UserManager::class, null) as UserManager
    )
}
