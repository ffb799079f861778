/*
 * Adapts FalseFunction into a navigate-up listener, so onNavigateUp always reports false, and
 * exposes the function through FunctionAdapter for equality checks.
 */
package app.settings

import androidx.navigation.ui.AppBarConfiguration
import kotlin.jvm.internal.FunctionAdapter

class FunctionNavigateUpListener(private val function: FalseFunction) :
    AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {
    override fun onNavigateUp() = function()

    override fun getFunctionDelegate(): Function<*> = function

    // Equal to any other listener adapter that wraps the same function
    override fun equals(other: Any?): Boolean =
        other is AppBarConfiguration.OnNavigateUpListener && other is FunctionAdapter &&
            function == other.getFunctionDelegate()

    /**
     * Hashes the wrapped function, matching equals so that equal listeners share a hash.
     */
    override fun hashCode() = function.hashCode()
}
