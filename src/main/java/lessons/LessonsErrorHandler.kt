package lessons

import io.reactivex.rxjava3.functions.Consumer

/**
 * Error handler of the done-lesson keys reload that follows a finished lesson (a_2 kind 10): the
 * progress already shown stays, and the error is only printed.
 */
object LessonsErrorHandler {
    val DEFAULT: Consumer<Throwable> = Consumer { it.printStackTrace() }
}
