package addflashcard.ui

import com.solvedor.android.data.model.Flashcard

import rx.SingleSource

import utils.RxUtils

import functions.RxFunction

import single.MappedSingle
import single.SingleJust

import java.util.Objects

import kotlin.Unit

class FlashcardUploadStep(private val repository: FlashcardRepository, private val flashcard: Flashcard, private val mode: Int): RxFunction<Any?, Any> {

    // Mode 0 uploads the first item's image, any other mode updates the flashcard
    private fun execute(unit: Unit): SingleSource<*> {
        return when (mode) {
            0 -> {
                // Throws when items is null or empty, or when the first item has no image URI.
                val imageUri = flashcard.items?.first()?.imageUri!!
                Objects.requireNonNull(imageUri, "item is null")
                // The path becomes a multipart file part, which is then swapped for the upload
                // call's source.
                MappedSingle(
                    MappedSingle(RxUtils.applySchedulers(SingleJust(imageUri, 3)), FileBodyMapper, 1),
                    ImagePartUploader(repository),
                    0
                )
            }
            else -> repository.updateFlashcard(flashcard)
        }
    }

    override fun apply(o: Any?): Any {
        return when(mode){
            0 -> execute(o as Unit)
            else -> execute(o as Unit)
        }
    }
}
