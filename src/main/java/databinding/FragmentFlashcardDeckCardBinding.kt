package databinding

/** The card practice binding (layout fragment_flashcard_deck_card). */
typealias FragmentFlashcardDeckCardBinding = com.solvedor.android.databinding.FragmentFlashcardDeckCardBinding
