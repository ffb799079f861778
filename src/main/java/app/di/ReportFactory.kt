/*
 * Builds a RegisterPresenter from four dependencies, each resolved from the scope by the type of
 * its constructor position. Resolution fails if any of those types is unregistered.
 */
package app.di

import app.onboarding.register.RegisterPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReportFactory : Function2<Scope, ParametersHolder, RegisterPresenter> {
    override fun invoke(
        scopeDsl: Scope,
        scopeInfo: ParametersHolder,
    ): RegisterPresenter =
        RegisterPresenter(
            scopeDsl.get(),
            scopeDsl.get(),
            scopeDsl.get(),
            scopeDsl.get(),
        )
}
