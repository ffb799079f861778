/*
 * Each kind picks one action: 0 closes the activity, 1 shows the emoji bottom sheet with a kind 0
 * ResultHandler to take the choice, and any other kind sets up and launches the image picker.
 */
package addflashcard.ui

import android.view.View
import com.esafirm.imagepicker.features.ImagePickerConfig
import com.solvedor.android.ui.flashcard.add.AddFlashcardActivity
import emoji.EmojiBottomSheet

class ButtonClickListener(
    val activity: AddFlashcardActivity,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> activity.finish()
            1 -> EmojiBottomSheet(ResultHandler(activity, 0))
                .show(activity.supportFragmentManager, "EmojiBottomSheetDialog")
            else -> {
                val builder = ResultHandler(activity, 2)
                val config = ImagePickerConfig()
                // The kind 2 handler fills in the config; if pickerLauncher is null, nothing is
                // launched.
                builder.invoke(config)
                activity.pickerLauncher?.launch(config)
            }
        }
    }
}
