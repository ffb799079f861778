/*
 * Starts the Koin container once, when the process creates the Application, so the app's modules
 * are ready before any screen asks for a dependency.
 */
package com.solvedor.android

import android.app.Application
import app.di.AppModuleDefinitions
import app.di.CoreModuleInit
import app.di.ScreenModule
import app.ui.actions.CallbackLambda
import org.koin.core.context.startKoin
import org.koin.dsl.module

/**
 * The app: starts the Koin container with the app's modules.
 */
class SolvedorApp : Application() {
    val modules = listOf(CoreModuleInit, module(moduleDeclaration = AppModuleDefinitions), ScreenModule)

    override fun onCreate() {
        super.onCreate()
        // startKoin may run only once per process; a second call throws.
        startKoin { CallbackLambda(this@SolvedorApp, 0).invoke(this) }
    }
}
