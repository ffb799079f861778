/*
 * Lessons screen that shows one language level's lessons in a grid, with the level name, the next
 * level and the percent done. Lessons are cached per level in lessonsByLevel. When a level's list
 * is empty, loadLessons asks the presenter to load it, and results come back through showLessons
 * and the shared progressByLevel counts. Choosing a level saves it, redraws the header and
 * reloads; resetProgress clears both caches so the next load fetches again.
 */
package app.lessons

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.inputmethod.a_2
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.FragmentLessonsBinding
import app.badges.UserManager
import app.dialog.LessonAdapter2
import app.ui.dialog.CompletedLessonsDialog
import app.ui.actions.CallbackLambda
import extensions.hide
import extensions.show
import com.solvedor.android.data.model.LanguageLevel
import com.solvedor.android.data.model.Lesson
import com.solvedor.android.ui.main.MainActivity
import java.text.NumberFormat
import java.util.Locale
import org.koin.android.ext.android.inject
import ui.base.PresenterFragment
import ui.base.VisibilityAware

class LessonsFragment : PresenterFragment<FragmentLessonsBinding>(LessonsBindingInflater), LessonsView, VisibilityAware {

    var lessonAdapter: LessonAdapter2? = null
    lateinit var completedLessonsDialog: CompletedLessonsDialog

    private val presenterLazy = inject<LessonsPresenter>()
    private val imageLoaderLazy by inject<UserManager>()
    @get:JvmName("presenterRef")
    val presenter by presenterLazy

    override fun getPresenter() = presenter

    // The names under which the result handler (a_2 kind 10) and the lesson click (CallbackLambda
    // kind 9) reach this screen's state.
    val lessonsAdapter get() = lessonAdapter
    val languageLevel get() = currentLevel
    val settings: UserManager get() = imageLoaderLazy
    fun viewModel() = presenter

    /**
     * Insertion order defines the level sequence; updateLevelViews takes the key after the current
     * one as the next level.
     */
    val lessonsByLevel: LinkedHashMap<LanguageLevel, MutableList<Lesson>> = linkedMapOf(
        LanguageLevel.BEGINNER to mutableListOf(),
        LanguageLevel.ELEMENTARY to mutableListOf(),
        LanguageLevel.INTERMEDIATE to mutableListOf(),
        LanguageLevel.UPPER_INTERMEDIATE to mutableListOf(),
        LanguageLevel.ADVANCED to mutableListOf(),
    )
    /**
     * Read from the presenter when the fragment is constructed; onResume syncs it again if the
     * presenter's level has moved.
     */
    var currentLevel = presenter.currentLevel

    /**
     * Must be registered while the fragment is being created. A finished lesson (2456) is handled
     * by a_2 kind 10.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        a_2(this, 10).onActivityResult(result)
    }

    override fun refresh() = resetProgress()

    override fun setPremium(premium: Boolean) = onSelectedChanged(premium)

    override fun onSelectedChanged(selected: Boolean) {
        if (selected){
            resetProgress()
        }
    }

    /**
     * Zeroes every level's done count and empties every cached list, so selectLevel finds no cache
     * and asks the presenter to load again.
     */
    override fun resetProgress() {
        presenter.progressByLevel.keys.forEach { presenter.progressByLevel[it] = INITIAL_CODE }
        lessonsByLevel.values.forEach { it.clear() }
        selectLevel(currentLevel)
    }


