/*
 * Builds a ProblemService from three dependencies, each resolved from the Koin scope by its
 * constructor parameter type. Passed parameters are ignored.
 */
package app.di

import app.problem.ProblemService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileFactory : Function2<Scope, ParametersHolder, ProblemService> {
    override fun invoke(
        scopeDsl: Scope,
        scopeInfo: ParametersHolder,
    ): ProblemService = ProblemService(scopeDsl.get(), scopeDsl.get(), scopeDsl.get())
}
