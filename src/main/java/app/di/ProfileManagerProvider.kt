/*
 * Koin provider that constructs a BadgeManager from the users and badges APIs, the user and
 * language managers, and the database. All five are resolved from the scope and passed in
 * constructor order.
 */
package app.di

import app.badges.BadgeManager
import app.badges.LanguageManager
import app.badges.UserManager
import app.network.api.BadgesApi
import app.network.api.UsersApi
import com.solvedor.android.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ProfileManagerProvider = { scope: Scope, _: ParametersHolder ->
    BadgeManager(
        scope.get<UsersApi>(UsersApi::class),
        scope.get<BadgesApi>(BadgesApi::class),
        scope.get<UserManager>(UserManager::class),
        scope.get<LanguageManager>(LanguageManager::class),
        scope.get<AppDatabase>(AppDatabase::class)
    )
}
