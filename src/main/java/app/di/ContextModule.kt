package app.di

import android.content.Context
import app.badges.BillingManager

/**
 * Returns a BillingManager built from the Context that p8.b_2.a resolves from scope.
 */
val ContextModule = { scope: kd.e, _: hd.a_2 ->
    val context: Context = p8.b_2.a(scope)
    val module = CoreModuleInit
    BillingManager(context)
}
