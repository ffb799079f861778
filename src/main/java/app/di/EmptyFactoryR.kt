/*
 * Ignores scope and parameters and returns a new HomeModel(0) on each call.
 */
package app.di

import app.home.HomeModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val EmptyFactoryR = { _: Scope, _: ParametersHolder ->
    HomeModel(0)
}
