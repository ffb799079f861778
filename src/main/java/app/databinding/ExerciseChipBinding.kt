package app.databinding

/** The exercise chip of a section (item_list_section_exercise_chip), type 2 of ProgressBinding. */
typealias ExerciseChipBinding = app.databinding.ProgressBinding
