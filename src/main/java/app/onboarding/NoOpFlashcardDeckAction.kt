/*
 * Flashcard deck callback that ignores the deck it receives.
 */
package app.onboarding

import com.solvedor.android.data.model.FlashcardDeck

val NoOpFlashcardDeckAction: (FlashcardDeck) -> Unit = {}
