/*
 * Maps each Room flashcard DTO to a model Flashcard, keeping the list order; the presenter's local
 * load uses this.
 */
package app.flashcard2

import com.solvedor.android.data.database.flashcard.FlashcardDto
import com.solvedor.android.data.model.Flashcard
import io.reactivex.rxjava3.functions.Function
object FlashcardDtoMapper : Function<List<FlashcardDto>, List<Flashcard>> {
	override fun apply(it: List<FlashcardDto>): List<Flashcard> {
		return it.map { dto -> dto.toFlashCard() }
	}

}
