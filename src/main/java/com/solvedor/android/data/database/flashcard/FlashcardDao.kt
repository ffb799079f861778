/*
 * Room DAO that deletes one of a guest's flashcards by id, as a Completable.
 */
package com.solvedor.android.data.database.flashcard

import androidx.room.Dao
import androidx.room.Query
import io.reactivex.rxjava3.core.Completable
import java.util.UUID

/**
 * A guest's flashcards (table_flashcard). Implemented by app.data.FlashcardDaoImpl.
 */
@Dao
interface FlashcardDao {
    /**
     * An id that matches no row deletes nothing and still completes.
     */
    @Query("DELETE FROM table_flashcard WHERE id = :id")
    fun deleteFlashcard(id: UUID): Completable
}
