/*
 * Adapts a callback of any argument type to a (Any) -> Any? function, casting the incoming value
 * by kind before calling it; FlashcardDeckGroupViewHolder uses kind 0 to feed deck clicks to a
 * (FlashcardDeck) -> Unit callback.
 */
package app.flashcard.ui2

import app.viewmodel.ExerciseChapterViewModel as CommentViewHolder
import com.solvedor.android.data.model.Chapter
import com.solvedor.android.data.model.FlashcardDeck

class ActionWrapper(val kind: Int, callback: Function1<*, *>) : Function1<Any, Any?> {
    // The argument type the callback takes depends on kind
    @Suppress("UNCHECKED_CAST")
    val callback = callback as Function1<Any?, Any?>

    override fun invoke(value: Any): Any? {
        // Kinds 0 to 3 return Unit whatever the callback returns, and a value of the wrong type
        // throws ClassCastException before the callback runs.
        return when (kind) {
            0 -> {
                callback.invoke(value as FlashcardDeck)
                return Unit
            }

            3,
            1 -> {
                callback.invoke(value as CommentViewHolder)
                return Unit
            }

            2 -> {
                callback.invoke(value as Chapter)
                return Unit
            }

            else -> {
                val error = value as Throwable
                // Keep the mapped error only if it still carries the original message
                runCatching {
                    val mapped = callback.invoke(error) as Throwable
                    if (error.message == mapped.message || mapped.message == error.toString()) mapped else null
                }.getOrNull()
            }
        }
    }
}
