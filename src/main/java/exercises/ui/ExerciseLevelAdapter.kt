/*
 * Shows one row per ExerciseGroupViewModel. Each bind passes the level, the user manager and two
 * forwarding lambdas to the holder's bind method. markExerciseDone changes the stored exercise and
 * then redraws only the row holding it.
 */
package exercises.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.badges.UserManager
import app.databinding.SectionListBinding
import app.viewmodel.ExerciseChapterViewModel
import app.viewmodel.ExerciseGroupViewModel
import com.solvedor.android.R
import java.util.UUID

class ExerciseLevelAdapter(
    private val userManager: UserManager,
    val onSeeAllPressed: (ExerciseGroupViewModel) -> Unit,
    val onItemPressed: (ExerciseChapterViewModel) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val exerciseLevels = ArrayList<ExerciseGroupViewModel>()

    /**
     * Returns true only if some level holds an exercise with this id that is done. An unknown id
     * gives false.
     */
    fun hasCompletedExercise(id: UUID): Boolean {
        return exerciseLevels.any { exerciseLevel ->
            exerciseLevel.exercises.any {
                it.id == id && it.isDone
            }
        }
    }

    fun markExerciseDone(id: UUID) {
        // first throws NoSuchElementException when no level holds the id, so the id must be
        // present. If two levels hold it, only the first one is updated.
        val exerciseLevel = exerciseLevels.first { level -> level.exercises.any { it.id == id } }
        exerciseLevel.exercises.firstOrNull { it.id == id }
            ?.let {
                it.isDone = true
            }
        // The row at that level's index is rebound, so its exercises show the new done state.
        notifyItemChanged(exerciseLevels.indexOf(exerciseLevel))
    }


    override fun getItemCount() = exerciseLevels.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val rvHolder = holder as ExerciseGroupViewHolder
        val levelViewModel = exerciseLevels[position]

        val levelClickHandler = ExerciseLevelSeeAllLambda(this)
        val itemClickHandler = ExerciseItemClickLambda(this)

        rvHolder.bind(levelViewModel, userManager, levelClickHandler, itemClickHandler)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view =
            SectionListBinding.bindExercises(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_list_exercises_level,
                    parent,
                    false
                )
            )

        return ExerciseGroupViewHolder(view)
    }
}
