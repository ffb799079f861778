/*
 * Runs one lesson as a sequence of items shown one at a time in a single fragment container, with
 * a toolbar progress bar, an answer feedback footer and a footer action button. onCreate reads the
 * lesson from the intent and asks the injected view model to load it. The items reach
 * lessonItemsList and totalCount as public fields, which must be set before showCurrentItem runs.
 * The contract callbacks (showAnswers, showAnswerFeedback, setActionButtonState, onItemCompleted)
 * redraw the footer and move currentIndex forward. When currentIndex reaches the list size, the
 * summary fragment takes the place of the item. All audio goes through one shared SoundPlayer
 * whose queue each play call replaces, and which is released in onStop.
 */
package com.solvedor.android.ui.lessons.lesson

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AnswersDialogBinding
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.exercise.ui.InflectionInputAdapter
import app.audio.sound.SoundPlayer
import ui.base.BasePresenter
import ui.base.LearningBaseView
import ui.base.PresenterActivity
import com.solvedor.android.R
import com.solvedor.android.data.model.Exercise
import com.solvedor.android.data.model.ExerciseType
import com.solvedor.android.data.model.Lesson
import databinding.AnswerFooterBinding
import app.databinding.LessonActivityBinding
import databinding.LessonToolbarBinding
import app.databinding.RetryStatusBinding
import dialog.ExerciseFragment
import app.exercises2.ActionButtonState
import app.exercises2.ExerciseDialogListener
import exercise.view.ChoiceExerciseFragment
import exercise.view.CompleteInflectionFragment
import exercise.view.ConnectItemsFragment
import exercise.view.FillBlanksFragment
import exercise.view.FormulateSentenceFragment
import exercise.view.ListenRepeatFragment
import exercise.view.MovingBlocksExerciseFragment
import exercise.view.PlaceItemsFragment
import extensions.hide
import extensions.show
import lesson.LessonActivityClickListener
import lesson.LessonContract
import lesson.LessonViewModel
import org.koin.android.ext.android.inject
import reading.ui.ReadingContentFragment
import app.flashcard.summary.ScreenType
import app.flashcard.summary.SummaryFragmentFactory
import app.rx.RxUtils.resolveColor as resolveThemeColor
import app.viewmodel.ExerciseChoiceViewModel
import app.viewmodel.LessonItemViewModel
import app.viewmodel.SummaryAnswerViewModel

class LessonActivity : PresenterActivity(0), LessonContract, LearningBaseView {

    /**
     * The cast holds because inflateBinding returns a LessonActivityBinding; any other binding
     * type would throw ClassCastException here.
     */
    override val binding get() = super.binding as LessonActivityBinding

    // Dependencies
    private val lessonViewModel: LessonViewModel by inject()
    /**
     * Shared by every audio method below; each play call overwrites its queue instead of appending
     * to it.
     */
    val audioPlayer: SoundPlayer by inject()

    // State
    val summaryAnswers: MutableList<SummaryAnswerViewModel> = mutableListOf()
    /**
     * lateinit: reading lesson before onCreate assigns it throws
     * UninitializedPropertyAccessException, and the same holds for lessonItemsList before it is
     * set.
     */
    lateinit var lesson: Lesson
    lateinit var lessonItemsList: List<LessonItemViewModel>
    /**
     * Divisor for the progress percentage; with 0, answeredCount / 0.0 is Infinity, which toInt
     * turns into Int.MAX_VALUE.
     */
    var totalCount = 0
    var answeredCount = 0
    /**
     * Index into lessonItemsList; a value equal to the list size means every item is done and the
     * summary is due.
     */
    var currentIndex = 0
    /**
     * Reset on every onResume, so the logged starting time is the last resume, not the first
     * launch.
     */
    private var startTimeMillis = 0L
    /**
     * Only setActionButtonState writes this; it mirrors what the footer button currently shows.
     */
    var actionButtonState = ActionButtonState.GONE

