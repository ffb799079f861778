package app.di

import kd.a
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
 * Arguments are positional and must follow LessonsSyncPresenter constructor order. All eight
 * dependencies, including AppDatabase and three Api services, must be resolvable from the scope
 * when this runs.
 */
val ViewModelFactory: Function2<Scope, ParametersHolder, LessonsSyncPresenter>
    get() =
        { scope, _ ->
            LessonsSyncPresenter(
                scope.a<FlashcardApi>(null, FlashcardApi::class, null),
                scope.a<UsersApi>(null, UsersApi::class, null),
                scope.a<LessonsApi>(null, LessonsApi::class, null),
                scope.a<AppDatabase>(null, AppDatabase::class, null),
                scope.a<UserManager>(null, UserManager::class, null),
                scope.a<BadgeManager>(null, BadgeManager::class, null),
                scope.a<LanguageManager>(null, LanguageManager::class, null),
                scope.a<PreferencesManager>(null, PreferencesManager::class, null),
            )
        }
