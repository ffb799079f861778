package app.ordering

/** The moving-blocks list (answer blocks, divider, pool), as the block tap handler names it. */
typealias OrderingAdapter = app.exercise.ui.ExerciseAdapter
