/*
 * Wraps a flashcard list into a FlashcardResponse whose count is the list size, so local cards
 * match the network responses.
 */
package app.flashcard2

import com.solvedor.android.data.model.Flashcard
import com.solvedor.android.network.response.FlashcardResponse
import io.reactivex.rxjava3.functions.Function
object FlashcardResponseMapper : Function<List<Flashcard>, FlashcardResponse> {
	override fun apply(it: List<Flashcard>): FlashcardResponse {
		return FlashcardResponse(it.size, it)
	}

}
