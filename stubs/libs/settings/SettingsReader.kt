// Stand-in for the Facebook SDK's internal JSON helpers, used by app/analytics/DeprecatedEventsManager.kt.
package settings

import org.json.JSONArray

object SettingsReader {
    /** The array's entries as strings, in order. */
    @JvmStatic
    fun parseList(array: JSONArray): List<String> = (0 until array.length()).map { array.getString(it) }
}
