package app.di

import kd.a
import addflashcard.ui.FlashcardRepository
import app.badges.UserManager
import app.network.api.UploadApi
import app.network.api.UsersApi
import com.solvedor.android.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
/**
 * Arguments are positional in FlashcardRepository constructor order; UsersApi and UploadApi must
 * both be resolvable from the scope.
 */
val ServiceFactory: Function2<Scope, ParametersHolder, FlashcardRepository>
    get() =
        { scope, _ ->
            FlashcardRepository(
                scope.a<UsersApi>(null, UsersApi::class, null),
                scope.a<UploadApi>(null, UploadApi::class, null),
                scope.a<UserManager>(null, UserManager::class, null),
                scope.a<AppDatabase>(null, AppDatabase::class, null),
            )
        }
