/*
 * Replaces any error with a response of count 0 and no decks, so a consumer testing count > 0 sees
 * false.
 */
package app.flashcard2

import com.solvedor.android.network.response.SubmittedFlashcardDeck
import com.solvedor.android.network.response.SubmittedFlashcardDecksResponse
import io.reactivex.rxjava3.functions.Function

class SubmittedDecksErrorFallback : Function<Throwable, SubmittedFlashcardDecksResponse> {

  override fun apply(it: Throwable): SubmittedFlashcardDecksResponse =
    SubmittedFlashcardDecksResponse(0, emptyList<SubmittedFlashcardDeck>())
}
