package app.practice

import ib.c

/**
 * Reads the message and discards it, so the error ends here and is not rethrown.
 */
object ErrorMessageConsumerC : c<Throwable> {
    override fun accept(error: Throwable) {
        error.message
    }
}
