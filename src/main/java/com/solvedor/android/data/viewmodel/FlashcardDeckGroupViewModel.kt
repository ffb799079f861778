/*
 * Named group of flashcard decks keyed by a UUID; Java serialization of it also needs every
 * FlashcardDeck to be Serializable.
 */
package com.solvedor.android.data.viewmodel

import androidx.annotation.Keep
import com.solvedor.android.data.model.FlashcardDeck
import java.io.Serializable
import java.util.UUID

@Keep
data class FlashcardDeckGroupViewModel(
    val id: UUID,
    val name: String,
    val flashcardDecks: List<FlashcardDeck>,
) : Serializable
