/*
 * Maps any input to the next Single in a flashcard flow. In mode 0 it takes the first item's image
 * path, turns it into a multipart part through FileBodyMapper and uploads it with
 * ImagePartUploader. Any other mode sends the flashcard to the repository as an update.
 */
package addflashcard.ui

import com.solvedor.android.data.model.Flashcard

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource

import utils.RxUtils

import io.reactivex.rxjava3.functions.Function as RxFunction

import java.util.Objects

import kotlin.Unit

class FlashcardUploadStep(private val repository: FlashcardRepository, private val flashcard: Flashcard, private val mode: Int): RxFunction<Any, SingleSource<out Any>> {

    // Mode 0 uploads the first item's image, any other mode updates the flashcard
    private fun execute(unit: Unit): SingleSource<out Any> {
        return when (mode) {
            0 -> {
                val imageUri = flashcard.items?.first()?.imageUri!!
                Objects.requireNonNull(imageUri, "item is null")
                RxUtils.applySchedulers(Single.just(imageUri))
                    .map(FileBodyMapper)
                    .flatMap(ImagePartUploader(repository))
            }
            else -> repository.updateFlashcard(flashcard)
        }
    }

    override fun apply(o: Any): SingleSource<out Any> {
        return when(mode){
            // Both branches cast the input to Unit, so the upstream must emit Unit or a
            // ClassCastException is thrown.
            0 -> execute(o as Unit)
            else -> execute(o as Unit)
        }
    }
}
