/*
 * One click listener whose type picks an action on the onboarding fragment: 0 binds the card, 1
 * opens exercises or requests a placement test, and any other value opens a bottom sheet for
 * choosing a language level. Every value it reads or writes (sessionId, presenter, levelBuckets,
 * currentLevel) lives on the fragment.
 */
package app.onboarding

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.LanguageLevelAdapter
import app.databinding.LanguageLevelSheetBinding
import app.exercises2.ExercisesIntents
import com.solvedor.android.data.model.LanguageLevel
import com.google.android.material.bottomsheet.BottomSheetDialog
import common.RxUtils
import exercise.view.CallbackLambda
import io.reactivex.rxjava3.kotlin.addTo

class OnboardingClickListener(private val fragment: OnboardingFragment, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        with(fragment) {
            when (type) {
                0 -> {
                    bindCard()
                }

                1 -> {
                    // sessionId is overwritten with the activity's selected language id on every
                    // click, so a null selection leads to the placement-test request below.
                    fragment.sessionId = fragment.onboardingActivity.selectedLanguageId

                    sessionId?.also {
                        // The exercises screen starts through resultLauncher, so its result
                        // returns to the fragment; isFromOnboarding is set to true.
                        resultLauncher.launch(ExercisesIntents.createIntent(context = requireContext(), exerciseSetId = it, isFromOnboarding = true))
                    } ?: presenter.run {
                        // No session chosen yet: request the placement test set.
                        val languageCode = languageManager.getTranslationLanguageCode()
                        // PresenterResponseHandler types 7, 8 and 9 serve as the subscribe,
                        // success and error callbacks. The subscription joins the presenter's
                        // disposables so it is disposed along with them.
                        RxUtils.withSchedulers(
                            exercisesService.getExerciseSets("de", languageCode, 28, 0, true, "ExerciseSet.PlacementTest")
                        )
                            .doOnSubscribe(PresenterResponseHandler(this, 7))
                            .subscribe(PresenterResponseHandler(this, 8), PresenterResponseHandler(this, 9))
                            .addTo(disposables)
                    }
                }

                else -> {
                    // Nothing is shown while the fragment has no context, which is the case when
                    // it is not attached.
                    context?.also { ctx ->
                        val dialog = BottomSheetDialog(ctx)
                        val binding = LanguageLevelSheetBinding.inflate(layoutInflater)
                        dialog.setContentView(binding.root)
                        binding.recyclerView.layoutManager = LinearLayoutManager(ctx)
                        // Levels are listed in levelBuckets key order, with currentLevel
                        // preselected.
                        // The sheet closes after every pick, including the already selected
                        // level.
                        binding.recyclerView.adapter = LanguageLevelAdapter(
                            levelBuckets.keys.toMutableList(),
                            currentLevel,
                            CallbackLambda(3, fragment, dialog)
                        )

                        dialog.show()
                    }
                }
            }
        }
    }
}
