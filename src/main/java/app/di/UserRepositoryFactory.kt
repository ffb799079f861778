/*
 * Koin factory that creates a DataPresenter from UsersApi, UserManager and AppDatabase resolved
 * from the scope. They are passed positionally in that order, and the parameters are ignored.
 */
package app.di

import app.badges.UserManager
import app.flashcard.DataPresenter
import app.network.api.UsersApi
import com.solvedor.android.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val UserRepositoryFactory = { scope: Scope, _: ParametersHolder ->
    DataPresenter(
        scope.get<UsersApi>(UsersApi::class),
        scope.get<UserManager>(UserManager::class),
        scope.get<AppDatabase>(AppDatabase::class)
    )
}
