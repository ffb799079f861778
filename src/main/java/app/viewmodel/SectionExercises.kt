package app.viewmodel

/**
 * The exercise sets of a grammar chapter, shown at the top of its details with level chips that
 * filter them.
 */
data class SectionExercises(val items: List<ExerciseChapterViewModel>) : SectionContent