    companion object {
        /**
         * The result depends only on the two keyboard flags: CHECK when keys need not be
         * exhausted, CHECK when they must be but the keyboard is reusable, and GONE when they must
         * be and it is not reusable.
         */
        fun resolveButtonState(
            exercise: Exercise, buttonState: ActionButtonState
        ): ActionButtonState = if (exercise.keyboardKeysMustBeExhausted.not()) {
            ActionButtonState.CHECK
        } else if (exercise.keyboardKeysMustBeExhausted && exercise.keyboardReusable) {
            ActionButtonState.CHECK
        } else if (exercise.keyboardKeysMustBeExhausted) {
            ActionButtonState.GONE
        } else buttonState
    }

    /**
     * super.onBackPressed is not called, so back never closes the screen directly; it only opens
     * the quit confirmation.
     */
    override fun onBackPressed() = showQuitDialog()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the extra is missing, casting null to the non-null Lesson throws, so the caller must
        // always pass the lesson under this key.
        lesson = intent.getSerializableExtra("extra-lesson") as Lesson

        with(binding as LessonActivityBinding) {

            // Listener
            toolbarBinding.closeView.setOnClickListener(
                LessonActivityClickListener(this@LessonActivity, 0)
            )
            toolbarBinding.extraView.setOnClickListener(
                LessonActivityClickListener(this@LessonActivity, 1)
            )
            errorBinding.extraView.setOnClickListener(
                LessonActivityClickListener(this@LessonActivity, 2)
            )
            footerBinding.ivClose.setOnClickListener(
                LessonActivityClickListener(this@LessonActivity, 3)
            )
            // Loading starts only after the click listeners are attached; the items arrive later
            // through the contract callbacks.
            lessonViewModel.loadLesson(lesson.id)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the screen logs the screen event again.
        navigator.logScreenEvent(screenName = "lesson_screen", screenClass = "LessonActivity")
        startTimeMillis = System.currentTimeMillis()
        // Logs an unfinished lesson with zero counts; the finished entry with real counts is
        // logged in showCurrentItem.
        navigator.logLesson(
            lesson = lesson,
            didFinish = false,
            startingTime = startTimeMillis,
            totalExercises = 0,
            correctExercises = 0
        )
    }

    /**
     * Hide the answer feedback panel
     */
    fun hideFeedbackPanel() {
        (binding as LessonActivityBinding).footerBinding.run {
            // Puts back the theme background that showAnswers and showAnswerFeedback replaced with
            // the top shadow drawable.
            contentLayout.setBackgroundColor(
                resolveThemeColor(this@LessonActivity, R.attr.backgroundAppColor)
            )
            vAnswers.hide()
            ivClose.hide()
        }
    }

    /**
     * Increment the current progress
     */
    fun incrementProgress() {
        // Both counters move together, so currentIndex also advances here. Example: totalCount 8
        // and answeredCount going from 2 to 3 gives 3 / 8 * 100 = 37.5, truncated to 37.
        currentIndex++
        answeredCount++
        val progress = (answeredCount.toDouble() / totalCount * 100).toInt()
        animateProgress(progress)
    }

