package app.ordering

/** A row of the moving-blocks list, as the block tap handler names it. */
typealias OrderingViewHolder = app.exercise.ui.BaseChoiceViewHolder
