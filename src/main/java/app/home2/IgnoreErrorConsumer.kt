package app.home2

import io.reactivex.rxjava3.functions.Consumer

/**
 * Drops every Throwable it receives; nothing is logged or rethrown.
 */
object IgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // errors are deliberately ignored
    }
}
