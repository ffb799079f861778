/*
 * Rx error consumer that receives a throwable and reads its message.
 */
package app.lessons

import io.reactivex.rxjava3.functions.Consumer

internal object ErrorLogger : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        throwable.message
    }
}
