package addflashcard.ui

import android.text.Editable
import android.text.TextWatcher
import com.solvedor.android.ui.flashcard.add.AddFlashcardActivity

/**
 * Watches the two main texts of the flashcard form: every edit rebuilds the options menu, whose
 * done item is enabled only while both texts are filled. kind is the watcher's slot in the form.
 */
class FlashcardTextWatcher(
    private val activity: AddFlashcardActivity,
    private val kind: Int
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        activity.invalidateOptionsMenu()
    }
}
