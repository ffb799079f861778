package app.language

import app.badges.LanguageManager
import app.badges.languageListParser
import com.solvedor.android.data.model.Language
import java.util.concurrent.Callable

/**
 * Reads the list of languages the app knows, shipped as the asset languages.json; kind 1 is the
 * only list there is.
 */
class LanguageCallable(private val manager: LanguageManager, private val kind: Int) : Callable<List<Language>> {
    override fun call(): List<Language> {
        val json = manager.assetManager.open("languages.json").bufferedReader().use { it.readText() }
        return languageListParser.apply(json)
    }
}
