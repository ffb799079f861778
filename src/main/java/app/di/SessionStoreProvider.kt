/*
 * Koin provider that returns a new SessionStore constructed with 0, using neither scope nor
 * parameters.
 */
package app.di

import app.badges.SessionStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val SessionStoreProvider = { _: Scope, _: ParametersHolder ->
    SessionStore(0)
}
