/*
 * Replaces any error with a submitted-flashcards response of count 0 and no entries, so nothing in
 * it can mark a flashcard as already done.
 */
package app.flashcard2

import com.solvedor.android.network.response.SubmittedFlashcard
import com.solvedor.android.network.response.SubmittedFlashcardsResponse
import io.reactivex.rxjava3.functions.Function

class SubmittedFlashcardsErrorFallback : Function<Throwable, SubmittedFlashcardsResponse> {

  override fun apply(it: Throwable): SubmittedFlashcardsResponse =
    SubmittedFlashcardsResponse(0, emptyList<SubmittedFlashcard>())
}
