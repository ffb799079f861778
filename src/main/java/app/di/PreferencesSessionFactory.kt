/*
 * Wraps the container's PreferencesManager in a new SessionStore.
 */
package app.di

import manager.PreferencesManager
import org.koin.core.definition.Definition
import session.SessionStore

val PreferencesSessionFactory: Definition<SessionStore> = {
    SessionStore(get<PreferencesManager>())
}
