package app.languages

import app.badges.LanguageManager
import app.network.api.LanguagesApi

/** Built by app/di/ServiceFactory2; no file calls a member. */
class LanguagesRepository(private val languagesApi: LanguagesApi, private val languageManager: LanguageManager)
