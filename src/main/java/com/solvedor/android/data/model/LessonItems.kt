/*
 * Maps one lesson item from JSON, with keys named by JsonFieldName, and builds LessonItemViewModel
 * objects from it. Each item is turned into one of two view model shapes. The dialog shape takes
 * dialog view models that the caller has already built. The other shape carries the exercise and
 * the reading content. Neither shape copies id.
 */
package com.solvedor.android.data.model

import androidx.annotation.Keep
import app.viewmodel.DialogItemViewModel
import app.viewmodel.LessonItemViewModel
import json.JsonFieldName
import java.util.UUID

@Keep
data class LessonItems(
    @JsonFieldName("order") val order: Int,
    @JsonFieldName("unit") val unit: Int,
    @JsonFieldName("lesson_id") val lessonId: UUID,
    @JsonFieldName("id") val id: UUID,
    @JsonFieldName("key") val key: String,
    @JsonFieldName("dialog_item") val dialogLessonItem: DialogLessonItem?,
    @JsonFieldName("exercise") val exercise: Exercise?,
    @JsonFieldName("reading_content") val readingContentLessonItem: ReadingContentLessonItem?
) {

    /**
     * The caller passes in finished dialog view models. This method does not read
     * dialogLessonItem. Exercise and reading content are left out.
     */
    fun toDialogItemViewModel(dialogLessonItems: List<DialogItemViewModel>): LessonItemViewModel {
        // toMutableList copies the items into a new list, so changes to the view model's list do
        // not change the caller's list.
        return LessonItemViewModel(
            order = order,
            unit = unit,
            lessonId = lessonId,
            key = key,
            dialogLessonItems = dialogLessonItems.toMutableList(),
        )
    }

    /**
     * The view model gets the exercise and reading content. Either may be null.
     */
    fun toLessonItemViewModel(): LessonItemViewModel {
        return LessonItemViewModel(
            order = order,
            unit = unit,
            lessonId = lessonId,
            key = key,
            exercise = exercise,
            readingContentLessonItem = readingContentLessonItem
        )
    }
}
