/*
 * Koin definition that ignores its parameters, resolves five dependencies from the scope in the
 * shown order and passes them to a new CardRepository.
 */
package app.di

import app.api.CardApi
import app.api.StudyApi
import app.badges.PreferencesManager
import app.badges.ProgressTracker
import app.card.CardRepository
import com.solvedor.android.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val CardRepositoryFactory = { scope: Scope, _: ParametersHolder ->
    CardRepository(
        scope.get<CardApi>(CardApi::class),
        scope.get<StudyApi>(StudyApi::class),
        scope.get<ProgressTracker>(ProgressTracker::class),
        scope.get<AppDatabase>(AppDatabase::class),
        scope.get<PreferencesManager>(PreferencesManager::class),
    )
}
