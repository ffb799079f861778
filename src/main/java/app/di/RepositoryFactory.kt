package app.di

import kd.a
import app.badges.UserManager
import app.network.api.AuthApi
import app.network.api.UsersApi
import profile.view.ProfileViewModel

/**
 * A missing or mistyped binding makes its cast throw when the view model is built.
 */
val RepositoryFactory = { scope: kd.e, _: hd.a_2 ->
    ProfileViewModel(
        scope.a(null, UsersApi::class, null) as UsersApi,
        scope.a(null, AuthApi::class, null) as AuthApi,
        scope.a(null, UserManager::class, null) as UserManager
    )
}
