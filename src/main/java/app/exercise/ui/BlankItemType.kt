package app.exercise.ui

/**
 * Row kinds of the fill-blanks list: plain text, or an input for a blank ("____"). The view type
 * is the ordinal.
 */
enum class BlankItemType {
    TEXT,
    INPUT
}

/** FillBlankAdapter names the same row kinds this way. */
typealias ItemViewType3 = BlankItemType
