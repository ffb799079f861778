package app.flashcard2

import ib.Consumer

/**
 * Drops the error: nothing is logged or rethrown.
 */
object NoOpErrorConsumerB : Consumer<Throwable> { override fun accept(it: Throwable) { } }
