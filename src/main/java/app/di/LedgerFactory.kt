/*
 * Builds a SocialSignInViewModel from six dependencies. Koin resolves each one from the scope by
 * the constructor parameter type at that position, and the passed parameters go unused.
 */
package app.di

import app.onboarding2.SocialSignInViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LedgerFactory : Function2<Scope, ParametersHolder, SocialSignInViewModel> {
    override fun invoke(
        scopeDsl: Scope,
        scopeInfo: ParametersHolder,
    ): SocialSignInViewModel =
        SocialSignInViewModel(
            scopeDsl.get(),
            scopeDsl.get(),
            scopeDsl.get(),
            scopeDsl.get(),
            scopeDsl.get(),
            scopeDsl.get(),
        )
}
