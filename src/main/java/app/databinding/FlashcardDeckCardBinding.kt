package app.databinding

/** The card practice binding (layout fragment_flashcard_deck_card). */
typealias FlashcardDeckCardBinding = com.solvedor.android.databinding.FragmentFlashcardDeckCardBinding