    override fun onPause() {
        // completedLessonsDialog is assigned in showLessons when every lesson is done, so it may
        // still be unset here.
        if (::completedLessonsDialog.isInitialized) {
            if (completedLessonsDialog.isShowing) {
                completedLessonsDialog.dismiss()
            }
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        analytics.logScreenEvent(
            "learn_view_screen",
            LessonsFragment::class.java.simpleName,
        )
        val levelChanged = currentLevel != presenter.currentLevel
        if (levelChanged) {
            currentLevel = presenter.currentLevel
            updateLevelViews()
        }

        // Parsed as (cache empty and presenter wants loading) or level changed; a level change
        // reloads even when lessons are cached.
        if (lessonsByLevel[currentLevel].isNullOrEmpty() && presenter.isLoadingNeeded || levelChanged) {
            presenter.loadLevel(currentLevel)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let { binding ->
            binding.retryStatus.tvRetry.setOnClickListener {
                loadLessons()
            }
            val onScrollListener = LessonsScrollListener(binding)
            binding.rvLessons.addOnScrollListener(onScrollListener)
        }

        loadLessons()
        updateLevelViews()
    }

    fun selectLevel(level: LanguageLevel) {
        currentLevel = level
        // Saves the level name under a fixed key in the presenter's preferences.
        presenter.preferences.putString2("key-current-lesson-level", currentLevel.levelName)
        updateLevelViews()
        loadLessons()
        (activity as? MainActivity)?.let { mainActivity ->
            val exercisesFragment = mainActivity.exercisesFragment
            // Only when the main activity's exercises fragment is attached: its badges are hidden
            // and it reloads lessons for the new level.
            if (exercisesFragment.isAdded) {
                exercisesFragment.binding?.let { homeFragmentBinding ->
                    with(homeFragmentBinding) {
                        badges?.apply {
                            root?.hide()
                        }
                    }
                }
                exercisesFragment.presenter.loadLessonsForLevel()
            }
        }
    }

    fun loadLessons() {
        // A cached, non-empty list is shown straight away from a copy; otherwise the presenter
        // loads it and the result arrives through showLessons.
        if (lessonsByLevel[currentLevel].isNullOrEmpty()) {
            presenter.loadLevel(currentLevel)
        } else {
            showLessons(lessonsByLevel[currentLevel]?.toMutableList() ?: mutableListOf())
        }
    }

    fun updateLevelViews() = binding?.let { binding ->
        binding.levelView.setEmoji(currentLevel.emoji)
        binding.levelText.text = getString(currentLevel.levelLabelRes)
        binding.levelText.setOnClickListener(LessonsClickListener(this, 1))
        val nextLevels = lessonsByLevel.keys.toList()
        var nextLevel: LanguageLevel? = null
        // Finds the level after currentLevel in map order, e.g. BEGINNER gives ELEMENTARY;
        // ADVANCED, the last key, leaves nextLevel null and the label empty.
        for (i in 0..nextLevels.lastIndex) {
            if (nextLevels[i] == currentLevel && i < nextLevels.lastIndex) {
                nextLevel = nextLevels[i + 1]
                break
            }
        }
        val nextLanguageLevel = nextLevel?.let {
            getString(it.levelLabelRes)
        } ?: ""
        binding.nextLevelText.text = nextLanguageLevel
        binding.progressText.text = null
    }

    fun showLessons(lessons: MutableList<Lesson>) {
        binding?.apply {
            appBarLayout.setExpanded(true, true)
            rvLessons.show()
            retryStatus.root.hide()
            val loadingProgressBar = loading.pbLoading
            loadingProgressBar.hide()
            // Sorts in place with the two selectors, the first taking precedence, before the grid
            // is built.
            lessons.sortWith(compareBy(LessonOrderSelector, LessonIndexSelector))
            // Starts at 1, so an empty list or indices of at most 1 still give 4 columns.
            var maxLessonIndex = 1
            lessons.forEach {
                if (it.index > maxLessonIndex) {
                    maxLessonIndex = it.index
                }
            }
            // Span count is twice the highest lesson index plus one
            maxLessonIndex += 1
            // Example: highest index 3 gives (3 + 1) * 2 = 8 spans for both the grid and the span
            // lookup.
            maxLessonIndex *= 2

            val gridLayoutManager = GridLayoutManager(context, maxLessonIndex)
            gridLayoutManager.spanSizeLookup = LessonSpanSizeLookup(lessons, maxLessonIndex)
            rvLessons.layoutManager = gridLayoutManager
            lessonAdapter = LessonAdapter2(lessons, gridLayoutManager, imageLoaderLazy) {
                CallbackLambda(this@LessonsFragment, 9).invoke(it)
            }
            rvLessons.adapter = lessonAdapter
        }
        updateProgress()
        // An empty list also passes all, so it shows the dialog too.
        if (lessons.all { it.isLessonDone }) {
            completedLessonsDialog = CompletedLessonsDialog(requireContext())
            completedLessonsDialog.show()
        }
    }

    fun updateProgress() = binding?.let {
        // Divides by the cached lesson count, falling back to 1 so an empty or missing list does
        // not divide by zero.
        val total = lessonsByLevel[currentLevel]?.size?.takeIf { it > 0 } ?: 1
        // Example: 5 done keys over 20 lessons gives 0.25, shown as a locale percent such as 25%
        // and as progress 25.
        val progress = (presenter.progressByLevel[currentLevel] ?: 0).toFloat() / total
        it.progressText.text =
            NumberFormat.getPercentInstance(Locale.getDefault()).format(progress)
        it.levelView.setProgress((progress * 100).toInt())
    }

    companion object {
        const val INITIAL_CODE = 0
    }
}
