/*
 * Submits a formulate-sentence answer when the soft keyboard's Done action fires with non-empty
 * text: it hides the soft keyboard and then calls the fragment's showContinueButton.
 */
package exercise.view

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import app.databinding.FormulateSentenceBinding

class SentenceEditorActionListener(private val binding: FormulateSentenceBinding, private val fragment: FormulateSentenceFragment): TextView.OnEditorActionListener  {
  override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      binding.also {
        if (it.etInput.text.toString().isNotEmpty()) {
          val imm = it.etInput.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
          imm.hideSoftInputFromWindow(it.etInput.windowToken, 0)
          fragment.showContinueButton()
        }
      }
      // Done is always consumed, even with empty text, so an empty Done neither submits nor gets
      // default handling. Other actions return false.
      return true
    }
    return false
  }

}