    /**
     * Show the user's current item
     */
    fun showCurrentItem() {
        // End of the lesson. With five summary answers, three of them correct, this logs 5 and 3.
        // An empty item list lands here at once, because 0 equals 0.
        if (currentIndex == lessonItemsList.size) {
            navigator.logLesson(lesson, true, startTimeMillis, summaryAnswers.size,
                summaryAnswers.map { if (it.isAnswerCorrect) 1 else 0 }.sum()
            )
            (binding as LessonActivityBinding).toolbarBinding.root.hide()
            supportFragmentManager.beginTransaction().apply {
                // The fade is skipped only when no item came first, as with an empty list.
                if (currentIndex > 0) {
                    setCustomAnimations(R.anim.summary_fade_in, R.anim.summary_fade_out)
                }
                /**
                 * Navigate to the summary screen
                 */
                replace(
                    R.id.fcv_fragments,
                    SummaryFragmentFactory.newInstance(
                        ScreenType.LESSON,
                        null
                    ),
                    "f$currentIndex"
                )
                // commitAllowingStateLoss lets the replace go through even after the activity
                // state is saved, at the cost of that change being lost if the state is restored.
                commitAllowingStateLoss()
            }
        } else {
            // Advance to the next fragment
            supportFragmentManager.beginTransaction().apply {
                // No animation for the first item. After that, a change of unit slides in from the
                // right and an item in the same unit slides up from the bottom.
                if (currentIndex > 0 && currentIndex < lessonItemsList.size) {
                    if (lessonItemsList[currentIndex].unit !=
                        lessonItemsList[currentIndex - 1].unit) {
                        setCustomAnimations(
                            R.anim.enter_from_right,
                            R.anim.exit_to_left
                        )
                    } else {
                        setCustomAnimations(
                            R.anim.enter_from_bottom,
                            R.anim.exit_to_top
                        )
                    }
                }
                /**
                 * Generate the correct fragment based on the item type (an exercise, reading content or a dialog)
                 */
                val fragment =
                    when {
                        // Checks run in order: an exercise wins over reading content, and reading
                        // content wins over dialog items. An item with none of them, or an
                        // exercise of an unlisted type, gets a plain empty Fragment.
                        lessonItemsList[currentIndex].exercise != null -> {
                            when (lessonItemsList[currentIndex].exercise?.exerciseType) {
                                ExerciseType.CHOICE -> {
                                    val exercise = lessonItemsList[currentIndex].exercise
                                    ChoiceExerciseFragment().apply {
                                        // Every exercise fragment receives its exercise as a
                                        // Parcelable under the same "extra-exercise" key.
                                        arguments = Bundle().apply { putParcelable("extra-exercise", exercise) }
                                    }
                                }
                                ExerciseType.MOVING_BLOCKS -> {
                                    val exercise = lessonItemsList[currentIndex].exercise
                                    MovingBlocksExerciseFragment().apply {
                                        arguments = Bundle().apply { putParcelable("extra-exercise", exercise) }
                                    }
                                }
                                ExerciseType.CONNECT_ITEMS -> {
                                    val exercise = lessonItemsList[currentIndex].exercise
                                    ConnectItemsFragment().apply {
                                        arguments = Bundle().apply { putParcelable("extra-exercise", exercise) }
                                    }
                                }
                                ExerciseType.LISTEN_AND_REPEAT -> {
                                    val exercise = lessonItemsList[currentIndex].exercise
                                    ListenRepeatFragment().apply {
                                        arguments = Bundle().apply { putParcelable("extra-exercise", exercise) }
                                    }
                                }
                                ExerciseType.PLACE_ITEMS -> {
                                    val exercise = lessonItemsList[currentIndex].exercise
                                    PlaceItemsFragment().apply {
                                        arguments = Bundle().apply { putParcelable("extra-exercise", exercise) }
                                    }
                                }
                                ExerciseType.FORMULATE_SENTENCE -> {
                                    val exercise = lessonItemsList[currentIndex].exercise
                                    FormulateSentenceFragment().apply {
                                        arguments = Bundle().apply { putParcelable("extra-exercise", exercise) }
                                    }
                                }
                                ExerciseType.COMPLETE_INFLECTION -> {
                                    val exercise = lessonItemsList[currentIndex].exercise
                                    CompleteInflectionFragment().apply {
                                        arguments = Bundle().apply { putParcelable("extra-exercise", exercise) }
                                    }
                                }
                                ExerciseType.FILL_BLANKS -> {
                                    val exercise = lessonItemsList[currentIndex].exercise
                                    FillBlanksFragment().apply {
                                        arguments = Bundle().apply { putParcelable("extra-exercise", exercise) }
                                    }
                                }
                                else -> Fragment()
                            }
                        }
                        // Reading content is passed as a Serializable, not a Parcelable.
                        lessonItemsList[currentIndex].readingContentLessonItem != null -> {
                            val contentLessonItem = lessonItemsList[currentIndex].readingContentLessonItem
                            ReadingContentFragment().apply {
                                arguments = Bundle().apply { putSerializable("extra-reading-content", contentLessonItem) }
                            }
                        }
                        // For dialog items the whole lesson item is passed, not just its dialog
                        // list.
                        lessonItemsList[currentIndex].dialogLessonItems.isNotEmpty() -> {
                            val lessonItem = lessonItemsList[currentIndex]
                            ExerciseFragment().apply {
                                arguments = Bundle().apply { putSerializable("extra-dialog", lessonItem) }
                            }
                        }
                        else -> Fragment()
                    }
                // The tag holds the index, so each shown item is tagged f0, f1, and so on.
                replace(R.id.fcv_fragments, fragment, "f$currentIndex")
                commitAllowingStateLoss()
            }
            // The button state is set after the transaction is queued, and animate is false
            // throughout, so nothing here changes progress. Choice and drag-style exercises hide
            // the button, and items that are not exercises get CONTINUE. Example: a
            // FORMULATE_SENTENCE with a keyboard whose keys need not be exhausted gets CHECK,
            // while one without a keyboard stays GONE.
            when (lessonItemsList[currentIndex].exercise?.exerciseType) {
                ExerciseType.CHOICE -> setActionButtonState(ActionButtonState.GONE, false)
                // FILL_BLANKS and COMPLETE_INFLECTION default to CHECK, and only an exercise with
                // a non-empty keyboard can turn this into GONE.
                ExerciseType.FILL_BLANKS -> {
                    val exercise = lessonItemsList[currentIndex].exercise
                    val newActionButtonState =
                        if (exercise != null && !exercise.keyboard.isNullOrEmpty()) {
                            resolveButtonState(exercise, ActionButtonState.CHECK)
                        } else {
                            ActionButtonState.CHECK
                        }
                    setActionButtonState(newActionButtonState, false)
                }
                ExerciseType.FORMULATE_SENTENCE -> {
                    val exercise = lessonItemsList[currentIndex].exercise
                    val newActionButtonState =
                        if (exercise != null && !exercise.keyboard.isNullOrEmpty()) {
                            resolveButtonState(exercise, ActionButtonState.GONE)
                        } else {
                            ActionButtonState.GONE
                        }
                    setActionButtonState(newActionButtonState, false)
                }
                ExerciseType.COMPLETE_INFLECTION -> {
                    val exercise = lessonItemsList[currentIndex].exercise
                    val newActionButtonState =
                        if (exercise != null && !exercise.keyboard.isNullOrEmpty()) {
                            resolveButtonState(exercise, ActionButtonState.CHECK)
                        } else {
                            ActionButtonState.CHECK
                        }
                    setActionButtonState(newActionButtonState, false)
                }
                ExerciseType.MOVING_BLOCKS -> setActionButtonState(ActionButtonState.GONE, false)
                ExerciseType.CONNECT_ITEMS -> setActionButtonState(ActionButtonState.GONE, false)
                ExerciseType.LISTEN_AND_REPEAT -> setActionButtonState(ActionButtonState.GONE, false)
                ExerciseType.PLACE_ITEMS -> setActionButtonState(ActionButtonState.GONE, false)
                else -> setActionButtonState(ActionButtonState.CONTINUE, false)
            }
        }
    }

