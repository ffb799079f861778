package app.databinding

/** The new-deck form's binding (layout activity_add_flashcard_deck). */
typealias BadgeListBinding = databinding.ActivityAddFlashcardDeckBinding
