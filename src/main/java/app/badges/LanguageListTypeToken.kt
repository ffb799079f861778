/*
 * Captures the generic type ArrayList<Language> so Gson can deserialize into it.
 */
package app.badges

import com.solvedor.android.data.model.Language
import com.google.gson.reflect.TypeToken

class LanguageListTypeToken : TypeToken<ArrayList<Language>>()
