package app.di

import kd.a
import addflashcard.ui.FlashcardRepository
import app.badges.UserManager
import app.network.api.UploadApi
import app.network.api.UsersApi
import com.solvedor.android.AppDatabase
import hd.a_2
import kd.e

/**
 * Arguments are positional in FlashcardRepository constructor order; UsersApi and UploadApi must
 * both be resolvable from the scope.
 */
val ServiceFactory: Function2<e, a_2, FlashcardRepository>
    get() =
        { scope, _ ->
            FlashcardRepository(
                scope.a<UsersApi>(null, UsersApi::class, null),
                scope.a<UploadApi>(null, UploadApi::class, null),
                scope.a<UserManager>(null, UserManager::class, null),
                scope.a<AppDatabase>(null, AppDatabase::class, null),
            )
        }
