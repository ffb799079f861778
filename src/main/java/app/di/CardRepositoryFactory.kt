package app.di

import kd.a
import app.api.CardApi
import app.api.StudyApi
import app.badges.PreferencesManager
import app.badges.ProgressTracker
import app.card.CardRepository
import com.solvedor.android.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolves five dependencies from scope in constructor order. Each cast throws ClassCastException
 * if a binding yields another type.
 */
val CardRepositoryFactory = { scope: Scope, _: ParametersHolder ->
    CardRepository(
        scope.a(null, CardApi::class, null) as CardApi,
        scope.a(null, StudyApi::class, null) as StudyApi,
        scope.a(null, ProgressTracker::class, null) as ProgressTracker,
        scope.a(null, AppDatabase::class, null) as AppDatabase,
        scope.a(null, PreferencesManager::class, null) as PreferencesManager,
    )
}
