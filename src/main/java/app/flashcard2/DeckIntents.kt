package app.flashcard2

// The deck list opens decks through the same intent factory as the vocabulary tab.
typealias DeckIntents = FlashcardDeckIntents
