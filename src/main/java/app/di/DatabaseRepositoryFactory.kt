package app.di

import kd.a
import app.badges.PreferencesManager
import app.flashcard.summary.SummaryViewModel
import app.network.api.UsersApi
import com.solvedor.android.AppDatabase

/**
 * The order matches the SummaryViewModel constructor; each cast throws if the scope returns
 * another type.
 */
val DatabaseRepositoryFactory = { scope: kd.e, _: hd.a_2 ->
    SummaryViewModel(
        scope.a(null, UsersApi::class, null) as UsersApi,
        scope.a(null, AppDatabase::class, null) as AppDatabase,
        scope.a(null, PreferencesManager::class, null) as PreferencesManager
    )
}
