package app.summary.ui

/**
 * Picks the listen-and-repeat constructor of SummaryAnswerViewHolder (only a typed null is ever
 * passed).
 */
class ListenAndRepeatTag private constructor()

/**
 * Picks the moving-blocks constructor of SummaryAnswerViewHolder (only a typed null is ever
 * passed).
 */
class MovingBlocksTag private constructor()

// The summary rows' holders all extend AnswerViewHolder.
typealias SummaryViewHolder = AnswerViewHolder
