package app.di

import kd.a
import app.api.StudyApi
import app.badges.AccountManager
import app.badges.ProgressTracker
import app.study.StudyRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Arguments follow StudyRepository's constructor order: StudyApi, then ProgressTracker, then
 * AccountManager.
 */
val StudyRepositoryFactory = { scope: Scope, _: ParametersHolder ->
    StudyRepository(
        scope.a(null, StudyApi::class, null) as StudyApi,
        scope.a(null, ProgressTracker::class, null) as ProgressTracker,
        scope.a(null, AccountManager::class, null) as AccountManager
    )
}