    /**
     * Animate the current progress
     */
    fun animateProgress(progress: Int) {
        with(binding as LessonActivityBinding) {
            // With a single value, ObjectAnimator starts from the current progress and animates to
            // the target through the view's setProgress(int) over 400 ms, slowing toward the end.
            ObjectAnimator.ofInt(
                toolbarBinding.messageView,
                "progress",
                progress
            ).apply {
                duration = 400L
                interpolator = DecelerateInterpolator()
                start()
            }
        }
    }

    /**
     * Display quit dialog
     */
    fun showQuitDialog() {
        // The positive button gets a listener built with this activity and the integer 4; Cancel
        // has no listener, so it only closes the dialog.
        AlertDialog.Builder(this)
            .setTitle(R.string.Navigation_Label_QuitLesson)
            .setMessage(getString(R.string.Navigation_Label_ConfirmQuit))
            .setPositiveButton(
                R.string.Navigation_Button_OK, ExerciseDialogListener(this, 4)
            )
            .setNegativeButton(R.string.Navigation_Button_Cancel, null)
            .show()
    }

    /**
     * The presenter is the same injected view model that onCreate uses to load the lesson.
     */
    override val presenter: LessonViewModel get() = lessonViewModel

    override fun clearAudio() = stopAudio()

    /**
     * The queue is emptied before stopping; when player is null, only the queue is cleared.
     */
    override fun stopAudio() {
        audioPlayer.queue = mutableListOf()
        audioPlayer.player?.stop()
    }

