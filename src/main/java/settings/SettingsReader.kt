// The Facebook SDK's JSON array reader (Utility.convertJSONArrayToList) under the name DeprecatedEventsManager uses.
package settings

import com.facebook.internal.Utility
import org.json.JSONArray

object SettingsReader {
    @JvmStatic
    fun parseList(array: JSONArray): List<String> = Utility.convertJSONArrayToList(array)
}
