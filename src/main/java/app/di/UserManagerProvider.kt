/*
 * Constructs the UserManager on top of the container's PreferencesManager.
 */
package app.di

import manager.PreferencesManager
import manager.UserManager
import org.koin.core.definition.Definition

val UserManagerProvider: Definition<UserManager> = {
    UserManager(get<PreferencesManager>())
}
