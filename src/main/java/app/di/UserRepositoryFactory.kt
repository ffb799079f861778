package app.di

import kd.a
import app.badges.UserManager
import app.flashcard.DataPresenter
import app.network.api.UsersApi
import com.solvedor.android.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * A missing or mistyped binding makes its cast throw when the presenter is built.
 */
val UserRepositoryFactory = { scope: Scope, _: ParametersHolder ->
    DataPresenter(
        scope.a(null, UsersApi::class, null) as UsersApi,
        scope.a(null, UserManager::class, null) as UserManager,
        scope.a(null, AppDatabase::class, null) as AppDatabase
    )
}
