/*
 * Handles results on the add-deck screen by menu. Menu 0 takes an emoji string, stores the codes
 * extracted from it and shows it. Menu 1 takes the first picked image, stores its path and shows
 * it. Any other menu fills an ImagePickerConfig for one image, with no camera.
 */
package app.flashcard3

import com.esafirm.imagepicker.features.ImagePickerConfig
import com.esafirm.imagepicker.features.ImagePickerMode
import com.esafirm.imagepicker.model.Image
import com.solvedor.android.R
import com.solvedor.android.ui.flashcard.deck.add.AddFlashcardDeckActivity
import java.util.Objects

class AddDeckLambda(val activity:AddFlashcardDeckActivity, val menu:Int):Function1<Any?, Unit> {
	override fun invoke(result:Any?) {
		when (menu) {
			0->(result as String?).let {
				if (it != null) {
					activity.emojiCodes = activity.emojiFormatter.extractCodes(it).toMutableList()
					Objects.toString(activity.emojiCodes)
					activity.showImage(emojis = it, imageUri = null)
				}
			}
			1->(result as List<Any?>).let {
				val image = it.firstOrNull() as Image?
				if (image != null) {
					val path = image.path
					activity.imageUri = path
					// Clears the emoji codes so that the chosen image replaces any emoji.
					activity.emojiCodes?.clear()
					activity.showImage(emojis = null, imageUri = path)
				}
			}
			else->(result as ImagePickerConfig).apply {
				mode = ImagePickerMode.SINGLE
				doneButtonText = activity.getString(R.string.Navigation_Button_Done)
				limit = 1
				isShowCamera = false
			}
		}
	}
}
