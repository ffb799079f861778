package app.databinding

/** A chapter group row (item_list_chapter_group), type 0 of ChoiceBlockBinding. */
typealias ExerciseChapterListItemBinding = app.databinding.ChoiceBlockBinding