    override fun addSummaryAnswer(summaryAnswerViewModel: SummaryAnswerViewModel) {
        summaryAnswers.add(summaryAnswerViewModel)
    }

    /**
     * A correct answer hides all answer views. A wrong one shows the expected answers in a grid
     * with inputLength columns. Example: inputLength 5 with 10 answers gives two rows of five.
     * GridLayoutManager rejects a span count below 1.
     */
    override fun showAnswers(
        inputLength: Int,
        answers: ArrayList<ExerciseChoiceViewModel>,
        isAnswersCorrect: Boolean
    ) {
        with((binding as LessonActivityBinding).footerBinding) {
            vAnswers.show()
            ivClose.show()
            contentLayout.setBackgroundResource(R.drawable.bg_top_shadow)
            if (isAnswersCorrect) {
                (descriptionView as TextView).setTextColor(
                    resolveThemeColor(this@LessonActivity, R.attr.textColorCorrect)
                )
                (descriptionView as TextView).text = getString(R.string.Exercises_Label_Correct)
                tvAnswersLabel.hide()
                tvAnswers.hide()
                rvAnswers.hide()
            } else {
                (descriptionView as TextView).setTextColor(
                    resolveThemeColor(this@LessonActivity, R.attr.textColorIncorrect)
                )
                (descriptionView as TextView).text = getString(R.string.Exercises_Label_Wrong)
                tvAnswersLabel.show()
                tvAnswers.hide()
                rvAnswers.layoutManager =
                    GridLayoutManager(this@LessonActivity, inputLength)
                rvAnswers.adapter = InflectionInputAdapter(answers, true, false)
                rvAnswers.show()
            }
        }
    }

    /**
     * Plays from a fixed file name, with an empty completion callback.
     */
    override fun playSucceededSound() {
        audioPlayer.playSound("SequenceCompleted.wav") {}
    }

    /**
     * Progress is incremented before the FINISH check and before showCurrentItem, so both see the
     * new index. Example: with 4 items and currentIndex 3, it becomes 4, the button shows FINISH
     * and the summary opens. With shouldIncrement false, the same item is shown again. In the
     * not-finished branch, showCurrentItem then overwrites the GONE state set here.
     */
    override fun onItemCompleted(shouldIncrement: Boolean) {
        if (shouldIncrement) incrementProgress()
        hideFeedbackPanel()
        setActionButtonState(
            if (currentIndex == lessonItemsList.size) ActionButtonState.FINISH
            else ActionButtonState.GONE,
            false
        )
        showCurrentItem()
    }

    /**
     * When no player exists, the screen counts as not busy.
     */
    override fun isBusy(): Boolean = audioPlayer.player?.isPlaying ?: false

    override fun playAudioList(audioList: List<String>) {
        audioPlayer.apply {
            // Replaces any pending queue, so earlier queued audio is dropped before playback
            // starts.
            queue = audioList.toMutableList()
            playNext()
        }
    }

    override fun setAudioEnabled(isEnabled: Boolean) = audioPlayer.playAnswerSound(isEnabled)

    override fun playAudio(url: String) {
        audioPlayer.apply {
            queue = mutableListOf(url)
            playNext()
        }
    }

    /**
     * The answer list is always hidden here. On a wrong answer, the answer label and text appear
     * only when text is non-empty.
     */
    override fun showAnswerFeedback(text: String?, isPositive: Boolean) {
        with((binding as LessonActivityBinding).footerBinding) {
            vAnswers.show()
            ivClose.show()
            rvAnswers.hide()
            contentLayout.setBackgroundResource(R.drawable.bg_top_shadow)
            if (isPositive) {
                (descriptionView as TextView).setTextColor(
                    resolveThemeColor(this@LessonActivity, R.attr.textColorCorrect)
                )
                (descriptionView as TextView).text = getString(R.string.Exercises_Label_Correct)
                tvAnswersLabel.hide()
                tvAnswers.hide()
            } else {
                (descriptionView as TextView).setTextColor(
                    resolveThemeColor(this@LessonActivity, R.attr.textColorIncorrect)
                )
                (descriptionView as TextView).text = getString(R.string.Exercises_Label_Wrong)
                if (text.isNullOrEmpty()) {
                    tvAnswersLabel.hide()
                    tvAnswers.hide()
                } else {
                    tvAnswersLabel.show()
                    tvAnswers.text = text
                    tvAnswers.show()
                }
            }
        }
    }

