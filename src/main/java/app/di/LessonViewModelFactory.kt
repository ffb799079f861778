package app.di

import app.badges.LanguageManager
import app.network.api.LessonsApi
import lesson.LessonViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The lesson player's view model, from the lessons API and LanguageManager; the second argument is
 * ignored.
 */
val LessonViewModelFactory = { scope: Scope, _: ParametersHolder ->
    LessonViewModel(
        scope.get<LessonsApi>(LessonsApi::class),
        scope.get<LanguageManager>(LanguageManager::class),
    )
}
