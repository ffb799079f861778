/*
 * Shows exercise sets grouped by language level, with a shimmer placeholder while they load.
 * exercises is set from outside. renderExercises turns each set into an ExerciseChapterViewModel,
 * groups them by LanguageLevel and gives them to the adapter, once both the data and the adapter
 * exist. Tapping a level opens ExerciseListActivity with that level's chapters. Tapping a chapter
 * opens it through ExercisesIntents, or opens the premium screen when the chapter needs premium
 * and the user lacks it. Both launches share one result launcher, and a scroll listener logs when
 * the list reaches its bottom.
 */
package app.exercises

import androidx.core.view.inputmethod.a_2
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import app.badges.UserManager as UserState
import com.solvedor.android.data.model.ExerciseSet
import com.solvedor.android.data.model.LanguageLevel
import com.solvedor.android.data.viewmodel.ExerciseChapterViewModel
import app.viewmodel.ExerciseGroupViewModel
import com.solvedor.android.databinding.FragmentExercisesTabBinding
import app.exercises2.ExercisesIntents
import c2.PremiumIntents
import com.solvedor.android.ui.wiki.exercise.ExerciseListActivity
import exercises.ui.ExerciseLevelAdapter
import extensions.gone
import extensions.show
import org.koin.android.ext.android.inject
import ui.base.BasePresenter
import ui.base.PresenterFragment

class ExercisesFragment : PresenterFragment<FragmentExercisesTabBinding>(FragmentExercisesTabBinding::inflate) {

    private val exercisesPresenter: ExercisesPresenter by inject()
    private val userState: UserState by inject()

    var exercisesLevelAdapter: ExerciseLevelAdapter? = null
    /**
     * Null until loaded; while null, renderExercises leaves the view unchanged.
     */
    var exercises: List<ExerciseSet>? = null

    override fun getPresenter(): BasePresenter {
        return exercisesPresenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { views ->
            views.rvExercises.layoutManager = LinearLayoutManager(context)
            // The first callback receives a whole level group, the second a single chapter.
            exercisesLevelAdapter = ExerciseLevelAdapter(userState,
                { group -> resumeOrStartNewExerciseChapter(group) }, { chapter -> openExerciseChapter(chapter) })
            views.rvExercises.adapter = exercisesLevelAdapter
            views.rvExercises.addOnScrollListener(ScrollToBottomListener(this))
        }
        // Shows any sets that arrived before the view was created.
        renderExercises()
    }

    private fun openExerciseChapter(chapter: ExerciseChapterViewModel) {
        // A premium chapter tapped by a non-premium user opens only the premium screen, and the
        // chapter itself is not launched.
        if (chapter.requiredPremium && !userState.premium) {
            if (!userState.premium) {
                startActivity(PremiumIntents.createIntent(requireContext()))
            }
            return
        }
        // Launched through the shared launcher, so its result reaches a_2 with code 18.
        launcher.launch(ExercisesIntents.createIntent(requireContext(), chapter.id))
    }

    fun renderExercises() {
        exercisesLevelAdapter?.let { adapter ->
            exercises?.let { e ->
                binding?.let { views ->
                    views.slExercises.stopShimmer()
                    views.slExercises.gone()
                    views.rvExercises.show()
                }
                // Levels appear in LanguageLevel declaration order.
                val levels = ArrayList<ExerciseGroupViewModel>()
                for (level in LanguageLevel.values()) {
                    val models = ArrayList<ExerciseChapterViewModel>()
                    // Every level rescans the whole list, so each set lands only under the level
                    // equal to its own.
                    e.filter { l -> l.level == level }.forEach { ex ->
                        // Only tags translated into the current language are shown
                        val tagNames = ArrayList<String>()
                        (ex.tags ?: listOf()).forEach { tag ->
                            tag.translations?.get(exercisesPresenter.languageManager.getTranslationLanguageCode())
                                ?.let { tagNames.add(it) }
                        }
                        // Missing text fields become "" and missing skill values become 0f. Tag
                        // names are joined with " ● ", so the tags Verbs and Travel become "Verbs
                        // ● Travel".
                        models.add(ExerciseChapterViewModel(ex.chapterRef ?: "", ex.id,
                            ex.key ?: "", ex.inLangHeading ?: "", ex.outLangDescription ?: "",
                            tagNames.joinToString(" ● "),
                            ex.level, ex.properties?.listening ?: 0f, ex.properties?.speaking ?: 0f,
                            ex.properties?.writing ?: 0f, ex.properties?.choosing ?: 0f,
                            ex.properties?.matching ?: 0f, ex.premium,
                            ex.isExerciseDone)
                        )
                    }
                    // Levels with no sets get no group.
                    if (models.isNotEmpty()) levels.add(ExerciseGroupViewModel(level, models))
                }
                // Replaces every level and refreshes the whole list.
                adapter.exerciseLevels.clear()
                adapter.exerciseLevels.addAll(levels)
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Initialized when the fragment is constructed, before either click handler can launch through
     * it.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        a_2(this, 18).onActivityResult(it)
    }

    fun showLoading() {
        binding?.let { views ->
            views.rvExercises.gone()
            views.slExercises.startShimmer()
            views.slExercises.show()
        }
    }

    private fun resumeOrStartNewExerciseChapter(group: ExerciseGroupViewModel) {
        val context = requireContext()
        // A group without a level is sent as BEGINNER.
        val level = group.level ?: LanguageLevel.BEGINNER
        // putParcelableArrayListExtra needs an ArrayList. renderExercises builds each group's list
        // as one, so the cast holds for groups coming from it.
        val chapters = group.exercises as ArrayList<ExerciseChapterViewModel>
        val intent = Intent(context, ExerciseListActivity::class.java)
        intent.putExtra("extra-level", level)
        intent.putParcelableArrayListExtra("extra-exercises", chapters)
        launcher.launch(intent)
    }
}
