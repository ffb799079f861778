// The short names under which the code reaches Koin's Android helpers.
package p8

import android.content.ComponentCallbacks
import android.content.Context
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
object b_2 {
    /** The Android context that the Koin container was started with. */
    @JvmStatic
    fun a(scope: Scope): Context = scope.androidContext()

    /** The Koin scope that an Android component resolves from. */
    @JvmStatic
    fun c(callbacks: ComponentCallbacks): Scope = callbacks.getKoinScope()
}
