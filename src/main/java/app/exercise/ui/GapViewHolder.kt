package app.exercise.ui

/**
 * A gap cell of ExerciseTextAdapter: the given answer in termsView, the solution in privacyView.
 * OptionBindingViewHolder is the same holder over the same binding.
 */
typealias GapViewHolder = OptionBindingViewHolder
