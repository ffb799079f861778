package app.di

import reading.ui.ReadingContentPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * A reading item's presenter needs nothing from the scope.
 */
val ReadingContentFactory = { _: Scope, _: ParametersHolder ->
    ReadingContentPresenter()
}
