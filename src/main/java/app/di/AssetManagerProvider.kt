/*
 * Supplies the AssetManager of the application context that Koin was started with.
 */
package app.di

import android.content.res.AssetManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition

val AssetManagerProvider: Definition<AssetManager> = {
    androidContext().assets
}
