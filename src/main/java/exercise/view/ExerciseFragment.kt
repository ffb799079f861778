package exercise.view

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.audio.sound.ActionDispatcher
import app.exercises2.ActionButtonState
import app.ui.dialog.CompletedLessonsDialog
import app.viewmodel.SummaryAnswerViewModel
import com.solvedor.android.data.model.Exercise
import com.solvedor.android.data.model.ExerciseChoice
import com.solvedor.android.ui.exercises.ExercisesActivity
import extensions.formatText
import ui.base.BaseFragment
import ui.base.LearningBaseView

/**
 * Subclasses put their setup in setUpExercise, which only runs once an exercise has been read from
 * the "extra-exercise" argument.
 */
abstract class ExerciseFragment<B : ViewBinding>(inflate: (LayoutInflater, ViewGroup?, Boolean) -> B) : BaseFragment<B>(inflate) {

    // Implementing class contract

    /**
     * Sets up a specific Exercise. When this method is called, there is a valid [Exercise]
     * object defined, that can be used to inflate data for example.
     */
    abstract fun setUpExercise()

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private var tipDialog: CompletedLessonsDialog? = null

    lateinit var learningBaseView: LearningBaseView

    /**
     * It should contain the data for the exercise.
     */
    lateinit var exercise: Exercise
        /**
         * Only onCreate assigns it, from the fragment arguments.
         */
        private set

    var hasKeyboard = false

    var fromExercisesActivity = false

    /**
     * Posts the action to the main thread after 250 ms, and only when hasKeyboard is false.
     * Otherwise the action never runs.
     */
    fun runWhenKeyboardShown(onKeyboardShown: () -> Any?) {
        if (!hasKeyboard) {
            Handler(Looper.getMainLooper())
                .postDelayed({
                    onKeyboardShown.invoke()
                }, 250L)
        }
    }

    fun resetLearningBase() {
        learningBaseView.clearAudio()
    }

    open fun resetCheckState() {
        showCheckButton()
    }

    open fun showContinueButton(): Unit {
        learningBaseView.setActionButtonState(ActionButtonState.CONTINUE, animate = false)
    }

    // BaseFragment contract

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val activity = this.activity
        // True only when the host is ExercisesActivity and its isFromFlashcards flag is set.
        fromExercisesActivity = if(activity is ExercisesActivity) {
            activity.isFromFlashcards
        } else {
            false
        }

        // The host activity must implement LearningBaseView, or this cast throws
        // ClassCastException during onCreate.
        learningBaseView = activity as LearningBaseView
        // Get exercise object from the arguments
        arguments?.run {
            // If the argument is missing or null, exercise stays uninitialised. onResume and
            // onViewCreated check for that before using it.
            if (this.containsKey("extra-exercise")) {
                this.getParcelable<Exercise>("extra-exercise")?.let {
                    exercise = it
                    // Counts only when the keyboard is non-null and non-empty.
                    hasKeyboard = exercise.keyboard?.isNotEmpty() == true
                }
            }
        }
    }

    /**
     * Final so subclasses cannot skip dismissing a tip dialog that is still showing when the
     * fragment is destroyed.
     */
    final override fun onDestroy() {
        tipDialog?.run {
            if (isShowing) {
                dismiss()
            }
        }
        super.onDestroy()
    }

    /**
     * This runs on every resume, so the comment dialog and error sound repeat each time the
     * fragment comes back. tipDialog then refers to the newest dialog.
     */
    override fun onResume() {
        super.onResume()
        // Show the exercise comment as a tip
        if (::exercise.isInitialized) {
            exercise.comment?.let {
                tipDialog = CompletedLessonsDialog(requireContext(), it).also{it.show()}
                learningBaseView.playErrorSound()
            }
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Final so setup always goes through setUpExercise, and only when an exercise exists.
        if (::exercise.isInitialized) {
            setUpExercise()
            exercise.getAudioUri()?.let { // Automatically play audio if present
                playAudio(it)
            }
        }
    }

    // Utils for the implementations

    fun showSummary(summaryAnswerViewModel: SummaryAnswerViewModel) {
        learningBaseView.addSummaryAnswer(summaryAnswerViewModel)
    }

    /**
     * Obtains a list of the correct answers of the [exercise] in text format for each index in the
     * [ExerciseChoice]
     */
    fun getTextsByIndex(): LinkedHashMap<Int, MutableList<String>> {
        // The linked map keeps each index in order of first appearance after sorting by order,
        // then index. Example: (order 1, index 2, "b"), (0, 2, "a"), (0, 1, "c") gives {1: [c], 2:
        // [a, b]}.
        val textsByIndex = linkedMapOf<Int, MutableList<String>>()
        exercise.solutions.sortedWith(compareBy({it.order}, {it.index})).forEach {
            // Solutions without textLabelOrText are skipped, so their index may be absent from the
            // result.
            it.textLabelOrText?.let { text ->
                val texts = textsByIndex.getOrDefault(it.index, mutableListOf())
                texts.add(text.formatText())
                textsByIndex[it.index] = texts
            }
        }
        return textsByIndex
    }

    /**
     * Obtains a list of the correct answers of the [exercise] in text format for each order in the
     * [ExerciseChoice].
     * @returns A list containing a string for each [order] containing the text of all solutions that
     * are mapped to that [order].
     */
    fun joinTextsByOrder(separator: String?): ArrayList<String> {
        // mutableMapOf keeps insertion order, so after the sort the keys iterate in ascending
        // order.
        val textsByOrder = mutableMapOf<Int, MutableList<String>>()
        exercise.solutions.sortedWith(compareBy({it.order}, {it.index})).forEach {
            val texts = textsByOrder.getOrDefault(it.order, mutableListOf())
            // A null text becomes an empty string but still takes a slot between separators.
            texts.add(it.text ?: "")
            textsByOrder[it.order] = texts
        }

        // Holds one string per distinct order, ascending. The list is empty when there are no
        // solutions.
        val sentence: ArrayList<String> = arrayListOf()
        for(key in textsByOrder.keys) {
            textsByOrder[key]?.let {
                val adjoinedString = it.joinToString(separator ?: " ")
                sentence.add(adjoinedString)
            }
        }


        return sentence
    }

    fun setProgressVisible(visible: Boolean) {
        learningBaseView.setAudioEnabled(visible)
    }

    /**
     * Plays the audio whose path is indicated with [uri]
     *
     */
    fun playAudio(uri: String) {
        learningBaseView.playAudio(uri)
    }

    fun playAudioList(audioList: List<String>) {
        learningBaseView.playAudioList(audioList)
    }

    fun setActionButtonState(actionButtonState: ActionButtonState, animate: Boolean) {
        learningBaseView.setActionButtonState(actionButtonState, animate)
    }

    /**
     * Updates the state of the bottom view to show the feedback for the completion of the
     * [Exercise].
     */
    fun showFeedback(feedback: String?, isSuccess: Boolean) {
        learningBaseView.showAnswerFeedback(feedback, isSuccess)
    }

    /**
     * Updates the state of the bottom view to show the check button.
     */
    fun showCheckButton() {
        learningBaseView.setActionButtonState(ActionButtonState.CHECK, animate = false)
    }
}
