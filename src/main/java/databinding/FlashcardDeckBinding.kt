package databinding

/** The deck screen's binding (layout fragment_flashcard_deck). */
typealias FlashcardDeckBinding = com.solvedor.android.databinding.FragmentFlashcardDeckBinding
