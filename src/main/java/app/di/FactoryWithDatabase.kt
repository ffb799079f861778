/*
 * Assembles a GamificationUseCase from the container's UsersApi, UserManager, BadgeManager and
 * AppDatabase, resolved in argument order.
 */
package app.di

import app.network.api.UsersApi
import com.solvedor.android.AppDatabase
import app.badges.BadgeManager
import manager.UserManager
import org.koin.core.definition.Definition
import app.review.GamificationUseCase

val factoryWithDatabase: Definition<GamificationUseCase> = {
    GamificationUseCase(get<UsersApi>(), get<UserManager>(), get<BadgeManager>(), get<AppDatabase>())
}
