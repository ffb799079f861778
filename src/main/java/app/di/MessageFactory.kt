/*
 * Builds a FeedbackService from two scope-resolved dependencies, whose types are inferred from its
 * constructor, and ignores any passed parameters.
 */
package app.di

import app.feedback.FeedbackService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MessageFactory : Function2<Scope, ParametersHolder, FeedbackService> {
    override fun invoke(
        scopeDsl: Scope,
        scopeInfo: ParametersHolder,
    ): FeedbackService = FeedbackService(scopeDsl.get(), scopeDsl.get())
}
