package app.shared

/**
 * Picks the formulate-sentence constructor of SummaryAnswerViewHolder (only a typed null is ever
 * passed).
 */
class FormulateSentenceTag private constructor()
