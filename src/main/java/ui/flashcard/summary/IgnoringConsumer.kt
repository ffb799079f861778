/*
 * A shared Consumer that accepts each subscription's Disposable and does nothing with it.
 */
package ui.flashcard.summary

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class IgnoringConsumer : Consumer<Disposable> {
    // The subscription needs no handling.
    override fun accept(t: Disposable) {
    }

    companion object {
        /**
         * Exposed as a static field for Java callers.
         */
        @JvmField
        val INSTANCE = IgnoringConsumer()
    }
}
