/*
 * A Koin definition that builds a WikiViewModel with no dependencies and ignores both scope and
 * parameters.
 */
package app.di

import app.exercises.WikiViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EmptyFactory : Function2<Scope, ParametersHolder, WikiViewModel> {
    override fun invoke(
        scopeDsl: Scope,
        scopeInfo: ParametersHolder,
    ): WikiViewModel = WikiViewModel()
}
