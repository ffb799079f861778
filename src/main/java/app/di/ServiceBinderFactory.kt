/*
 * Builds a DeleteAccountViewModel from two dependencies that Koin resolves by their constructor
 * parameter types. Parameters passed at lookup are unused.
 */
package app.di

import deleteaccount.DeleteAccountViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ServiceBinderFactory : Function2<Scope, ParametersHolder, DeleteAccountViewModel> {
    override fun invoke(
        scopeDsl: Scope,
        scopeInfo: ParametersHolder,
    ): DeleteAccountViewModel = DeleteAccountViewModel(scopeDsl.get(), scopeDsl.get())
}
