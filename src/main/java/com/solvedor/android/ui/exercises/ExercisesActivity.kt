/*
 * Runs a sequence of exercises one fragment at a time, then ends on a summary screen. onCreate
 * reads the launch extras and gets the exercise list in one of three ways: a list already held,
 * the temporary exercise table (for flashcard sessions), or the presenter loading a set by id.
 * showExercises stores the list and starts showCurrentExercise. showCurrentExercise swaps in the
 * fragment for the exercise at currentIndex and sets the footer action button. currentIndex is
 * shared state: animateProgress is the only place that advances it. When the index reaches the
 * list size, the summary is shown instead of another exercise.
 */
package com.solvedor.android.ui.exercises

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import androidx.room.RoomSQLiteQuery
import androidx.room.rxjava3.RxRoom
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.audio.sound.NoOpActionB
import app.audio.sound.NoOpActionC
import app.audio.sound.SoundPlayer
import app.databinding.AnswersDialogBinding
import app.databinding.ExercisesBinding
import app.databinding.RetryStatusBinding
import app.databinding.ToolbarExercisesBinding
import app.exercise.ui.InflectionInputAdapter
import app.exercise.ui.hideRoot
import app.exercises2.ActionButtonState
import app.exercises2.ExerciseDialogListener
import app.exercises2.ExerciseMapper
import app.exercises2.ExercisesClickListener
import app.exercises2.ExercisesConsumer
import app.exercises2.ExercisesPresenter
import app.flashcard.summary.ScreenType
import app.flashcard.summary.SummaryFragmentFactory
import app.login.KoinLazyResolver
import app.viewmodel.ExerciseChoiceViewModel
import app.viewmodel.ExerciseProgress
import app.viewmodel.SummaryAnswerViewModel
import com.solvedor.android.R
import com.solvedor.android.data.model.Exercise
import com.solvedor.android.data.model.ExerciseType
import com.solvedor.android.data.database.exercise.TmpExerciseDto
import database.DaoCallable
import exercise.view.ChoiceExerciseFragment
import exercise.view.CompleteInflectionFragment
import exercise.view.ConnectItemsFragment
import exercise.view.ExerciseListener
import exercise.view.FillBlanksFragment
import exercise.view.FormulateSentenceFragment
import exercise.view.ListenRepeatFragment
import exercise.view.MovingBlocksExerciseFragment
import exercise.view.PlaceItemsFragment
import extensions.hide
import extensions.show
import java.util.UUID
import kotlin.LazyThreadSafetyMode
import disposables.DisposableUtils.addTo as addDisposable
import ui.base.BasePresenter
import ui.base.LearningBaseView
import ui.base.PresenterActivity
import app.rx.RxUtils.applySchedulers
import app.rx.RxUtils.resolveColor

/**
 * Hosts every exercise fragment and acts as their ExerciseListener. It also owns the answer
 * footer, the progress bar and the audio player for the whole set.
 */
class ExercisesActivity : PresenterActivity(0), ExerciseListener, LearningBaseView {

