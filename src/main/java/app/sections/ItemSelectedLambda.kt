/*
 * Passes a selected exercise chapter on to the owning adapter's onExerciseItemPressed callback.
 */
package app.sections

import app.viewmodel.ExerciseChapterViewModel

class ItemSelectedLambda(val owner: SectionAdapter) : Function1<ExerciseChapterViewModel, Unit> {

    override fun invoke(item: ExerciseChapterViewModel) {
        val adapter = owner
        adapter.onExerciseItemPressed.invoke(item)
    }
}
