package app.onboarding

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.LanguageLevelAdapter
import app.databinding.LanguageLevelSheetBinding
import app.exercises2.ExercisesIntents
import com.solvedor.android.data.model.LanguageLevel
import com.google.android.material.bottomsheet.BottomSheetDialog
import common.RxUtils
import disposables.DisposableUtils
import observers.ConsumerObserver
import operators.MappedObservable
import util.ViewUtils

/**
 * Type 0 binds the card and type 1 starts the exercises or loads the placement set. Any other type
 * opens the level sheet.
 */
class OnboardingClickListener(private val fragment: OnboardingFragment, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        with(fragment) {
            when (type) {
                0 -> {
                    bindCard()
                }

                1 -> {
                    // sessionId is overwritten on every click. When it is null, the placement set
                    // is loaded instead of launching exercises.
                    fragment.sessionId = fragment.onboardingActivity.selectedLanguageId

                    sessionId?.also {
                        resultLauncher.launch(ExercisesIntents.createIntent(context = requireContext(), sessionId = it, isOnboarding = true))
                    } ?: presenter.run {
                        // No session chosen yet: request the placement test set.
                        val languageCode = languageManager.getTranslationLanguageCode()
                        val request = MappedObservable(
                            RxUtils.withSchedulers(
                                ViewUtils.loadExerciseSet(exercisesService, languageCode, "ExerciseSet.PlacementTest", 28)
                            ),
                            PresenterCallback(this, 7),
                            2
                        )
                        val observer = ConsumerObserver(0, PresenterCallback(this, 8), PresenterCallback(this, 9))
                        request.subscribe(observer)
                        // The observer is tracked in disposables so the pending request can be
                        // disposed along with the others there.
                        DisposableUtils.addDisposable(observer, disposables)
                    }
                }

                else -> {
                    // context is null once the fragment is detached, and then no sheet is shown.
                    context?.also { ctx ->
                        val dialog = BottomSheetDialog(ctx)
                        val binding = LanguageLevelSheetBinding.inflate(layoutInflater)
                        dialog.setContentView(binding.viewRoot)
                        binding.recyclerView.layoutManager = LinearLayoutManager(ctx)
                        // Levels are listed in levelBuckets key order, with currentLevel
                        // preselected.
                        binding.recyclerView.adapter = LanguageLevelAdapter(
                            levels = levelBuckets.keys.toMutableList(),
                            selectedLevel = currentLevel
                        ) { level: LanguageLevel ->
                            updateLevel(level)
                            // The sheet closes after every pick, including the already selected
                            // level.
                            dialog.dismiss()
                        }

                        dialog.show()
                    }
                }
            }
        }
    }
}
