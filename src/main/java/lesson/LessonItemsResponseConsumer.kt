/*
 * Turns a successful lesson-items response into the activity's list of lesson steps and then shows
 * the current one. Entities are sorted by unit and then by order. Exercise and reading entities
 * become one step each, and each run of consecutive dialog entities is folded into a single dialog
 * step. The activity's totalCount is then set in progress units, and the footer button is wired to
 * the check/continue click path.
 */
package lesson

import com.solvedor.android.data.model.LessonItems
import com.solvedor.android.network.response.LessonItemsResponse
import com.solvedor.android.ui.lessons.lesson.LessonActivity
import com.google.android.material.button.MaterialButton
import app.exercise.ui.ExerciseViewUtils
import app.viewmodel.LessonItemViewModel
import app.viewmodel.DialogItemViewModel
import views.ViewUtils
import kotlin.collections.sortedWith
import kotlin.comparisons.compareBy
import io.reactivex.rxjava3.functions.Consumer

class LessonItemsResponseConsumer(val viewModel: LessonViewModel) : Consumer<Any> {
    @Throws(Throwable::class)
    override fun accept(e: Any) {
        val response = e as LessonItemsResponse
        val view = viewModel.view
        // With no attached view, the response is dropped and no view is updated.
        if (view != null) {
            val dLesson: LessonActivity = view as LessonActivity
            ViewUtils.hide(dLesson.binding.loading.pbLoading)

            // 1. Prepare a temporary holder for the FINAL list
            val lessonItems: MutableList<LessonItemViewModel> = ArrayList<LessonItemViewModel>()

            // Variables for Grouping
            var pendingDialogItems: MutableList<DialogItemViewModel> = ArrayList<DialogItemViewModel>()
            // Holds the first dialog entity of the current run, which the folded dialog step is
            // built from.
            var pendingDialogUpstream: LessonItems? = null

            // 2. Map RAW items -> Group Dialogs -> Final List
            for (item in response.entities.sortedWith(
                compareBy(LessonItemsUnitSelector, LessonItemsOrderSelector)
            )) {
                // compareBy sorts null keys before non-null ones. An entity that has an exercise
                // or reading part takes this branch even if it also has a dialog part, and an
                // entity with none of the three parts is skipped.
                if (item.exercise != null || item.readingContentLessonItem != null) {
                    // A. SAVE WAITING DIALOG GROUP
                    if (!pendingDialogItems.isEmpty()) {
                        if (pendingDialogUpstream != null) {
                            // Example: sorted entities D1, D2, E1, D3 give the steps dialog(D1
                            // with lines D1, D2), E1, dialog(D3 with line D3).
                            lessonItems.add(pendingDialogUpstream.toDialogItemViewModel(pendingDialogItems))
                        }
                        // Reset
                        pendingDialogItems = ArrayList<DialogItemViewModel>()
                        pendingDialogUpstream = null
                    }

                    // B. ADD SINGLE ITEM (Exercise or Reading)
                    lessonItems.add(item.toLessonItemViewModel())
                } else if (item.dialogLessonItem != null) {
                    // C. ACCUMULATE DIALOG LINES
                    if (pendingDialogUpstream == null) pendingDialogUpstream = item
                    // The !! here is preceded by the dialogLessonItem null check on this entity.
                    pendingDialogItems.add(item.dialogLessonItem!!.toDialogItemViewModel())
                }
            }

            // 3. Flush any trailing dialog group
            if (!pendingDialogItems.isEmpty()) {
                // Without this flush, dialog lines after the last exercise or reading entity would
                // never become a step.
                if (pendingDialogUpstream != null) {
                    lessonItems.add(pendingDialogUpstream.toDialogItemViewModel(pendingDialogItems))
                }
            }

            // 4. Update Activity Data
            dLesson.lessonItemsList = lessonItems

            val indices: MutableList<Int?> = ArrayList<Int?>()
            var index = 0
            for (item1 in lessonItems) {
                // A dialog step counts one unit per line and any other step counts one; for
                // example, exercise, a 3-line dialog and reading give running totals 1, 4 and 5.
                index += if (item1.dialogLessonItems.isEmpty()) 1 else item1.dialogLessonItems.size
                indices.add(index)
            }

            // totalCount is the denominator of the dialog progress percentage in
            // LessonActivityClickListener.
            dLesson.totalCount = index

            // 5. Update UI
            ViewUtils.show(dLesson.binding.fcvFragments)
            ExerciseViewUtils.hideSeparator(dLesson.binding.errorBinding.root, "getRoot(...)")

            val dBindingLesson = dLesson.binding
            ViewUtils.hide(dBindingLesson.loading.pbLoading)

            dLesson.showCurrentItem()

            // Wire the action button
            val btn = dBindingLesson.footerBinding.actionButton as MaterialButton
            // Code 4 matches none of the listener's constants, so every click takes its
            // check/continue path.
            btn.setOnClickListener(
                LessonActivityClickListener(dLesson, 4) // continue/check action
            )
        }
    }
}
