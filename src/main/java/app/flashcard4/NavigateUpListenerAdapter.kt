/*
 * Lets FalseFunction serve as a navigate-up listener, so onNavigateUp always returns false; two
 * adapters are equal when they wrap the same function.
 */
package app.flashcard4

import androidx.navigation.ui.AppBarConfiguration
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wrapper to adapt FalseFunction to AppBarConfiguration.OnNavigateUpListener.
 */
class NavigateUpListenerAdapter(val function: FalseFunction) :
    AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        if (other is AppBarConfiguration.OnNavigateUpListener && other is FunctionAdapter) {
            return function == other.functionDelegate
        }
        return false
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Hashes by the delegate, matching the delegate-based equals.
     */
    override fun hashCode() = function.hashCode()

    override fun onNavigateUp() = function()
}
