package emoji

import android.os.Bundle
import android.view.View
import ui.base.BaseBottomSheetFragment

/**
 * Lets the user enter an emoji (from the keyboard's emoji page) for a deck or a flashcard. Done
 * hands the entered text to onEmojiSelected, or null when nothing was entered, and closes the
 * sheet. A sheet that the system re-creates has no one to hand it to, so it closes.
 */
class EmojiBottomSheet(
    private val onEmojiSelected: ((String?) -> Unit)? = null
) : BaseBottomSheetFragment<EmojiSheetBinding>(EmojiSheetBinding::inflate) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val onEmojiSelected = onEmojiSelected ?: return dismiss()
        binding.btnDone.setOnClickListener {
            onEmojiSelected(binding.etEmoji.text.toString().trim().ifEmpty { null })
            dismiss()
        }
    }
}
