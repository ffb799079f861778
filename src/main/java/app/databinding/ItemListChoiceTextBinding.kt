package app.databinding

/** A text choice (item_list_choice_text), built with the card constructor of MessageDialogBinding (type 2). */
typealias ItemListChoiceTextBinding = app.databinding.MessageDialogBinding
