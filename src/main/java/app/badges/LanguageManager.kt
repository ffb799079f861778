/*
 * Resolves the user's app and notification languages from stored preferences, falling back to the
 * app_language string resource, and answers lookups against the languages list. Full symbols such
 * as "it-it" are matched against each Language's localizedSymbol, while the code helpers keep only
 * the part before the first hyphen. The init block subscribes, at construction, to a Single built
 * from LanguageCallable, so lookups only see entries once languages holds them.
 */
package app.badges

import android.content.Context
import android.content.res.AssetManager
import app.exercise.ui.ExerciseViewUtils
import app.language.LanguageCallable
import app.rx.RxUtils
import com.solvedor.android.R
import com.solvedor.android.data.model.Language
import com.solvedor.android.data.model.LanguageTranslation
import io.reactivex.rxjava3.core.Single

class LanguageManager(
    val context: Context,
    val assetManager: AssetManager,
    val preferencesManager: PreferencesManager
) {
    /**
     * The two lists differ: only content includes zh-hans-cn and only the app list includes nl-nl.
     */
    val appLanguages = arrayListOf("ar-ar", "en", "es", "it-it", "nl-nl", "pl-pl", "tr-tr", "ru-ru", "uk-uk")
    val contentLanguages =
        arrayListOf("ar-ar", "en", "es", "it-it", "pl-pl", "tr-tr", "ru-ru", "uk-uk", "zh-hans-cn")
    /**
     * Starts empty; until entries are added, getAppLanguageName throws and getEnabledLanguages
     * returns an empty list.
     */
    val languages = ArrayList<Language>()

    init {
        // Loads the language list in the background and subscribes to the result
        val single = RxUtils.scheduleSingle(Single.fromCallable(LanguageCallable(this, 1)))
        single.doFinally(LanguageLoadAction).subscribe(android.support.v4.media.c(this, 0), LanguageLoadErrorHandler)
    }

    fun getAppLanguage(): String {
        val appLanguage = context.getString(R.string.app_language)
        // The elvis branch covers a null from the preferences store by re-reading the resource
        // default.
        return preferencesManager.getString("key-app-language", appLanguage)
            ?: context.getString(R.string.app_language)
    }

    fun getAppLanguageCode(): String {
        val appLanguage = getAppLanguage()
        // Keeps the text before the first hyphen, so "uk-uk" gives "uk" and "en", having no
        // hyphen, stays "en".
        return appLanguage.split("-").get(0)
    }

    fun getAppLanguageName(): String {
        val appLanguage = getAppLanguage()
        for (language: Language in languages) {
            if (language.localizedSymbol == appLanguage) {
                // Translations are keyed by the short code, so app language "it-it" reads key
                // "it"; a missing translation yields an empty name.
                val translation: LanguageTranslation? = language.translations.get(getTranslationLanguageCode())
                return translation?.localizedName ?: ""
            }
        }
        // Reached when no language's localizedSymbol equals the app language, including while the
        // list is still empty.
        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }

    fun getTranslationLanguageCode(): String {
        return getAppLanguage().split("-").get(0)
    }

    fun getCompositeLanguageKey(languageCode: String?): String {
        // The resource string is formatted with "de" as its first argument and the given code, or
        // the short app language code when null, as the second.
        return context.getString(
            R.string.lang_composite_key,
            *arrayOf("de", languageCode ?: getTranslationLanguageCode())
        )
    }

    fun getNotificationLanguageCode(): String {
        val notificationLanguage = getNotificationLanguage()
        return notificationLanguage.split("-").get(0)
    }

    fun getEnabledLanguages(): ArrayList<Language> {
        val enabledLanguages: ArrayList<Language> = ArrayList<Language>()
        for (language: Language in languages) {
            if (language.enabled) {
                enabledLanguages.add(language)
            }
        }
        return enabledLanguages
    }

    fun getNotificationLanguage(): String {
        val appLanguage = context.getString(R.string.app_language)
        // Stored separately from the app language, so the two can differ.
        return preferencesManager.getString("key-notification-language", appLanguage)
            ?: context.getString(R.string.app_language)
    }

    fun findEnabledLanguage(symbol: String, locale: String): Language? {
        var localizedSymbol = symbol
        // An empty locale leaves the bare symbol as the key to match.
        if (locale.length > 0) {
            localizedSymbol = ExerciseViewUtils.concatPlainThree(symbol, "-", locale)
        }
        for (language: Language in getEnabledLanguages()) {
            if (language.localizedSymbol == localizedSymbol) {
                return language
            }
        }
        return null
    }
}
