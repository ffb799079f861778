/*
 * Turns any upstream error into an empty flashcard list, so no error propagates.
 */
package app.flashcard2

import com.solvedor.android.data.model.Flashcard
import io.reactivex.rxjava3.functions.Function

class EmptyCardsErrorFallback : Function<Throwable, List<Flashcard>> {

  override fun apply(it: Throwable): List<Flashcard> =
    emptyList()
}
