package app.di

import app.badges.ContextHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The holder wraps whatever p8.b_2.a returns for this scope.
 */
val ContextStoreProvider = { scope: Scope, _: ParametersHolder ->
    ContextHolder(p8.b_2.a(scope))
}
