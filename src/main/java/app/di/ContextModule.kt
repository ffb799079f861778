package app.di

import android.content.Context
import app.badges.BillingManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Returns a BillingManager built from the Context that p8.b_2.a resolves from scope.
 */
val ContextModule = { scope: Scope, _: ParametersHolder ->
    val context: Context = p8.b_2.a(scope)
    val module = CoreModuleInit
    BillingManager(context)
}
