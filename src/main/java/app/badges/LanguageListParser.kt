/*
 * Parses a JSON array into a Language list with Gson; null or empty input yields an empty list.
 */
package app.badges

import com.solvedor.android.data.model.Language
import com.google.gson.Gson
import io.reactivex.rxjava3.functions.Function

val languageListParser = Function<String, List<Language>> {
    if (it == null || it.isEmpty()) {
        listOf()
    } else {
        val type = LanguageListTypeToken().type
        Gson().fromJson<List<Language>>(it, type)
    }
}
