/*
 * RxJava error consumer singleton; accept reads each Throwable's message and returns without
 * rethrowing.
 */
package app.navigation2

import io.reactivex.rxjava3.functions.Consumer

object ErrorLoggingConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        e.message
    }
}
