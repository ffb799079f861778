package app.di

import android.content.Context
import app.badges.BillingManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Returns a BillingManager built from the Context that androidContext resolves from scope.
 */
val ContextModule = { scope: Scope, _: ParametersHolder ->
    val context: Context = scope.androidContext()
    val module = CoreModuleInit
    BillingManager(context)
}
