package app.exercise.ui

import android.text.Editable
import android.text.TextWatcher
import app.viewmodel.ExerciseChoiceViewModel

/**
 * Keeps what the user types into a blank on its choice, so the answer can be read back when the
 * exercise is checked. source tells the adapter that attached it: 0 for an inflection table cell
 * (InflectionInputAdapter), 1 for a fill-blanks input (FillBlankAdapter); both store the text.
 */
class ChoiceTextWatcher(
    private val choice: ExerciseChoiceViewModel,
    private val source: Int
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        choice.inputText = s?.toString()
    }
}
