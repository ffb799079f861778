/*
 * Ignores scope and parameters and returns a new ProfileModel(0) on each call.
 */
package app.di

import app.profile.ProfileModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val EmptyFactoryS = { _: Scope, _: ParametersHolder ->
    ProfileModel(0)
}
