/*
 * Runs the steps of an RxJava save chain for a flashcard, with the repository m as the shared
 * state. Through apply, kind 0 stores the saved Flashcard in m.flashcard, kind 1 copies the
 * upload's image URI onto that flashcard's first item, and other kinds pass it to updateFlashcard.
 * Through accept, kinds 0, 1 and 3 hide the form when subscribed, kind 4 ends the activity with
 * the stored flashcard, and the rest show an error. Only kind 1 reads m.flashcard with safe calls;
 * the final apply branch uses !!, so an earlier step must set it.
 */
package addflashcard.ui

import com.solvedor.android.data.model.Flashcard
import com.solvedor.android.network.response.UploadResponse
import com.solvedor.android.ui.flashcard.add.AddFlashcardActivity
import android.widget.Toast
import app.databinding.AddFlashcardBinding
import extensions.show
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
// The kind selects which step of the save chain this instance handles.
class FlashcardCallback(
    val m: FlashcardRepository,
    val kind: Int
) : Consumer<Any>, Function<Any, Any> {

    /**
     * The disposable is not kept; it only marks the moment to hide the form while the work runs.
     */
    fun onSubscribe(disposable: Disposable) {
        val view = m.view as AddFlashcardView?
        if (view != null) {
            (view as AddFlashcardActivity).hideForm()
        }
    }

    override fun accept(value: Any) {
        when (kind) {
            // The kind fixes the expected value type, so a mismatched value here throws
            // ClassCastException.
            0, 1, 3 -> onSubscribe(value as Disposable)
            2 -> onError(value as Throwable)
            4 -> {
                val view = m.view as AddFlashcardView?
                if (view != null) {
                    (view as AddFlashcardActivity).finishWithResult(m.flashcard)
                }
            }
            else -> onError(value as Throwable)
        }
    }

    override fun apply(value: Any): Any {
        when (kind) {
            0 -> {
                val flashcard = (value as Flashcard)
                m.flashcard = flashcard
                return Unit
            }
            1 -> {
                val uploadResponse = (value as UploadResponse)
                val flashcard = m.flashcard
                // Only the first item gets the URI, and first() throws if items is an empty list.
                val item = flashcard?.items?.first()
                item?.imageUri = uploadResponse.imageUri
                return Unit
            }
            else -> {
                // Whatever updateFlashcard returns becomes the chain's next value; a null
                // flashcard throws NullPointerException.
                return m.flashcard!!.let { m.updateFlashcard(it) }
            }
        }
    }

    fun onError(error: Throwable) {
        val view = m.view as AddFlashcardView?
        if (view != null) {
            val binding = (view as AddFlashcardActivity).binding as AddFlashcardBinding
            // On error the form is shown again with the message; nothing happens without a view.
            binding.clForm.show()
            Toast.makeText(view, error.message, Toast.LENGTH_LONG).show()
        }
        error.message
    }
}
