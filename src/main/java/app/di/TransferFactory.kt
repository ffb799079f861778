/*
 * Builds a DictionaryViewModel from two dependencies that Koin resolves by their constructor
 * parameter types, ignoring any parameters passed at lookup.
 */
package app.di

import app.settings.dictionary.DictionaryViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TransferFactory : Function2<Scope, ParametersHolder, DictionaryViewModel> {
    override fun invoke(
        scopeDsl: Scope,
        scopeInfo: ParametersHolder,
    ): DictionaryViewModel = DictionaryViewModel(scopeDsl.get(), scopeDsl.get())
}
