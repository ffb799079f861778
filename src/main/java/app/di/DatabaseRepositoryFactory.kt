/*
 * Koin factory that builds a SummaryViewModel from the UsersApi, AppDatabase and
 * PreferencesManager looked up in the scope.
 */
package app.di

import app.badges.PreferencesManager
import app.flashcard.summary.SummaryViewModel
import app.network.api.UsersApi
import com.solvedor.android.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The arguments are positional and follow the constructor's order. Parameters are ignored.
 */
val DatabaseRepositoryFactory = { scope: Scope, _: ParametersHolder ->
    SummaryViewModel(
        scope.get<UsersApi>(UsersApi::class),
        scope.get<AppDatabase>(AppDatabase::class),
        scope.get<PreferencesManager>(PreferencesManager::class)
    )
}
