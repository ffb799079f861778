package app.lessons

import ib.c

/**
 * Error consumer that only reads the message and does not rethrow.
 */
internal object ErrorLogger : c<Throwable> {
    override fun accept(throwable: Throwable) {
        throwable.message
    }
}
