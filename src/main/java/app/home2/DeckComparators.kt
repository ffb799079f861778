package app.home2

import com.solvedor.android.data.model.FlashcardDeck

/**
 * Decks by their name, case-insensitively; decks without a name come last.
 */
class DeckNameComparator : Comparator<FlashcardDeck> {
    override fun compare(first: FlashcardDeck, second: FlashcardDeck): Int {
        val firstName = first.inLangName
        val secondName = second.inLangName
        return when {
            firstName == null && secondName == null -> 0
            firstName == null -> 1
            secondName == null -> -1
            else -> firstName.compareTo(secondName, ignoreCase = true)
        }
    }
}

/**
 * The order of the "new arrivals" decks: the newest first; decks without a creation date last.
 */
class DeckOrderComparator : Comparator<FlashcardDeck> {
    override fun compare(first: FlashcardDeck, second: FlashcardDeck): Int =
        compareValues(second.createdAt, first.createdAt)
}
