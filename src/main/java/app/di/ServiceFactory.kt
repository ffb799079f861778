/*
 * Builds a FlashcardRepository from the users and upload APIs, the UserManager and the Room
 * AppDatabase, all resolved from the scope.
 */
package app.di

import addflashcard.ui.FlashcardRepository
import app.badges.UserManager
import app.network.api.UploadApi
import app.network.api.UsersApi
import com.solvedor.android.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
/**
 * Argument order must match the FlashcardRepository constructor: UsersApi, UploadApi, UserManager,
 * AppDatabase; parameters are ignored.
 */
val ServiceFactory: Function2<Scope, ParametersHolder, FlashcardRepository>
    get() =
        { scope, _ ->
            FlashcardRepository(
                scope.get<UsersApi>(UsersApi::class),
                scope.get<UploadApi>(UploadApi::class),
                scope.get<UserManager>(UserManager::class),
                scope.get<AppDatabase>(AppDatabase::class),
            )
        }
