package app.di

import kd.a
import app.badges.PreferencesManager
import app.flashcard.summary.SummaryViewModel
import app.network.api.UsersApi
import com.solvedor.android.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The order matches the SummaryViewModel constructor; each cast throws if the scope returns
 * another type.
 */
val DatabaseRepositoryFactory = { scope: Scope, _: ParametersHolder ->
    SummaryViewModel(
        scope.a(null, UsersApi::class, null) as UsersApi,
        scope.a(null, AppDatabase::class, null) as AppDatabase,
        scope.a(null, PreferencesManager::class, null) as PreferencesManager
    )
}
