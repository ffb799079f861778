/*
 * Koin factory that creates a BillingPresenter from the scope's BillingManager, UsersApi and
 * UserManager, in that order. The parameters holder is unused.
 */
package app.di

import app.badges.BillingManager
import app.badges.UserManager
import app.network.api.UsersApi
import c2.BillingPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ProfileRepositoryFactory = { scope: Scope, _: ParametersHolder ->
    BillingPresenter(
        scope.get<BillingManager>(BillingManager::class),
        scope.get<UsersApi>(UsersApi::class),
        scope.get<UserManager>(UserManager::class)
    )
}
