/*
 * Receives RxJava error notifications and reads each throwable's message without keeping it.
 */
package app.practice

import io.reactivex.rxjava3.functions.Consumer

object ErrorMessageConsumerB : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.message
    }
}
