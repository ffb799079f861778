package app.navigation

import androidx.navigation.ui.AppBarConfiguration

/**
 * Equality and hashing both follow the wrapped callback.
 */
class NavigateUpListenerWrapper(private val callback: () -> Boolean) :
        AppBarConfiguration.OnNavigateUpListener {

    override fun onNavigateUp(): Boolean = callback()

    // Two wrappers are equal when they wrap the same function.
    override fun equals(other: Any?): Boolean =
            other is NavigateUpListenerWrapper && callback == other.callback

    /**
     * Hashing the callback keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int = callback.hashCode()
}
