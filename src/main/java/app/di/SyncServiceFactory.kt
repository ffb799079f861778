/*
 * Builds a SessionViewModel from six scope-resolved dependencies, each typed by its constructor
 * position. Lookup fails if any of those types has no registered definition.
 */
package app.di

import app.onboarding.SessionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SyncServiceFactory : Function2<Scope, ParametersHolder, SessionViewModel> {
    override fun invoke(
        scopeDsl: Scope,
        scopeInfo: ParametersHolder,
    ): SessionViewModel =
        SessionViewModel(
            scopeDsl.get(),
            scopeDsl.get(),
            scopeDsl.get(),
            scopeDsl.get(),
            scopeDsl.get(),
            scopeDsl.get(),
        )
}
