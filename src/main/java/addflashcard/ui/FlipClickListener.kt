/*
 * A click listener whose kind picks its role. Kind 0 hides the keyboard and flips the card between
 * its front and back frames. Any other kind clears the chosen picture or emojis and shows the add
 * options again. It reads and writes isFlipping, isFlipped, imageUri and selectedEmojiCodes on the
 * activity, which holds that state.
 */
package addflashcard.ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import com.solvedor.android.ui.flashcard.add.AddFlashcardActivity
import app.databinding.AddFlashcardBinding
import extensions.gone
import extensions.invisible
import extensions.visible
import java.util.ArrayList

class FlipClickListener(
    val activity: AddFlashcardActivity,
    val binding: AddFlashcardBinding,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow((activity.currentFocus ?: View(activity)).windowToken, 0)
                // Taps during a running flip are ignored and isFlipped is left unchanged.
                if (!activity.isFlipping) {
                    val frontView: FrameLayout
                    val backView: FrameLayout
                    // The frame showing now goes second: with isFlipped false the call is
                    // flipCards(flBack, flFront), and the flag is toggled afterwards.
                    if (activity.isFlipped) {
                        frontView = binding.flBack
                        backView = binding.flFront
                    } else {
                        frontView = binding.flFront
                        backView = binding.flBack
                    }
                    activity.flipCards(backView, frontView)
                    activity.isFlipped = !activity.isFlipped
                }
            }
            else -> {
                // Removes the chosen picture and restores the "add" options
                activity.imageUri = null
                // A new empty list replaces the old one instead of clearing it in place.
                activity.selectedEmojiCodes = ArrayList()
                binding.vLine.visible()
                binding.tvAddPhoto.visible()
                binding.tvAddEmoji.visible()
                binding.pvImage.invisible()
                binding.ivRemove.gone()
            }
        }
    }
}
