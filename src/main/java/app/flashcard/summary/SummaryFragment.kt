/*
 * Shows the result screen at the end of a lesson, exercise set or flashcard session, and sends the
 * answers on once. onCreate copies the answers from the host activity, and onViewCreated calls
 * submitResults. That method works out the percentage score and sets the activity result. It then
 * either shows the summary at once, or stores or uploads the answers through the presenter. The
 * resultsSubmitted flag survives instance-state saving, so a recreated fragment shows the summary
 * again instead of sending the answers a second time.
 */
package app.flashcard.summary

import app.summary.ui.SummaryAdapter
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import ui.base.LearningBaseView as BaseLearningView
import ui.base.PresenterFragment
import com.solvedor.android.R
import com.solvedor.android.data.database.exercise.SubmittedExercisesDto
import com.solvedor.android.data.database.exercise.SubmittedLessonsDto
import com.solvedor.android.data.model.SubmittedExerciseResult
import com.solvedor.android.data.model.SubmittedExerciseSet
import com.solvedor.android.data.model.SubmittedLesson
import com.solvedor.android.ui.exercises.ExercisesActivity
import com.solvedor.android.ui.lessons.lesson.LessonActivity
import com.solvedor.android.databinding.FragmentSummaryBinding
import io.reactivex.rxjava3.kotlin.addTo
import extensions.gone
import extensions.visible
import org.koin.android.ext.android.inject
import api.request.NewSubmittedFlashcard
import api.request.SubmitExercisesRequest
import api.request.SubmitFlashcardDecksRequest
import api.request.SubmitFlashcardsBatchRequest
import api.request.SubmitLessonsRequest
import app.rx.wrap as applySchedulers
import app.badges.UserManager as UserSession
import app.viewmodel.ExerciseProgress as FlashcardsSessionViewModel
import app.viewmodel.SummaryAnswerViewModel
import java.util.UUID

