/*
 * RxJava error consumer singleton that accepts any Throwable and discards it.
 */
package app.review

import io.reactivex.rxjava3.functions.Consumer

object IgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {}
}
