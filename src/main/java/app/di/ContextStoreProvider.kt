package app.di

import app.badges.ContextHolder
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The holder wraps whatever androidContext returns for this scope.
 */
val ContextStoreProvider = { scope: Scope, _: ParametersHolder ->
    ContextHolder(scope.androidContext())
}