class SummaryFragment :
    PresenterFragment<FragmentSummaryBinding>(FragmentSummaryBindingInflater),
    ExerciseView {

    /**
     * Renaming the JVM getter stops the generated getPresenter() of this property from clashing
     * with the getPresenter() override below.
     */
    @get:JvmName("presenterRef") val presenter: SummaryViewModel by inject()

    override fun getPresenter() = presenter

    private val userSession: UserSession by inject()

    /**
     * Filled once per fragment instance in onCreate from the host activity, and read by both the
     * score calculation and the answer list.
     */
    private val results = mutableListOf<SummaryAnswerViewModel>()
    private lateinit var summaryType: SummaryType
    private var flashcardsSessionViewModel: FlashcardsSessionViewModel? = null
    /**
     * Stays 0 until submitResults sets it to a whole percentage from 0 to 100, which showSummary
     * then displays and animates.
     */
    private var score = DEFAULT_SUMMARY_SCORE
    private var valueAnimator: ValueAnimator? = null
    /**
     * Set to true before any store or upload starts, and written to the saved state, so a
     * recreated fragment skips sending the answers.
     */
    private var resultsSubmitted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On a fresh start there is no saved bundle, so the flag defaults to false and the answers
        // get sent.
        resultsSubmitted = savedInstanceState?.getBoolean("state-results-submitted") ?: false
        // The cast is not nullable, so a missing summary-type argument throws here.
        summaryType = arguments?.getSerializable("extra-summary-type") as SummaryType
        flashcardsSessionViewModel = arguments?.getSerializable("extra-flashcards-session-view-model") as? FlashcardsSessionViewModel
        when (summaryType) {
            // The host must be a LessonActivity for LESSON and an ExercisesActivity for every
            // other type; any other host fails with a ClassCastException.
            SummaryType.LESSON -> results.addAll((activity as LessonActivity).summaryAnswers)
            else -> results.addAll((activity as ExercisesActivity).summaryAnswers)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under the same key that onCreate reads back.
        outState.putBoolean("state-results-submitted", resultsSubmitted)
    }

    override fun onDestroy() {
        // Update listeners are removed before cancel so that cancelling does not push one more
        // score value into a fragment that is being destroyed.
        valueAnimator?.run {
            removeAllUpdateListeners()
            cancel()
        }
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideProgress()
        // The extra view of the error layout acts as the retry button.
        binding?.vErrorData?.extraView?.setOnClickListener { retry() }
        // Runs on every view creation and sets the activity result each time. Results are
        // submitted only on the first run; later runs show the summary again.
        submitResults()
    }

    fun retry() {
        hideProgress()
    }

    fun hideProgress() {
        binding?.vLoading?.extraView?.gone()
    }

    /**
     * Fills the answer list, picks the emoji and label from the score, and animates the score
     * counting up. For example, score 87 falls in 60..98 and gets the well-done label, 99 and 100
     * get the excellent label, and anything below 60 gets the do-better label.
     */
    fun showSummary() {
        binding?.apply {
            nsvSummary.visible()
            etvScore.text = when (score) {
                in 60..98 -> "✌️"
                in 99..100 -> "\uD83D\uDC4F"
                else -> "\uD83E\uDD1E"
            }
            // Uses the same ranges as the emoji above, so the label and emoji always match.
            tvScoreLabel.text = getString(
                when (score) {
                    in 60..98 -> R.string.Exercises_Label_WellDone
                    in 99..100 -> R.string.Exercises_Label_Excellent
                    else -> R.string.Exercises_Label_YouWillDoBetter
                }
            )
            rvAnswers.run {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = SummaryAdapter(when (summaryType) {
                    // Only the first answer for each text is listed, so an item that was answered
                    // more than once in a connect-items session appears once.
                    SummaryType.FLASHCARDS_CONNECT_ITEMS -> results.distinctBy { result -> result.text }
                    else -> results
                })
            }
        }
        // Lessons and exercise sets use one sound preference and both flashcard modes use another;
        // both default to true when the preference is unset.
        val shouldPlaySound = when (summaryType) {
            SummaryType.LESSON,
            SummaryType.EXERCISES ->
                presenter.preferencesManager.getBoolean("key-play-sound-when-exercise-set-finished", true)
            SummaryType.FLASHCARDS_CONNECT_ITEMS,
            SummaryType.FLASHCARDS_CHOICE ->
                presenter.preferencesManager.getBoolean("key-play-sound-when-deck-finished", true)
            else -> throw NotImplementedError()
        }
        if (shouldPlaySound) {
            (activity as? BaseLearningView)?.playSucceededSound()
        }
        valueAnimator = ValueAnimator.ofInt(0, score).apply {
            // The duration grows with the score: 87 gives 1500 * 0.87 = 1305 ms, and 0 gives an
            // animation of zero length.
            duration = (1500 * (score / 100f)).toLong()
            addUpdateListener(ScoreAnimationUpdateListener(this@SummaryFragment, this, 0))
            addListener(SummaryAnimatorListener(this@SummaryFragment, 0))
            start()
        }
    }

    /**
     * Hides the summary and shows the error layout in its place.
     */
    fun showContent() {
        binding?.apply {
            nsvSummary.gone()
            vErrorData.root.visible()
        }
    }

    fun submitResults() {
        val correctCount = results.count { result -> result.isAnswerCorrect }
        // With 7 of 8 answers correct, 0.875 * 100 = 87.5 is truncated to 87. With no answers, 0 /
        // 0f is NaN, and toInt() turns that into 0.
        score = ((correctCount / results.count().toFloat()) * 100).toInt()

        when (summaryType) {
            SummaryType.LESSON -> {
                (activity as LessonActivity).run {
                    // Reports back the id of the finished lesson.
                    setResult(2456, Intent().apply {
                        putExtra("extra-lesson-id", lesson.id)
                    })
                }
            }
            SummaryType.EXERCISES,
            SummaryType.FLASHCARDS_CONNECT_ITEMS,
            SummaryType.FLASHCARDS_CHOICE -> {
                (activity as ExercisesActivity).run {
                    setResult(2176, Intent().apply {
                        putExtra("extra-exercises-set-id", exercisesSetId)
                        // True only for a full score of 100.
                        putExtra("extra-done-without-mistake", this@SummaryFragment.score == 100)
                    })
                }
            }
            else -> {
                (activity as ExercisesActivity).run {
                    setResult(2176, Intent().apply {
                        // Other summary types report the score as a fraction, for example 87
                        // becomes 0.87, and finish the activity straight away.
                        putExtra("extra-exercises-score", this@SummaryFragment.score / 100f)
                    })
                    finish()
                }
            }
        }
        // Flashcard results of a user without an account are only shown, not submitted.
        // Results already submitted by this fragment are only shown again.
        if (resultsSubmitted || (summaryType == SummaryType.FLASHCARDS_CONNECT_ITEMS || summaryType == SummaryType.FLASHCARDS_CHOICE) &&
            !userSession.hasUserId()) {
            hideProgress()
            showSummary()
        } else {
            // On this path the summary is not shown by this method; the store or upload is only
            // started here.
            resultsSubmitted = true
            val submittedExerciseResults = mutableListOf<SubmittedExerciseResult>()
            val newSubmittedFlashcards = mutableListOf<NewSubmittedFlashcard>()
            when (summaryType) {
                SummaryType.LESSON -> {
                    results.forEach { result ->
                        submittedExerciseResults.add(SubmittedExerciseResult(
                            result.exerciseId,
                            result.testId,
                            result.isAnswerCorrect,
                            result.answers)
                        )
                    }
                    (activity as? LessonActivity)?.run {
                        // The same random id generator fills both UUID fields, so the two ids are
                        // unrelated. The submitter id is null when the session has no user, and
                        // that null later chooses local storage over upload.
                        SubmittedLesson(
                            UUID.randomUUID(),
                            lesson.level,
                            lesson.id,
                            lesson.key,
                            lesson.inLangSymbol,
                            lesson.inLangLocale,
                            lesson.outLangSymbol,
                            lesson.outLangLocale,
                            // Language pair id: symbol and locale of each language, joined by "_"
                            "${lesson.inLangSymbol}${lesson.inLangLocale ?: ""}_${lesson.outLangSymbol}${lesson.outLangLocale ?: ""}",
                            UUID.randomUUID(),
                            userSession.takeIf { id -> id.hasUserId() }?.getUserId())
                    }?.let { submittedLesson ->
                        val submitLessonsRequest = SubmitLessonsRequest(submittedLesson, submittedExerciseResults)
                        // With a user id the lesson is uploaded; without one it goes into the
                        // local database.
                        if (submittedLesson.submitterId == null) {
                            // Without a submitter the lesson is stored locally
                            presenter.subscribeToFlashcards(
                                presenter.appDatabase.submittedLessonsDao().insert(
                                    SubmittedLessonsDto(
                                        submitLessonsRequest.submittedLesson.id,
                                        submitLessonsRequest.submittedLesson,
                                        submitLessonsRequest.submittedExercises
                                    )
                                )
                            )
                        } else {
                            // This let only unwraps the nullable id for the call; the else branch
                            // already knows it is not null.
                            submitLessonsRequest.submittedLesson.submitterId?.let { submitterId ->
                                presenter.subscribeToUpload(presenter.usersService.submitLessons(submitterId, submitLessonsRequest))
                            }
                        }
                    }
                }
                SummaryType.FLASHCARDS_CONNECT_ITEMS,
                SummaryType.FLASHCARDS_CHOICE -> {
                    // Nothing is sent when no session view model was passed in the arguments.
                    flashcardsSessionViewModel?.let { sessionViewModel ->
                        val submitFlashcardDecksRequest = (activity as? ExercisesActivity)?.run {
                            // getUserId is called without a check because flashcard types only
                            // reach this branch when hasUserId was true above. The deck id falls
                            // back to a random UUID when the first exercise has no set id.
                            SubmitFlashcardDecksRequest(
                                exercises.first().exerciseSetId ?: UUID.randomUUID(),
                                userSession.getUserId(),
                                UUID.randomUUID(),
                                sessionViewModel.totalFlashcardCount,
                                sessionViewModel.submissionFlashcardCount,
                                sessionViewModel.masteredFlashcardCount,
                                sessionViewModel.masteredFlashcardRollingCount)
                        }
                        // Every flashcard answer carries the deck id, the submitter id and the one
                        // submission id, with 1 for a correct answer and 0 for a wrong one.
                        submitFlashcardDecksRequest?.let { decksRequest ->
                            results.forEach { result ->
                                newSubmittedFlashcards.add(NewSubmittedFlashcard(
                                    decksRequest.flashcardDeckId,
                                    result.exerciseId,
                                    decksRequest.submitterId,
                                    decksRequest.submissionId,
                                    if (result.isAnswerCorrect) 1 else 0)
                                )
                            }
                            val submitFlashcardsBatchRequest = SubmitFlashcardsBatchRequest(newSubmittedFlashcards)
                            // The deck summary is sent first, and the batch of single flashcards
                            // is sent only after it succeeds. doOnError only prints the error; a
                            // failure from either call still reaches onSubmitFailed. The
                            // subscription is added to the presenter's disposables.
                            presenter.usersService.submitFlashcardDecks(decksRequest.submitterId, decksRequest)
                                .applySchedulers()
                                .doOnError { error -> error.printStackTrace() }
                                .flatMapCompletable {
                                    presenter.usersService.submitFlashcardsBatch(decksRequest.submitterId, submitFlashcardsBatchRequest).applySchedulers().ignoreElement()
                                }
                                .subscribe(
                                    { presenter.onSubmitCompleted() },
                                    { error -> presenter.onSubmitFailed(error) }
                                )
                                .addTo(presenter.disposables)
                        }
                    }
                }
                SummaryType.EXERCISES -> {
                    results.forEach { result ->
                        submittedExerciseResults.add(SubmittedExerciseResult(
                            result.exerciseId,
                            result.testId,
                            result.isAnswerCorrect,
                            result.answers
                        ))
                    }
                    (activity as? ExercisesActivity)?.run {
                        // As with lessons, a null submitter id chooses local storage below, and a
                        // missing set id is replaced by a random UUID.
                        SubmittedExerciseSet(
                            UUID.randomUUID(),
                            exercisesSetId ?: UUID.randomUUID(),
                            submissionId = UUID.randomUUID(),
                            submitterId = userSession.takeIf { id -> id.hasUserId() }?.getUserId())
                    }?.let { submittedExerciseSet ->
                        val submitExercisesRequest = SubmitExercisesRequest(submittedExerciseSet, submittedExerciseResults)
                        // Mirrors the lesson branch: stored in the database without a user,
                        // otherwise uploaded under the user's id.
                        if (submittedExerciseSet.submitterId == null) {
                            // Without a submitter the exercise set is stored locally
                            presenter.subscribeToFlashcards(
                                presenter.appDatabase.submittedExercisesDao().insert(
                                    SubmittedExercisesDto(
                                        submitExercisesRequest.submittedExerciseSet.id,
                                        submitExercisesRequest.submittedExerciseSet,
                                        submitExercisesRequest.submittedExercises
                                    )
                                )
                            )
                        } else {
                            submitExercisesRequest.submittedExerciseSet.submitterId?.let { submitterId ->
                                presenter.subscribeToUpload(presenter.usersService.submitExercises(submitterId, submitExercisesRequest))
                            }
                        }
                    }
                }
                else -> Unit
            }
        }
    }

    companion object {
        /**
         * The score shown before submitResults computes the real one.
         */
        const val DEFAULT_SUMMARY_SCORE = 0
    }
}
