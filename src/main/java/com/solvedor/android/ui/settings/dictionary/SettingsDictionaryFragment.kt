/*
 * Lets the user see the dictionary's input and output languages, swap them, and toggle
 * bidirectional search. The switch is filled from preferences in onViewCreated and written back in
 * onPause. Each language row shows the name in the translation language and a flag. A row can be
 * tapped only when its language symbol is not "de". Taps go to SettingsDictionaryClickListener
 * with code 0 for swap, 1 for the output row and 2 for the input row. refreshLanguages redraws
 * both rows from the presenter.
 */
package com.solvedor.android.ui.settings.dictionary

import android.os.Bundle
import android.view.View
import ui.base.PresenterFragment
import com.solvedor.android.data.model.Language
import app.databinding.FragmentSettingsDictionaryBinding
import dictionarysettings.DictionaryView
import app.settings.dictionary.DictionaryViewModel
import org.koin.android.ext.android.inject
import app.badges.DrawableImageLoader
import extensions.gone
import extensions.show
import app.settings.dictionary.SettingsDictionaryClickListener

internal class SettingsDictionaryFragment : PresenterFragment<FragmentSettingsDictionaryBinding>(FragmentSettingsDictionaryBinding::inflate), DictionaryView {

	private val settings: DictionaryViewModel by inject()
	private val imageLoader: DrawableImageLoader by inject()

	/**
	 * Returns the concrete DictionaryViewModel type, so callers reach preferencesManager,
	 * languageManager and the two languages without a cast.
	 */
	override fun getPresenter(): DictionaryViewModel {
		return settings
	}

	override fun onPause() {
		(binding as FragmentSettingsDictionaryBinding?)?.run {
			// Saved on every pause, so leaving the screen keeps the toggle without a separate
			// change listener. The write happens before super.onPause while the binding is still
			// available.
			val checked = bidirectionalSwitch.isChecked
			getPresenter().preferencesManager.putBoolean2(
					"bidirectional-dictionary-search",
					checked)
		}
		super.onPause()
	}

	override fun onResume() {
		super.onResume()
		analytics.logScreenEvent("settings_dictionary_screen", SettingsDictionaryFragment::class.java.simpleName)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		(binding as FragmentSettingsDictionaryBinding?)?.run {
			bidirectionalSwitch.isChecked = getPresenter().preferencesManager
					.getBoolean(
							"bidirectional-dictionary-search",
							false
					)
			// Swaps first, then re-reads both sides from the presenter so the views match the new
			// order.
			swapButton.setOnClickListener(SettingsDictionaryClickListener(this@SettingsDictionaryFragment, 0))
			// A null language leaves that row as the layout defines it, and onViewCreated and
			// refreshLanguages both follow this rule.
			getPresenter().inputLanguage?.let {
				showInLanguage(it)
			}
			getPresenter().outputLanguage?.let {
				showOutLanguage(it)
			}
		}
	}

	fun refreshLanguages() {
		getPresenter().inputLanguage?.let {
			showInLanguage(it)
		}
		getPresenter().outputLanguage?.let {
			showOutLanguage(it)
		}
	}

	fun showInLanguage(language: Language) {
		(binding as FragmentSettingsDictionaryBinding?)?.run {
			// The name is looked up by the current translation language code, and a missing entry
			// sets the text to null.
			inLanguageName.text = language.translations[getPresenter().languageManager.getTranslationLanguageCode()]?.localizedName
			imageLoader.loadImage(language.flag, null, ivInFlag)
			// A German language side can't be changed
			val notClickable = language.localizedSymbol == "de"
			// Both branches set the listener, the clickability and the arrow, because the same row
			// is redrawn after each swap. A row that was tappable for an earlier language must be
			// turned off here.
			if (!notClickable) {
				clInLang.setOnClickListener(SettingsDictionaryClickListener(this@SettingsDictionaryFragment, 2))
				clInLang.isClickable = true
				ivInChoice.show()
			} else {
				clInLang.setOnClickListener(null)
				clInLang.isClickable = false
				ivInChoice.gone()
			}
		}
	}

	fun showOutLanguage(language: Language) {
		(binding as FragmentSettingsDictionaryBinding?)?.run {
			outLanguageName.text = language.translations[getPresenter().languageManager.getTranslationLanguageCode()]?.localizedName
			imageLoader.loadImage(language.flag, null, ivOutFlag)

			// Same rule as the input row, but a tap sends code 1 instead of 2.
			val notClickable = language.localizedSymbol == "de"
			if (!notClickable) {
				clOutLang.setOnClickListener(SettingsDictionaryClickListener(this@SettingsDictionaryFragment, 1))
				clOutLang.isClickable = true
				ivOutChoice.show()
			} else {
				clOutLang.setOnClickListener(null)
				clOutLang.isClickable = false
				ivOutChoice.gone()
			}
		}
	}
}
