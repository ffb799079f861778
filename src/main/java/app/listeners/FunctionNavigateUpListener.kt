/*
 * Adapts a FalseSupplier to AppBarConfiguration.OnNavigateUpListener, so onNavigateUp returns
 * whatever the function returns. Through FunctionAdapter it exposes that function, letting equals
 * compare two adapters by their wrapped functions, while hashCode uses the same function so equal
 * listeners hash alike.
 */
package app.listeners

import androidx.navigation.ui.AppBarConfiguration
import kotlin.jvm.internal.FunctionAdapter

/** Navigate-up listener backed by a function; equal to any listener wrapping the same function. */
class FunctionNavigateUpListener(function: FalseSupplier) :
    AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {

    @JvmField
    val function: () -> Boolean = function

    override fun onNavigateUp(): Boolean {
        return function.invoke()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        if (other is AppBarConfiguration.OnNavigateUpListener && other is FunctionAdapter) {
            return function == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
