/*
 * Builds a LanguageManager from the Android application context, that context's asset manager and
 * the container's PreferencesManager.
 */
package app.di

import manager.LanguageManager
import manager.PreferencesManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition

val AssetLoaderProvider: Definition<LanguageManager> = {
    val context = androidContext()
    val preferencesManager = get<PreferencesManager>()
    LanguageManager(context, context.assets, preferencesManager)
}
