/*
 * Handles deck option taps by type. Type 0 removes the chosen image or emoji, resetting both
 * fields and bringing back the add-photo and add-emoji controls. Any other type opens the
 * flashcard language sheet, preselected with the current language symbol.
 */
package app.flashcard3

import android.view.View
import app.databinding.BadgeListBinding
import exercise.view.CallbackLambda
import com.solvedor.android.ui.flashcard.deck.add.AddFlashcardDeckActivity
import app.languages.LanguageSheetType
import app.languages.LanguagesBottomSheetDialog
import util.ViewUtils

class DeckOptionsClickListener(val activity: AddFlashcardDeckActivity, val binding: BadgeListBinding, val type:Int):View.OnClickListener {
	override fun onClick(v:View?) {
		when (type) {
			0-> {
				activity.imageUri = null
				activity.emojiCodes = arrayListOf()
				ViewUtils.show(binding.vLine)
				ViewUtils.show(binding.tvAddPhoto)
				ViewUtils.show(binding.tvAddEmoji)
				ViewUtils.hide(binding.pvImage)
				ViewUtils.hide(binding.ivRemove)
			}
			else-> LanguagesBottomSheetDialog(LanguageSheetType.FLASHCARD, activity.selectedLanguage?.localizedSymbol, CallbackLambda(1, activity, binding)).show(activity.supportFragmentManager, "LanguagesBottomSheetDialog")
		}
	}
}
