package app.di

import app.badges.LanguageManager
import app.network.api.LessonsApi
import kd.a
import lesson.LessonViewModel

/**
 * The lesson player's view model, from the lessons API and LanguageManager; the second argument is
 * ignored.
 */
val LessonViewModelFactory = { scope: kd.e, _: hd.a_2 ->
    LessonViewModel(
        scope.a(null, LessonsApi::class, null),
        scope.a(null, LanguageManager::class, null),
    )
}