    var isFromFlashcards: Boolean = false
    /**
     * Position of the exercise on screen, starting at 0. It moves forward only through
     * animateProgress, and a value equal to exercises.size means the set is finished.
     */
    var currentIndex = INITIAL_INDEX
    /**
     * Optional session counters passed in by the launching intent. When present, they are updated
     * in place just before the summary is built.
     */
    var flashcardsSession: ExerciseProgress? = null
    /**
     * Set only by showExercises. Readers before that point must check isInitialized, as onCreate
     * does.
     */
    lateinit var exercises: List<Exercise>
    var exercisesSetId: UUID? = null
    var isFromOnboarding: Boolean = false
    /**
     * Each dependency is resolved once, on first access, under a lock. The typed getters below
     * cast the result to the type they need.
     */
    val presenterLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, KoinLazyResolver(this, 16))
    val audioPlayerLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, KoinLazyResolver(this, 17))
    val injectedDependencyLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, KoinLazyResolver(this, 18))
    /**
     * Last state passed to setActionButtonState. It is kept even for states that leave the button
     * unchanged.
     */
    var actionButtonState = ActionButtonState.GONE
    /**
     * Filled through addSummaryAnswer while exercises run. At the end, its size and its count of
     * correct entries feed the session totals.
     */
    val summaryAnswers = ArrayList<SummaryAnswerViewModel>()

    override val presenter: ExercisesPresenter
        get() = presenterLazy.value as ExercisesPresenter

    val audioPlayer: SoundPlayer
        get() = audioPlayerLazy.value as SoundPlayer

    // Binds the layout's child views, failing on the first one that is missing
    override fun inflateBinding(layoutInflater: LayoutInflater): ViewBinding {
        // Inflated without a parent or attachment, so the root is a detached view that becomes the
        // binding root.
        val view = layoutInflater.inflate(R.layout.activity_exercises, null, false)
        // missingId always holds the id being looked up at that step. The exception below then
        // names the first absent view; for example, a layout without ll_toolbar_exercises fails
        // with that resource name, even if later views are present.
        var missingId = R.id.fcv_fragments
        val fcvFragments = ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.fcv_fragments)
        if (fcvFragments != null) {
            missingId = R.id.fl_content
            if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_content) != null) {
                missingId = R.id.ll_toolbar_exercises
                val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.ll_toolbar_exercises)
                if (toolbarView != null) {
                    val toolbar = ToolbarExercisesBinding.bind(toolbarView)
                    missingId = R.id.v_error_data
                    val errorDataView = ViewBindings.findChildViewById<View>(view, R.id.v_error_data)
                    if (errorDataView != null) {
                        val errorData = RetryStatusBinding.bind(errorDataView)
                        missingId = R.id.v_footer_answer
                        val footerAnswerView = ViewBindings.findChildViewById<View>(view, R.id.v_footer_answer)
                        if (footerAnswerView != null) {
                            val footerAnswer = AnswersDialogBinding.bind(footerAnswerView)
                            missingId = R.id.vLoading
                            val loadingView = ViewBindings.findChildViewById<View>(view, R.id.vLoading)
                            if (loadingView != null) {
                                val progressBar = loadingView as ProgressBar
                                val loading = RetryStatusBinding(progressBar, 6, progressBar)
                                return ExercisesBinding(
                                    view as ConstraintLayout,
                                    fcvFragments,
                                    toolbar,
                                    errorData,
                                    footerAnswer,
                                    loading
                                )
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The set id is optional. A missing or non-UUID extra leaves it null, and then the final
        // branch below loads nothing.
        exercisesSetId = intent.getSerializableExtra(EXTRA_EXERCISES_SET_ID) as? UUID
        isFromFlashcards = intent.getBooleanExtra(EXTRA_IS_FROM_FLASHCARDS, false)
        isFromOnboarding = intent.getBooleanExtra(EXTRA_IS_FROM_ONBOARDING, false)
        // A missing extra or one of another type gives null, which leaves the session counters out
        // of the summary.
        flashcardsSession = intent?.getSerializableExtra(EXTRA_FLASHCARDS_SESSION) as? ExerciseProgress

        (binding as ExercisesBinding).apply {
            toolbar.ivClose.setOnClickListener(ExercisesClickListener(this@ExercisesActivity, 0))
            toolbar.ivChat.setOnClickListener(ExercisesClickListener(this@ExercisesActivity, 1))
            errorData.tvRetry.setOnClickListener(ExercisesClickListener(this@ExercisesActivity, 2))
            footerAnswer.ivClose.setOnClickListener(ExercisesClickListener(this@ExercisesActivity, 3))
        }

        // The isInitialized check is required because reading an unset lateinit property throws.
        // An empty list falls through to loading.
        if (::exercises.isInitialized && exercises.isNotEmpty())
            showExercises(exercises)
        else if (isFromFlashcards) {
            // Loads the exercises kept in the temporary exercise table
            val exercisesPresenter = presenter
            val tmpExerciseDao = exercisesPresenter.appDatabase.tmpExerciseDao()
            // The query takes no bind arguments, so every row in the temporary exercise table is
            // read.
            val query = RoomSQLiteQuery.acquire("SELECT * FROM table_tmp_exercise", 0)
            val source = RxRoom.createSingle(DaoCallable(5, tmpExerciseDao, query))
                .doAfterSuccess(ExercisesConsumer(exercisesPresenter, 3))
            // The rows are cast to TmpExerciseDto and converted with ExerciseMapper before
            // reaching the consumers. The disposable is added to the presenter's collection, so it
            // is disposed along with the presenter's other subscriptions.
            val disposable = applySchedulers(source)
                .doOnSubscribe(ExercisesConsumer(exercisesPresenter, 4))
                .map { @Suppress("UNCHECKED_CAST") (it as List<TmpExerciseDto>) }
                .map(ExerciseMapper)
                .subscribe(ExercisesConsumer(exercisesPresenter, 5), ExercisesConsumer(exercisesPresenter, 6))
            addDisposable(disposable, exercisesPresenter.disposables)
        } else
            exercisesSetId?.let { presenter.loadExerciseSet(it) }
    }

    /**
     * Back navigation always asks for confirmation instead of finishing the screen directly.
     */
    override fun onBackPressed() = showQuitDialog()


    /**
     * Only the first exercise decides the analytics event: CHOICE gives the choosing event, and
     * any other type or an empty list gives the matching event. The same flag picks the
     * learning_category value, and the base bundle from the navigator is merged in.
     */
    fun showExercises(exercises: List<Exercise>) {
        this.exercises = exercises
        val isChoice = exercises.firstOrNull()?.exerciseType == ExerciseType.CHOICE
        navigator.firebaseAnalytics.logEvent(
            if (isChoice) "flashcard_deck_learn_choosing_screen" else "flashcard_deck_learn_matching_screen",
            Bundle().apply {
                putString(
                    "learning_category",
                    if (isChoice) "flashcardDeckChoosing" else "flashcardDeckMatching"
                )
                putAll(navigator.buildBaseBundle("ExercisesActivity"))
            }
        )

        (binding as ExercisesBinding).apply {
            // The exercise container is shown, and the retry and loading views are hidden, before
            // the first fragment goes in.
            fcvFragments.show()
            hideRoot(errorData, "getRoot(...)")
            loading.pbLoading.hide()

            if (this@ExercisesActivity::exercises.isInitialized) {
                showCurrentExercise()
                // The action button gets its click handler only after the list is set.
                footerAnswer.actionButton.setOnClickListener(ExercisesClickListener(this@ExercisesActivity, 4))
            }
        }
    }

    fun hideLoading() {
        (binding as ExercisesBinding).loading.pbLoading.hide()
    }

    /**
     * While loading, only the progress indicator is visible; both the exercise container and the
     * retry panel are hidden.
     */
    fun showLoading() {
        (binding as ExercisesBinding).apply {
            loading.pbLoading.show()
            fcvFragments.hide()
            hideRoot(errorData, "getRoot(...)")
        }
    }

    /**
     * Despite its name, this hides the exercise container and shows the retry panel.
     */
    fun showFragments() {
        (binding as ExercisesBinding).apply {
            fcvFragments.hide()
            errorData.root.show()
        }
    }

    /**
     * Cancel has no listener, so it only dismisses the dialog. OK is handled by
     * ExerciseDialogListener.
     */
    fun showQuitDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.Navigation_Label_QuitExerciseSet)
            .setMessage(getString(R.string.Navigation_Label_ConfirmQuit))
            .setPositiveButton(R.string.Navigation_Button_OK, ExerciseDialogListener(this, 0))
            .setNegativeButton(R.string.Navigation_Button_Cancel, null)
            .show()
    }

    /**
     * Used when the feedback is a single text, so the answer grid is always hidden on this path.
     * On a wrong answer, the correct text and its label appear only when description is non-null
     * and non-empty; otherwise both stay hidden.
     */
    override fun showAnswerFeedback(description: String?, isCorrect: Boolean) {
        (binding as ExercisesBinding).footerAnswer.apply {
            vAnswers.show()
            ivClose.show()
            rvAnswers.hide()
            // The shadow background set here is replaced by a plain theme color in
            // hideAnswerPanel.
            contentLayout.setBackgroundResource(R.drawable.bg_top_shadow)
            val term = description
            if (isCorrect) {
                tvAnswers.hide()
                tvLabel.text = getString(R.string.Exercises_Label_Correct)
                tvLabel.setTextColor(resolveColor(this@ExercisesActivity, R.attr.textColorCorrect))
                tvAnswersLabel.hide()
            } else {
                tvLabel.text = getString(R.string.Exercises_Label_Wrong)
                tvLabel.setTextColor(resolveColor(this@ExercisesActivity, R.attr.textColorIncorrect))
                if (term?.isNotEmpty() == true) {
                    tvAnswersLabel.show()
                    tvAnswers.text = term
                    tvAnswers.show()
                } else {
                    tvAnswersLabel.hide()
                    tvAnswers.hide()
                }
            }
        }
    }

    /**
     * Unlike showAnswerFeedback, a wrong answer here lists the expected answers in a grid instead
     * of a single text. The grid uses keyboardSize as its column count, so 4 gives four columns.
     * GridLayoutManager rejects a span count below 1, so keyboardSize must be at least 1 on a
     * wrong answer.
     */
    override fun showAnswers(keyboardSize: Int, answers: ArrayList<ExerciseChoiceViewModel>, isCorrect: Boolean) {

        (binding as ExercisesBinding).footerAnswer.apply {
            vAnswers.show()
            ivClose.show()
            contentLayout.setBackgroundResource(R.drawable.bg_top_shadow)
            if (isCorrect) {
                tvLabel.setTextColor(resolveColor(this@ExercisesActivity, R.attr.textColorCorrect))
                tvLabel.text = getString(R.string.Exercises_Label_Correct)
                tvAnswersLabel.hide()
                tvAnswers.hide()
                rvAnswers.hide()
            } else {
                tvLabel.setTextColor(resolveColor(this@ExercisesActivity, R.attr.textColorIncorrect))
                tvLabel.text = getString(R.string.Exercises_Label_Wrong)
                tvAnswersLabel.show()
                tvAnswers.hide()
                rvAnswers.layoutManager = GridLayoutManager(this@ExercisesActivity, keyboardSize)
                rvAnswers.adapter = InflectionInputAdapter(answers, true, false)
                rvAnswers.show()
            }
        }
    }

    /**
     * A correct result advances currentIndex through animateProgress. A wrong one leaves it
     * unchanged, so showCurrentExercise puts in a fresh fragment for the same exercise. The button
     * becomes FINISH only once the index has reached the end, and in that case the summary follows
     * immediately.
     */
    override fun onExerciseFinished(correct: Boolean) {
        if (correct) {
            animateProgress()
        }
        hideAnswerPanel()
        setActionButtonState(
            if (currentIndex == exercises.size) ActionButtonState.FINISH else ActionButtonState.GONE,
            false
        )

        showCurrentExercise()
    }

    /**
     * Passing animate = true also advances currentIndex, because animateProgress does the
     * increment. Callers use it to move to the next exercise, not only to animate.
     */
    override fun setActionButtonState(actionButtonState: ActionButtonState, animate: Boolean) {

        if (animate) {
            animateProgress()
        }
        this.actionButtonState = actionButtonState
        // Only FINISH, GONE, CONTINUE and CHECK change the button. Any other state is recorded
        // above but leaves the button's text and visibility as they were.
        val button = (binding as ExercisesBinding).footerAnswer.actionButton as MaterialButton
        button.apply {
            when (actionButtonState) {
                ActionButtonState.FINISH -> {
                    show()
                    setText(R.string.Navigation_Button_Finish)
                }

                ActionButtonState.GONE -> hide()

                ActionButtonState.CONTINUE -> {
                    show()
                    setText(R.string.Navigation_Button_Continue)
                }

                ActionButtonState.CHECK -> {
                    show()
                    setText(R.string.Exercises_Button_Check)
                }

                else -> {}
            }
        }
    }


    /**
     * Increments first, then converts the new index to a percentage of the whole set. For example,
     * with 5 exercises and currentIndex going from 2 to 3, the value is 3 / 5.0 * 100 = 60. The
     * progress bar animates to that value over 400 ms, decelerating.
     */
    fun animateProgress() {
        currentIndex++
        val progress = (currentIndex / exercises.size.toDouble() * 100).toInt()
        ObjectAnimator.ofInt((binding as ExercisesBinding).toolbar.progressBar, "progress", progress).apply {
            duration = 400 // 0.4 second
            interpolator = DecelerateInterpolator()
            start()
        }
    }

    /**
     * Undoes what showAnswerFeedback and showAnswers set: the shadow background goes back to the
     * theme's app background color, and the answers area and close icon are hidden.
     */
    fun hideAnswerPanel() {
        (binding as ExercisesBinding).footerAnswer.apply {
            contentLayout.setBackgroundColor(resolveColor(this@ExercisesActivity, R.attr.backgroundAppColor))
            vAnswers.hide()
            ivClose.hide()
        }
    }

    override fun addSummaryAnswer(summaryAnswerViewModel: SummaryAnswerViewModel) {
        summaryAnswers.add(summaryAnswerViewModel)
    }

    /**
     * The end of the set is detected by currentIndex equal to the list size. An empty list
     * therefore goes straight to the summary.
     */
    fun showCurrentExercise() {
        if (currentIndex == exercises.size) {
            (binding as ExercisesBinding).toolbar.root.hide()
            var totalCorrect = 0
            // The old rolling count is carried forward and this run's correct answers are added to
            // it. For example, a rolling count of 7 with 4 summary answers, 3 of them correct,
            // gives submission 4, mastered 3 and rolling 10.
            flashcardsSession?.let {
                totalCorrect = it.masteredFlashcardRollingCount
                it.submissionFlashcardCount = summaryAnswers.size
                it.masteredFlashcardCount = summaryAnswers.count { answer -> answer.isAnswerCorrect }
                it.masteredFlashcardRollingCount = it.masteredFlashcardCount + totalCorrect
            }

            supportFragmentManager.beginTransaction().let {
                // The first screen appears without a transition; later ones fade in.
                if (currentIndex > 0)
                    it.setCustomAnimations(R.anim.summary_fade_in, R.anim.summary_fade_out)
                it.replace(
                    R.id.fcv_fragments,
                    SummaryFragmentFactory.newInstance(
                        when {
                            isFromOnboarding -> ScreenType.ONBOARDING
                            isFromFlashcards && exercises.firstOrNull()?.exerciseType == ExerciseType.CHOICE -> ScreenType.FLASHCARDS_CHOICE
                            isFromFlashcards && exercises.firstOrNull()?.exerciseType == ExerciseType.CONNECT_ITEMS -> ScreenType.FLASHCARDS_CONNECT_ITEMS
                            else -> {
                                ScreenType.EXERCISES
                            }
                        },
                        flashcardsSession
                    ),
                    "f$currentIndex"
                )
                // Committing with state loss allowed keeps the transaction from throwing after the
                // activity state is saved, but the change can then be lost on restore.
                it.commitAllowingStateLoss()
            }
        } else {
            supportFragmentManager.beginTransaction().let {
                if (currentIndex > 0)
                    // The first exercise appears without animation, and later ones slide in from
                    // the right. Each fragment is tagged with its index, for example "f3".
                    it.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                // Each exercise fragment receives the exercise as a parcelable argument under
                // EXTRA_EXERCISE. Any type not listed gets an empty Fragment.
                val exercise = exercises[currentIndex]
                it.replace(
                    R.id.fcv_fragments,
                    when (exercise.exerciseType) {
                        ExerciseType.CHOICE -> ChoiceExerciseFragment().apply {
                            arguments = Bundle().apply {
                                putParcelable(EXTRA_EXERCISE, exercise)
                            }
                        }

                        ExerciseType.MOVING_BLOCKS -> MovingBlocksExerciseFragment().apply {
                            arguments = Bundle().apply {
                                putParcelable(EXTRA_EXERCISE, exercise)
                            }
                        }

                        ExerciseType.CONNECT_ITEMS -> ConnectItemsFragment().apply {
                            arguments = Bundle().apply {
                                putParcelable(EXTRA_EXERCISE, exercise)
                            }
                        }

                        ExerciseType.LISTEN_AND_REPEAT -> ListenRepeatFragment().apply {
                            arguments = Bundle().apply {
                                putParcelable(EXTRA_EXERCISE, exercise)
                            }
                        }

                        ExerciseType.PLACE_ITEMS -> PlaceItemsFragment().apply {
                            arguments = Bundle().apply {
                                putParcelable(EXTRA_EXERCISE, exercise)
                            }
                        }

                        ExerciseType.FILL_BLANKS -> FillBlanksFragment().apply {
                            arguments = Bundle().apply {
                                putParcelable(EXTRA_EXERCISE, exercise)
                            }
                        }

                        ExerciseType.COMPLETE_INFLECTION -> CompleteInflectionFragment().apply {
                            arguments = Bundle().apply {
                                putParcelable(EXTRA_EXERCISE, exercise)
                            }
                        }

                        ExerciseType.FORMULATE_SENTENCE -> FormulateSentenceFragment().apply {
                            arguments = Bundle().apply {
                                putParcelable(EXTRA_EXERCISE, exercise)
                            }
                        }

                        else -> Fragment()

                    },
                    "f$currentIndex"
                )
                it.commitAllowingStateLoss()
            }

            // After the fragment is in place, the footer button is set from the exercise type.
            // Fill-blanks and complete-inflection default to CHECK, and formulate-sentence
            // defaults to GONE. When a non-empty keyboard is present, the keyboard rules below
            // decide instead.
            when (exercises[currentIndex].exerciseType) {
                ExerciseType.FILL_BLANKS,
                ExerciseType.COMPLETE_INFLECTION,
                    -> {
                    val hasKeyboard = exercises[currentIndex].keyboard?.isNotEmpty() == true
                    setActionButtonState(
                        when {
                            (hasKeyboard) -> exercises[currentIndex].resolveKeyboardButtonState(
                                ActionButtonState.CHECK
                            )

                            else -> ActionButtonState.CHECK
                        },
                        false
                    )
                }

                ExerciseType.FORMULATE_SENTENCE -> {
                    val hasKeyboard = exercises[currentIndex].keyboard?.isNotEmpty() == true
                    setActionButtonState(
                        when {
                            (hasKeyboard) -> exercises[currentIndex].resolveKeyboardButtonState(
                                ActionButtonState.GONE
                            )

                            else -> ActionButtonState.GONE
                        },
                        false
                    )
                }

                // These types show no action button, and unlisted types show CONTINUE.
                ExerciseType.CHOICE,
                ExerciseType.MOVING_BLOCKS,
                ExerciseType.CONNECT_ITEMS,
                ExerciseType.LISTEN_AND_REPEAT,
                ExerciseType.PLACE_ITEMS,
                    -> setActionButtonState(ActionButtonState.GONE, false)

                else -> setActionButtonState(ActionButtonState.CONTINUE, false)
            }
        }
    }

    /**
     * The result is CHECK unless the keyboard keys must be used up and cannot be reused; in that
     * case the button is hidden (GONE).
     */
    private fun Exercise.resolveKeyboardButtonState(defaultState: ActionButtonState) = when {
        (!keyboardKeysMustBeExhausted) -> ActionButtonState.CHECK

        (keyboardKeysMustBeExhausted && keyboardReusable) -> {
            ActionButtonState.CHECK
        }

        (keyboardKeysMustBeExhausted) -> ActionButtonState.GONE

        else -> defaultState
    }

    /**
     * With no player created yet, the screen reports that it is not busy.
     */
    override fun isBusy(): Boolean {
        return audioPlayer.player?.isPlaying ?: false
    }

    override fun playAudio(url: String) {
        // The queue is replaced, not appended to, so any pending clips are dropped before playback
        // starts.
        audioPlayer.queue = mutableListOf(url)
        audioPlayer.playNext()
    }

    override fun playAudioList(audioList: List<String>) {
        // The list is copied into a new mutable list, so the player's queue is separate from the
        // caller's list.
        audioPlayer.queue = audioList.toMutableList()
        audioPlayer.playNext()
    }

    override fun setAudioEnabled(enabled: Boolean) {
        audioPlayer.playAnswerSound(enabled)
    }

    override fun playErrorSound() = audioPlayer.playSound("PopUp.wav", NoOpActionB)

    override fun playSucceededSound() = audioPlayer.playSound("SequenceCompleted.wav", NoOpActionC)

    override fun stopAudio() = clearAudio()

    /**
     * Detaches the listener, empties the queue and stops the current player if there is one.
     * stopAudio goes through this same path.
     */
    override fun clearAudio() {
        audioPlayer.apply {
            listener = null
            queue = ArrayList()
            player?.stop()
        }
    }

    /**
     * The player is released before the base class stops.
     */
    override fun onStop() {
        audioPlayer.release()
        super.onStop()
    }

    companion object {
        /**
         * This key is public, unlike the other extras, so code outside the class can set the set
         * id on the launching intent.
         */
        const val EXTRA_EXERCISES_SET_ID = "extra-exercises-set-id"
        private const val EXTRA_IS_FROM_FLASHCARDS = "extra-is-from-flashcards"
        private const val EXTRA_IS_FROM_ONBOARDING = "extra-is-from-onboarding"
        private const val EXTRA_FLASHCARDS_SESSION = "extra-flashcards-session-view-model"
        /**
         * Key under which each exercise fragment receives its exercise.
         */
        private const val EXTRA_EXERCISE = "extra-exercise"
        private const val INITIAL_INDEX = 0
    }
}

// The answer footer's views under the names the screen reads them by (AnswersDialogBinding.bind
// gives them its general field names).
private val AnswersDialogBinding.vAnswers: View get() = answersLayout as View
private val AnswersDialogBinding.ivClose: View get() = closeIcon
/**
 * The cast requires the footer layout to hold a RecyclerView under answersList. showAnswers sets a
 * layout manager and adapter on it.
 */
private val AnswersDialogBinding.rvAnswers: RecyclerView get() = answersList as RecyclerView
private val AnswersDialogBinding.tvAnswers: TextView get() = titleView
/**
 * The cast requires descriptionView to be a TextView, because the feedback methods set its text
 * and color.
 */
private val AnswersDialogBinding.tvLabel: TextView get() = descriptionView as TextView
private val AnswersDialogBinding.tvAnswersLabel: View get() = pictureView
