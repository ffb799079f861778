/*
 * Runs a sentence-writing exercise whose answer is typed on either the exercise's own KeyboardView
 * or the system soft keyboard. With the custom keyboard, pressed keys collect in keyInputs, and
 * the field is rebuilt from them after every press or backspace. Without it, the Done action ends
 * input through SentenceEditorActionListener. showContinueButton locks input and compares the
 * normalized answer with the texts under index 0. It shows progress and a summary at once, then
 * posts the continue button and feedback 250 ms later on the main looper.
 */
package exercise.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.inputmethod.InputMethodManager
import app.databinding.FormulateSentenceBinding
import app.viewmodel.KeyViewModel
import app.viewmodel.SummaryAnswerViewModel
import com.solvedor.android.data.model.Answer
import com.solvedor.android.data.model.ExerciseType
import app.exercises2.ActionButtonState
import keyboard.KeyActionListener
import java.util.UUID
import extensions.hide
import extensions.normalized

class FormulateSentenceFragment :
  ExerciseFragment<FormulateSentenceBinding>(FormulateSentenceBindingInflater), KeyActionListener {

  /**
   * Keys are kept in the order pressed, so backspace always removes the most recent one.
   */
  private val keyInputs = mutableListOf<KeyViewModel>()

  override fun onKeyPressed(keyViewModel: KeyViewModel) {
    keyInputs.add(keyViewModel)
    updateInputText()
  }

  override fun onBackspace() {
    if (keyInputs.isNotEmpty()) {
      // The removed key goes back to the keyboard through resetKey, and the field is then rebuilt
      // without it.
      binding?.kvItems?.resetKey(keyInputs.removeLast())
      updateInputText()
    }
  }


  private fun updateInputText() {
    val exercises = mutableListOf<String>()
    keyInputs.forEach { view ->
      exercises.add(view.key)
    }
    // The whole text is replaced each time, with keys joined with no separator: keys "a" and "b"
    // give "ab".
    binding?.etInput?.setText(exercises.joinToString(separator = ""))
  }

  override fun onAllKeysHidden() {}

  override fun showContinueButton() {
    binding?.also {
      it.etInput.isFocusable = false
      it.etInput.isFocusableInTouchMode = false
      it.kvItems.isReadOnly = true
    }
    val answer  = binding?.etInput?.text.toString()
    var correct = false
    // Any one normalized match among the texts under index 0 makes the answer correct; every other
    // text is ignored.
    getTextsByIndex()[0]?.forEach {
      if (answer.normalized() == it.normalized()) {
        correct = true
      }
    }
    setProgressVisible(correct)
    val correctAnswers =  joinTextsByOrder(null)
    showSummary(
      SummaryAnswerViewModel(
        exercise.id,
        exercise.testId,
        correct,
        mutableListOf(
          mutableListOf(
            Answer(UUID.randomUUID(), answer, correct)
          )
        ),
        exercise.objective,
        exercise.outLangText ?: exercise.text,
        ExerciseType.FORMULATE_SENTENCE,
        solutions = correctAnswers
      )
    )
    Handler(Looper.getMainLooper()).postDelayed({
      checkAnswerAfterDelay(correct, correctAnswers)
    }, 250)
  }

  /**
   * Runs 250 ms after the check: the continue button, and the feedback with every solution on a
   * bullet line, e.g. ["a", "b"] gives "● a\n● b".
   */
  private fun checkAnswerAfterDelay(correct: Boolean, correctAnswers: List<String>) {
    setActionButtonState(ActionButtonState.CONTINUE, true)
    showFeedback(correctAnswers.joinToString("\n● ", "● "), correct)
  }

  override fun onDestroyView() {
    // The system soft keyboard is hidden before the base class tears the view down, and only when
    // no custom keyboard is in use.
    if (!hasKeyboard) {
      binding?.etInput?.also {
        val imm = it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(it.windowToken, 0)
      }
    }
    super.onDestroyView()
  }

  override fun onResume() {
    super.onResume()
    if (exercise.keyboard.isNullOrEmpty()) {
      runWhenKeyboardShown {}
    }
  }

  override fun setUpExercise() {
    binding?.also {
      it.vHeader.bindExercise(exercise)

      // With the custom keyboard, the field ignores clicks and never opens the soft keyboard on
      // focus. Without it, the IME Done key submits the answer and the custom keyboard is hidden.
      it.etInput.isClickable = !hasKeyboard
      if (hasKeyboard) {
        it.etInput.showSoftInputOnFocus = false
        it.kvItems.updateBackspaceVisibility()
        it.kvItems.setOnKeyActionListener(this)
        // A null keyboard gives an empty key list.
        it.kvItems.setItems(exercise.keyboard?.toMutableList() ?: mutableListOf(), exercise.keyboardReusable, false)
      } else {
        it.etInput.setOnEditorActionListener(SentenceEditorActionListener(it, this))
        it.kvItems.hide()
      }
    }
  }

  companion object {
    const val DEFAULT_VALUE = 0
  }
}
