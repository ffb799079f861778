/*
 * Ignores every Throwable; saveExercises passes it so that a failed insert ends quietly.
 */
package app.flashcard2

import io.reactivex.rxjava3.functions.Consumer

object NoOpErrorConsumerB : Consumer<Throwable> { override fun accept(it: Throwable) { } }
