/*
 * Holds the summary screen's navigation argument and rebuilds it from a Bundle. fromBundle throws
 * unless the flashcardDeck key is present with a non-null value, so an args object always carries
 * a deck.
 */
package ui.flashcard.summary

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.solvedor.android.data.model.FlashcardDeck
import java.io.Serializable

data class FlashcardDeckCardSummaryFragmentArgs(
    val flashcardDeck: FlashcardDeck
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FlashcardDeckCardSummaryFragmentArgs {
            // The deck is stored as a Parcelable or Serializable, so the bundle needs the app's
            // class loader to unmarshal it.
            bundle.setClassLoader(FlashcardDeckCardSummaryFragmentArgs::class.java.classLoader)
            val __flashcardDeck : FlashcardDeck?
            if (bundle.containsKey("flashcardDeck")) {
                // This reflection check rejects a deck type that is neither Parcelable nor
                // Serializable with UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(FlashcardDeck::class.java) ||
                    Serializable::class.java.isAssignableFrom(FlashcardDeck::class.java)
                ) {
                    __flashcardDeck = bundle.get("flashcardDeck") as FlashcardDeck?
                } else {
                    throw UnsupportedOperationException(
                        "${FlashcardDeck::class.java.name} " +
                                "must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // The key can be present yet hold null, and that case is rejected as well.
                if (__flashcardDeck == null) {
                    throw IllegalArgumentException(
                        "Argument \"flashcardDeck\" is marked as non-null but was passed a " +
                                "null value."
                    )
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"flashcardDeck\" is missing and does not have an " +
                            "android:defaultValue"
                )
            }
            return FlashcardDeckCardSummaryFragmentArgs(__flashcardDeck)
        }
    }
}
