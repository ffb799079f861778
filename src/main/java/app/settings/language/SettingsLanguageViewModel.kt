/*
 * Presenter for the language settings screen that holds the services the callbacks use and names
 * the current notification language.
 */
package app.settings.language

import app.badges.LanguageManager
import app.badges.PreferencesManager
import app.badges.UserManager
import app.network.api.UsersApi
import ui.base.BasePresenter

class SettingsLanguageViewModel(
    val preferencesManager: PreferencesManager,
    val languageManager: LanguageManager,
    val userManager: UserManager,
    val usersService: UsersApi,
) : BasePresenter() {

    /**
     * Finds the language whose symbol matches the stored notification language, then its
     * translation for the translation language code. first throws if no language matches, while a
     * missing translation or name gives an empty string.
     */
    fun getCurrentLanguageName(): String {
        val notificationLanguage = languageManager.getNotificationLanguage()

        return languageManager
            .languages
            .first {
                it.localizedSymbol == notificationLanguage
            }
            .translations[languageManager.getTranslationLanguageCode()]
            ?.localizedName
            .orEmpty()
    }
}
