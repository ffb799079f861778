package app.flashcard3

import com.solvedor.android.R
import com.solvedor.android.ui.flashcard.deck.add.AddFlashcardDeckActivity
import java.util.Objects

/**
 * menu 0 takes an emoji string, 1 a list of picks, and any other value fills a picker config in
 * place.
 */
class AddDeckLambda(val activity:AddFlashcardDeckActivity, val menu:Int):Function1<Any?, Unit> {
	override fun invoke(result:Any?) {
		when (menu) {
			// A null emoji result changes nothing.
			0->(result as String?).let {
				if (it != null) {
					activity.emojiCodes = activity.emojiFormatter.extractCodes(it).toMutableList()
					Objects.toString(activity.emojiCodes)
					activity.showImage(emoji = it, imagePath = null)
				}
			}
			1->(result as List<Any?>).let {
				// Only the first pick is used; an empty list changes nothing.
				val image = it.firstOrNull() as r4.c?
				if (image != null) {
					val path = image.n
					activity.imageUri = path
					// Choosing an image drops the emoji codes, so only one is kept.
					activity.emojiCodes?.clear()
					activity.showImage(emoji = null, imagePath = path)
				}
			}
			else->(result as h4.j_2).apply {
				c = h4.q_2.SINGLE
				o = activity.getString(R.string.Navigation_Button_Done)
				q = 1
				w = false
			}
		}
	}
}