    /**
     * Builds the binding by hand from the inflated layout. id always holds the view currently
     * being looked up, so when a view is missing, the exception names the first one not found. The
     * layout is inflated with no parent and attachToRoot false.
     */
    override fun inflateBinding(layoutInflater: LayoutInflater): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_lesson, null, false)
        var id = R.id.fcv_fragments
        val fragmentContainer = ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.fcv_fragments)
        if (fragmentContainer != null) {
            id = R.id.fl_content
            if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_content) != null) {
                id = R.id.ll_toolbar_lesson
                val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.ll_toolbar_lesson)
                if (toolbarView != null) {
                    val toolbarBinding = LessonToolbarBinding.bind(toolbarView)
                    id = R.id.v_error_data
                    val errorView = ViewBindings.findChildViewById<View>(view, R.id.v_error_data)
                    if (errorView != null) {
                        val errorBinding = RetryStatusBinding.bind(errorView)
                        id = R.id.v_footer_answer
                        val footerView = ViewBindings.findChildViewById<View>(view, R.id.v_footer_answer)
                        if (footerView != null) {
                            val footerBinding = AnswerFooterBinding.bind(footerView)
                            id = R.id.vLoading
                            val loadingView = ViewBindings.findChildViewById<View>(view, R.id.vLoading)
                            if (loadingView != null) {
                                // The loading view is a bare progress bar
                                val progressBar = loadingView as ProgressBar
                                // The same progress bar is passed as both the first and the last
                                // argument.
                                val loadingBinding = RetryStatusBinding(progressBar, 6, progressBar)
                                // The root of activity_lesson must be a ConstraintLayout, or this
                                // cast throws.
                                return LessonActivityBinding(
                                    view as ConstraintLayout,
                                    fragmentContainer,
                                    toolbarBinding,
                                    errorBinding,
                                    footerBinding,
                                    loadingBinding
                                )
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null; getResourceName turns the stored id into a
        // readable name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Plays from a fixed file name, with an empty completion callback.
     */
    override fun playErrorSound() {
        audioPlayer.playSound("PopUp.wav") {}
    }

    /**
     * animate true also calls incrementProgress, which advances currentIndex as well as
     * answeredCount, so a later onItemCompleted(true) for the same item would advance them again.
     */
    override fun setActionButtonState(
        actionButtonState: ActionButtonState, animate: Boolean
    ) {
        if(animate) incrementProgress()
        this.actionButtonState = actionButtonState
        with((binding as LessonActivityBinding).footerBinding) {
            // Each of the four states either hides the button or shows it with its own label.
            when (this@LessonActivity.actionButtonState) {
                ActionButtonState.GONE -> actionButton.hide()
                ActionButtonState.CHECK -> {
                    actionButton.show()
                    actionButton.setText(R.string.Exercises_Button_Check)
                }
                ActionButtonState.CONTINUE -> {
                    actionButton.show()
                    actionButton.setText(R.string.Navigation_Button_Continue)
                }
                ActionButtonState.FINISH -> {
                    actionButton.show()
                    actionButton.setText(R.string.Navigation_Button_Finish)
                }
            }
        }
    }

    override fun onStop() {
        // The player is released before the superclass stops, each time the activity leaves the
        // foreground.
        audioPlayer.release()
        super.onStop()
    }
}

// The answer footer's views under the names the screen reads them by (AnswersDialogBinding.bind
// gives them its general field names).
private val AnswersDialogBinding.vAnswers: View get() = answersLayout as View
/**
 * These extensions read through casts, so each throws ClassCastException if the underlying field
 * holds a different view type.
 */
private val AnswersDialogBinding.ivClose: View get() = closeIcon
private val AnswersDialogBinding.rvAnswers: RecyclerView get() = answersList as RecyclerView
private val AnswersDialogBinding.tvAnswers: TextView get() = titleView
private val AnswersDialogBinding.tvAnswersLabel: TextView get() = pictureView as TextView
/**
 * Casts to TextView so the action button can take a string resource id.
 */
private fun View.setText(resId: Int) = (this as TextView).setText(resId)
