/*
 * Inflates the flashcard deck card layout and builds its binding, checking each required child
 * view in a fixed order. The root is inflated without attaching and is added to the parent
 * afterwards only when attachToParent is true. The first missing view ends the checks and raises
 * an error that names it, and the root view must be a LinearLayout.
 */
package app.flashcard4

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.solvedor.android.R
import com.solvedor.android.databinding.FragmentFlashcardDeckCardBinding

/** Inflates the flashcard deck card layout and binds its required views. */
object FragmentFlashcardDeckCardInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentFlashcardDeckCardBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentFlashcardDeckCardBinding {
        // Passing false here and calling addView below keeps attachment under this method's
        // control.
        val view = inflater.inflate(R.layout.fragment_flashcard_deck_card, parent, false)
        if (attachToParent) {
            // Throws a NullPointerException when attachment is requested without a parent.
            parent!!.addView(view)
        }
        // The id always holds the view currently being checked, so a fall-through names the first
        // missing one; if fl_shuffle is absent, for example, the error reports fl_shuffle.
        var id = R.id.fl_flip
        val flFlip = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_flip)
        if (flFlip != null) {
            id = R.id.fl_restart
            val flRestart = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_restart)
            if (flRestart != null) {
                id = R.id.fl_shuffle
                val flShuffle = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_shuffle)
                if (flShuffle != null) {
                    id = R.id.fl_speaker
                    val flSpeaker = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_speaker)
                    if (flSpeaker != null) {
                        id = R.id.fl_undo
                        val flUndo = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_undo)
                        if (flUndo != null) {
                            id = R.id.ll_action_buttons
                            // ll_action_buttons must exist but is not passed into the binding.
                            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_action_buttons) != null) {
                                id = R.id.pb_completed
                                val pbCompleted = ViewBindings.findChildViewById<ProgressBar>(view, R.id.pb_completed)
                                if (pbCompleted != null) {
                                    id = R.id.rv_stack
                                    val rvStack = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_stack)
                                    if (rvStack != null) {
                                        // The root cast fails with a ClassCastException if the
                                        // layout's root is not a LinearLayout.
                                        return FragmentFlashcardDeckCardBinding(
                                            view as LinearLayout, flFlip, flRestart, flShuffle, flSpeaker, flUndo,
                                            pbCompleted, rvStack
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the stored id into its resource name for the error message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
