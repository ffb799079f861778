package app.di

import kd.a
import app.badges.BillingManager
import app.badges.UserManager
import app.network.api.UsersApi
import c2.BillingPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * BillingManager comes first, matching BillingPresenter's parameter order; casts throw on mistyped
 * bindings.
 */
val ProfileRepositoryFactory = { scope: Scope, _: ParametersHolder ->
    BillingPresenter(
        scope.a(null, BillingManager::class, null) as BillingManager,
        scope.a(null, UsersApi::class, null) as UsersApi,
        scope.a(null, UserManager::class, null) as UserManager
    )
}
