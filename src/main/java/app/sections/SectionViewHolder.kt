package app.sections

import androidx.recyclerview.widget.RecyclerView
import app.databinding.TranslationItemBinding
import app.viewmodel.SectionExercises
import com.solvedor.android.data.model.LanguageLevel
import exercises.ui.ExerciseChapterAdapter

/**
 * The exercise sets row. Binding sets sectionExercises and then exercisesChapterAdapter;
 * selectedLevels starts empty and holds the level chips checked.
 */
class SectionViewHolder(viewBinding: TranslationItemBinding) : RecyclerView.ViewHolder(viewBinding.rootLayout) {
    lateinit var sectionExercises: SectionExercises
    val binding: TranslationItemBinding
    val selectedLevels = ArrayList<LanguageLevel>()
    lateinit var exercisesChapterAdapter: ExerciseChapterAdapter

    init {
        binding = viewBinding
    }
}
