/*
 * Click handler for the dictionary settings screen whose action is picked by type: 0 swaps the
 * stored input and output languages and refreshes the view, 1 opens the output-language sheet, and
 * any other value opens the input-language sheet.
 */
package app.settings.dictionary

import android.view.View
import app.languages.LanguageSheetType
import app.languages.LanguagesBottomSheetDialog
import com.solvedor.android.ui.settings.dictionary.SettingsDictionaryFragment

internal class SettingsDictionaryClickListener(val fragment: SettingsDictionaryFragment, val type: Int): View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // Store the current output language as input language and the current input language as output language
                val viewModel = fragment.getPresenter()
                // Both languages are read before either write, since each getter rereads
                // preferences; de→en becomes en→de.
                val inputLanguage = viewModel.inputLanguage
                val outputLanguage = viewModel.outputLanguage
                // A null language leaves the other key unchanged, so the swap can be one-sided.
                outputLanguage?.localizedSymbol?.let {
                    viewModel.preferencesManager.putString2("search-in-lang", it)
                }

                inputLanguage?.localizedSymbol?.let {
                    viewModel.preferencesManager.putString2("search-out-lang", it)
                }

                // Refreshes only when the presenter has a view attached.
                viewModel.view?.let { (it as SettingsDictionaryFragment).refreshLanguages() }
            }
            // Each sheet refreshes the fragment's languages through its callback.
            1 -> LanguagesBottomSheetDialog(LanguageSheetType.DICTIONARY_OUT, null) { fragment.refreshLanguages() }.show(fragment.childFragmentManager, "LanguagesBottomSheetDialog")
            else -> LanguagesBottomSheetDialog(LanguageSheetType.DICTIONARY_IN, null) { fragment.refreshLanguages() }.show(fragment.childFragmentManager, "LanguagesBottomSheetDialog")
        }
    }
}
