/*
 * Assembles a UserSettingsUseCase from three scope dependencies, passed in constructor order:
 * UsersApi, UserManager, PreferencesManager.
 */
package app.di

import app.badges.PreferencesManager
import app.badges.UserManager
import app.navigation2.UserSettingsUseCase
import app.network.api.UsersApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
/**
 * Parameters are never read, and each call of the lambda constructs a new use case.
 */
val RepositoryFactory2: Function2<Scope, ParametersHolder, UserSettingsUseCase>
    get() =
        { scope, _ ->
            UserSettingsUseCase(
                scope.get<UsersApi>(UsersApi::class),
                scope.get<UserManager>(UserManager::class),
                scope.get<PreferencesManager>(PreferencesManager::class),
            )
        }
