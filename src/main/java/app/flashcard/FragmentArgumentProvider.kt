package app.flashcard

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentProvider(
    private val fragment: Fragment,
    private val kind: Int
) : () -> Any {

    /**
     * A fragment without arguments throws with its name instead of yielding null.
     */
    private fun argumentsOrThrow(): Bundle = fragment.arguments
        ?: throw IllegalStateException("Fragment ${fragment.toString()} has null arguments")

    // Kinds 0 and 1 supply the fragment's arguments, any other kind its context
    override fun invoke(): Any = when (kind) {
        0 -> argumentsOrThrow()
        1 -> argumentsOrThrow()
        else -> fragment.requireContext()
    }

}
