// Stand-in for the Facebook SDK's internal JSON helpers, used by app/analytics/DeprecatedEventsManager.kt, and its locale lookup, used by exercise/view/DispatchRunnable.kt.
package settings

import android.content.Context
import org.json.JSONArray

object SettingsReader {
    /** The array's entries as strings, in order. */
    @JvmStatic
    fun parseList(array: JSONArray): List<String> = (0 until array.length()).map { array.getString(it) }

    /** The language code of the locale [context] shows its resources in (e.g. "de"). */
    @JvmStatic
    fun getLanguage(context: Context): String = context.resources.configuration.locales[0].language
}
