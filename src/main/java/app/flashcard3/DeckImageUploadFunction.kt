/*
 * Chooses the next Single in a deck chain by action id and ignores its Unit input: id 0 reads the
 * deck's image path into a multipart part and uploads it, and any other id sends the deck update.
 */
package app.flashcard3

import com.solvedor.android.data.model.FlashcardDeck
import app.rx.wrap
import io.reactivex.rxjava3.core.Single
import java.util.Objects
import io.reactivex.rxjava3.functions.Function

class DeckImageUploadFunction(
    val viewModel: AddFlashcardDeckViewModel,
    val inputDeck: FlashcardDeck,
    val actionId: Int
):
    Function<Unit, Single<*>> {

    override fun apply(t: Unit): Single<*> {

        return when (actionId) {
            0 -> {
                // Upload the deck's image file before the deck is updated
                val imageUri = inputDeck.imageUri!!
                Objects.requireNonNull(imageUri, "item is null")
                val imageSingle = Single.just(imageUri).wrap()
                val filePart = imageSingle.map(ImageFileReader)
                filePart.flatMap(ImagePartUploader(viewModel))
            }
            else -> viewModel.updateDeck(inputDeck)
        }

    }

}
