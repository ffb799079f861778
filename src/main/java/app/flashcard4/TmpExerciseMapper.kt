/*
 * RxJava mapping step that converts a list of TmpExerciseDto into an ArrayList of
 * FlashcardViewModel in the same order.
 */
package app.flashcard4

import app.viewmodel.FlashcardViewModel
import com.solvedor.android.data.database.exercise.TmpExerciseDto
import io.reactivex.rxjava3.functions.Function

object TmpExerciseMapper : Function<Any, Any> {
    override fun apply(data: Any): Any {
        @Suppress("UNCHECKED_CAST")
        val exercises = data as List<TmpExerciseDto>
        val arrayList: ArrayList<FlashcardViewModel> = ArrayList(exercises.size)
        for (dto: TmpExerciseDto in exercises) {
            arrayList.add(dto.toFlashcardViewModel())
        }
        return arrayList
    }

}
