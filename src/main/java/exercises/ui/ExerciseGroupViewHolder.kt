/*
 * Binds one section row: a title, an optional see-all button and a nested RecyclerView of exercise
 * chapters taken from an ExerciseGroupViewModel. A group with a level gets its localized level
 * title and a visible see-all button, while a group without one is titled as recommended exercises
 * and hides the button. removeExerciseById edits the adapter that bind creates, so it does nothing
 * until bind has run.
 */
package exercises.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import user.UserManager
import app.databinding.SectionListBinding
import app.flashcard.ui2.ActionWrapper
import app.listeners.ViewClickListener
import app.viewmodel.ExerciseChapterViewModel
import app.viewmodel.ExerciseGroupViewModel
import com.solvedor.android.R
import util.ViewUtils
import java.util.UUID

class ExerciseGroupViewHolder(val binding: SectionListBinding) : RecyclerView.ViewHolder(binding.rootLayout) {

    /**
     * Replaced on every bind, so removals only affect the list of the group bound most recently.
     */
    lateinit var exercisesChapterAdapter: ExerciseChapterAdapter

    fun bind(exerciseGroupViewModel: ExerciseGroupViewModel, userManager: UserManager, onSeeAllPressed: (ExerciseGroupViewModel) -> Unit, onItemPressed: (ExerciseChapterViewModel) -> Unit) {
        val level = exerciseGroupViewModel.level
        if (level != null) {
            level.levelLabelRes
            binding.titleView.text = itemView.context.getString(level.levelLabelRes)
            binding.seeAllView.text = itemView.context.getString(R.string.Navigation_Button_SeeAll)
            binding.seeAllView.setOnClickListener(ViewClickListener(28, onSeeAllPressed, exerciseGroupViewModel))
            ViewUtils.show(binding.seeAllView)
        } else {
            binding.titleView.text = itemView.context.getString(R.string.Home_Label_RecommendedExercises)
            // The text is cleared as well as hidden so that a recycled holder does not keep the
            // previous group's label.
            binding.seeAllView.text = ""
            ViewUtils.hide(binding.seeAllView)
        }
        val exercises = exerciseGroupViewModel.exercises
        // Recommended exercises (no level) show all items, level groups show at most 10
        exercisesChapterAdapter = ExerciseChapterAdapter(exercises.take(if (level == null) exercises.size else 10).toMutableList(), userManager, false, ActionWrapper(3, onItemPressed))
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.rootLayout.context, 0, false).apply {
            // Lets the outer list prefetch the first two items of this nested list before the row
            // scrolls into view.
            initialPrefetchItemCount = 2
        }
        binding.recyclerView.adapter = exercisesChapterAdapter
    }

    fun removeExerciseById(id: UUID) {
        if (!::exercisesChapterAdapter.isInitialized) return
        val adapter = exercisesChapterAdapter
        // Only the first item with a matching id is removed, and an unknown id leaves the list
        // unchanged.
        val item = adapter.items.find { it.id == id }
        if (item != null) {
            val indexOf = adapter.items.indexOf(item)
            adapter.items.removeAt(indexOf)
            // Notifying with the same index keeps the adapter in step with its list; for example,
            // removing index 2 of 5 shifts the later items left.
            adapter.notifyItemRemoved(indexOf)
        }
    }

    companion object {
        const val ITEM_LIMIT = 0
    }
}
