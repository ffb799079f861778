/*
 * Wraps the container's PreferencesManager in a new SettingsStore.
 */
package app.di

import manager.PreferencesManager
import org.koin.core.definition.Definition
import settings.SettingsStore

val PreferencesFactory2: Definition<SettingsStore> = {
    SettingsStore(get<PreferencesManager>())
}
