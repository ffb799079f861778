/*
 * A stateless RxJava Function that converts database deck DTOs into FlashcardDeck models, one by
 * one, through toFlashCardDeck. It keeps the input order and returns an empty list for empty
 * input.
 */
package app.vocabulary

import com.solvedor.android.data.database.flashcard.FlashcardDeckDto
import com.solvedor.android.data.model.FlashcardDeck
import io.reactivex.rxjava3.functions.Function
object FlashcardDeckDtoMapper : Function<List<FlashcardDeckDto>, List<FlashcardDeck>> {
    override fun apply(data: List<FlashcardDeckDto>): List<FlashcardDeck> {
        val transformedData: MutableList<FlashcardDeck> = mutableListOf()
        for (entry in data) {
            transformedData.add(entry.toFlashCardDeck())
        }
        return transformedData
    }
}
