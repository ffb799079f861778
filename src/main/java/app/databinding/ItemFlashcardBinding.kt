package app.databinding

/** A card of the practice stack (layout item_list_card). */
typealias ItemFlashcardBinding = com.solvedor.android.databinding.ItemListCardBinding
