/*
 * Creates a DrawableImageLoader tied to the application context registered with Koin.
 */
package app.di

import app.badges.DrawableImageLoader
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition

val ContextBeanProvider: Definition<DrawableImageLoader> = {
    DrawableImageLoader(androidContext())
}
