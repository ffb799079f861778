/*
 * Koin definition that resolves StudyApi, ProgressTracker and AccountManager from the scope and
 * passes them to StudyRepository in that order, ignoring its parameters.
 */
package app.di

import app.api.StudyApi
import app.badges.AccountManager
import app.badges.ProgressTracker
import app.study.StudyRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val StudyRepositoryFactory = { scope: Scope, _: ParametersHolder ->
    StudyRepository(
        scope.get<StudyApi>(StudyApi::class),
        scope.get<ProgressTracker>(ProgressTracker::class),
        scope.get<AccountManager>(AccountManager::class)
    )
}
