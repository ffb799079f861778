/*
 * Rx error fallback that swallows the throwable and returns an empty list.
 */
package app.badges

import io.reactivex.rxjava3.functions.Function

class EmptyListOnErrorBackup : Function<Throwable, List<Any>> {
    override fun apply(t: Throwable) = emptyList<Any>()
}
