package app.databinding

/** A dialogue line whose tip block expands (item_list_dialog_start / _end). */
typealias ExpandableItemBinding = app.databinding.DialogItemBinding
