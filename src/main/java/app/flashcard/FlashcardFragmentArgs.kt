/*
 * Reads the flashcard screen's navigation argument out of a Bundle; fromBundle either returns args
 * holding a non-null Flashcard or throws.
 */
package app.flashcard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.solvedor.android.data.model.Flashcard
import java.io.Serializable

data class FlashcardFragmentArgs(
    val flashcard: Flashcard
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FlashcardFragmentArgs {
            // Setting the class loader lets the bundle unmarshal the app's Flashcard class when
            // the value is read.
            bundle.setClassLoader(FlashcardFragmentArgs::class.java.classLoader)
            val __flashcard : Flashcard?
            if (bundle.containsKey("flashcard")) {
                // Checked at runtime: only a Parcelable or Serializable Flashcard is read, and any
                // other type throws UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(Flashcard::class.java) ||
                        Serializable::class.java.isAssignableFrom(Flashcard::class.java)) {
                    __flashcard = bundle.get("flashcard") as Flashcard?
                } else {
                    throw UnsupportedOperationException(Flashcard::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present with a null value is rejected just like a missing key,
                // both with IllegalArgumentException.
                if (__flashcard == null) {
                    throw IllegalArgumentException("Argument \"flashcard\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"flashcard\" is missing and does not have an android:defaultValue")
            }
            return FlashcardFragmentArgs(__flashcard)
        }
    }
}
