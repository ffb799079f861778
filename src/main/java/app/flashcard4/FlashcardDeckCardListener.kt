package app.flashcard4

import com.solvedor.android.ui.flashcard.deck.card.FlashcardDeckCardFragment

/**
 * Gives the stack's swipe callback the card screen whose stack, cards and session it updates.
 */
class FlashcardDeckCardListener(val fragment: FlashcardDeckCardFragment)
