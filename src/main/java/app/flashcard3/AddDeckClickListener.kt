/*
 * Handles taps on the add-deck screen by kind: 0 closes the activity, 1 opens an emoji sheet, and
 * any other kind builds a single-image picker config and launches it.
 */
package app.flashcard3

import android.view.View
import com.esafirm.imagepicker.features.ImagePickerConfig
import com.solvedor.android.ui.flashcard.deck.add.AddFlashcardDeckActivity
import emoji.EmojiBottomSheet

class AddDeckClickListener(val activity: AddFlashcardDeckActivity, val kind:Int):View.OnClickListener {
	override fun onClick(view:View?) {
		when (kind) {
			0-> activity.finish()
			1-> EmojiBottomSheet(AddDeckLambda(activity, 0)).show(activity.supportFragmentManager, "EmojiBottomSheetDialog")
			else->{
				val config = ImagePickerConfig()
				AddDeckLambda(activity, 2).invoke(config)
				activity.launcher.launch(config)
			}
		}
	}
}
