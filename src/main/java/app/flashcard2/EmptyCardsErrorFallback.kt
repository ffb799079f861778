package app.flashcard2

import com.solvedor.android.data.model.Flashcard

/**
 * Maps any error to an empty flashcard list, so subscribers see no cards instead of the failure.
 */
class EmptyCardsErrorFallback : ib.d_2<Throwable, List<Flashcard>> {

  override fun apply(it: Throwable): List<Flashcard> =
    emptyList()
}
