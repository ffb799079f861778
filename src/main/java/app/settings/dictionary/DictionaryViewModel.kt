/*
 * Presenter exposing the dictionary input and output languages, found again on each read among the
 * enabled languages by stored symbol.
 */
package app.settings.dictionary

import app.badges.LanguageManager
import app.badges.PreferencesManager
import com.solvedor.android.data.model.Language
import ui.base.BasePresenter

class DictionaryViewModel (
    val preferencesManager: PreferencesManager,
    val languageManager: LanguageManager
) : BasePresenter() {

    /**
     * Null when no enabled language's localizedSymbol matches the stored key, with "de" passed as
     * default.
     */
    val inputLanguage: Language?
        get() = languageManager.getEnabledLanguages().firstOrNull { it.localizedSymbol == preferencesManager.getString("search-in-lang", "de") }

    val outputLanguage: Language?
        get() = languageManager.getEnabledLanguages().firstOrNull { it.localizedSymbol == preferencesManager.getString("search-out-lang", "en") }
}
