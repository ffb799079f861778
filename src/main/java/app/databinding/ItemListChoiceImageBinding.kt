package app.databinding

/** A picture choice (item_list_choice_image), built with the ConstraintLayout constructor of ChoiceBlockBinding. */
typealias ItemListChoiceImageBinding = app.databinding.ChoiceBlockBinding
