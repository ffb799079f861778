/*
 * A Koin definition that builds a ContentViewModel with no dependencies and ignores both scope and
 * parameters.
 */
package app.di

import app.content.ContentViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EmptyServiceFactory : Function2<Scope, ParametersHolder, ContentViewModel> {
    override fun invoke(
        scopeDsl: Scope,
        scopeInfo: ParametersHolder,
    ): ContentViewModel = ContentViewModel()
}
