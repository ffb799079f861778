package app.sections

import androidx.recyclerview.widget.RecyclerView
import app.databinding.TranslationItemBinding
import app.viewmodel.SectionExercises
import exercises.ui.ExerciseChapterAdapter

/**
 * Built with cell and extra null and items empty; they are filled in after construction.
 */
class SectionViewHolder(viewBinding: TranslationItemBinding) : RecyclerView.ViewHolder(viewBinding.rootLayout) {
    var cell: SectionExercises? = null
    val binding: TranslationItemBinding
    val items = ArrayList<Any>()
    var extra: ExerciseChapterAdapter? = null

    init {
        binding = viewBinding
    }
}
