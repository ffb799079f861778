package com.solvedor.android.data.database.flashcard

import androidx.room.Dao
import androidx.room.Query
import io.reactivex.rxjava3.core.Completable
import java.util.UUID

/**
 * A guest's flashcard decks (table_flashcard_deck). Implemented by app.data.ExerciseSetRepository.
 */
@Dao
interface FlashcardDeckDao {
    @Query("DELETE FROM table_flashcard_deck WHERE id = :id")
    fun deleteFlashcardDeck(id: UUID): Completable
}
