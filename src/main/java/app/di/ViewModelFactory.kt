/*
 * Builds a LessonsSyncPresenter from eight scope dependencies: the flashcard, users and lessons
 * APIs, the Room database and four managers. All eight must be resolvable in the same scope before
 * the lambda runs.
 */
package app.di

import app.badges.BadgeManager
import app.badges.LanguageManager
import app.badges.PreferencesManager
import app.badges.UserManager
import app.home2.LessonsSyncPresenter
import app.network.api.FlashcardApi
import app.network.api.LessonsApi
import app.network.api.UsersApi
import com.solvedor.android.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
/**
 * A missing definition makes the whole construction fail. Parameters are never read, and new
 * dependencies must keep the constructor's positional order.
 */
val ViewModelFactory: Function2<Scope, ParametersHolder, LessonsSyncPresenter>
    get() =
        { scope, _ ->
            LessonsSyncPresenter(
                scope.get<FlashcardApi>(FlashcardApi::class),
                scope.get<UsersApi>(UsersApi::class),
                scope.get<LessonsApi>(LessonsApi::class),
                scope.get<AppDatabase>(AppDatabase::class),
                scope.get<UserManager>(UserManager::class),
                scope.get<BadgeManager>(BadgeManager::class),
                scope.get<LanguageManager>(LanguageManager::class),
                scope.get<PreferencesManager>(PreferencesManager::class),
            )
        }
