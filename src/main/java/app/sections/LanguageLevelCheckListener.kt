/*
 * Filters a section's exercise list by the checked language levels. Each toggle adds or removes
 * this listener's level in the owner's shared selectedLevels list. It then replaces the adapter's
 * items with the section exercises whose level is selected, refreshes the whole list and scrolls
 * back to the top. If no level is left checked, every exercise is shown instead of none. Nothing
 * happens while the owner has no adapter.
 */
package app.sections

import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.solvedor.android.data.model.LanguageLevel
import app.sections.SectionViewHolder as ExercisesViewHolder

class LanguageLevelCheckListener(
    val owner: ExercisesViewHolder,
    val level: LanguageLevel
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val self = owner
        val level = this.level
        if (self.exercisesChapterAdapter != null) {
            val selectedLevels: ArrayList<LanguageLevel> = self.selectedLevels
            with(self.binding) {
                // selectedLevels is updated even when sectionExercises is null, so later toggles
                // filter on the full selection.
                if (isChecked) {
                    selectedLevels.add(level)

                    if (self.sectionExercises != null) {
                        self.exercisesChapterAdapter.items = self.sectionExercises.items.filter {
                            selectedLevels.contains(it.level)
                        }.toMutableList()
                        self.exercisesChapterAdapter.notifyDataSetChanged()
                        (self.binding.translationView as RecyclerView).smoothScrollToPosition(0)
                    }
                } else {
                    selectedLevels.remove(level)

                    if (self.sectionExercises != null) {
                        // With [A, B] selected and B unchecked, only level-A exercises remain;
                        // unchecking A as well empties the selection and restores every exercise.
                        self.exercisesChapterAdapter.items = if (selectedLevels.isEmpty()) {
                            self.sectionExercises.items.toMutableList()
                        } else {
                            self.sectionExercises.items.filter {
                                selectedLevels.contains(it.level)
                            }.toMutableList()
                        }
                        self.exercisesChapterAdapter.notifyDataSetChanged()
                        (self.binding.translationView as RecyclerView).smoothScrollToPosition(0)
                    }
                }
            }
        }
    }
}
