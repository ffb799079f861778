package app.exercise.ui

/** FillBlanksFragment's name for the fill-blanks adapter. */
typealias FillBlanksAdapter = FillBlankAdapter
