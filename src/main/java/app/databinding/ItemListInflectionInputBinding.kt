package app.databinding

/** An inflection to complete (item_list_inflection_input), built with the constructor of TranslationItemBinding. */
typealias ItemListInflectionInputBinding = app.databinding.TranslationItemBinding
