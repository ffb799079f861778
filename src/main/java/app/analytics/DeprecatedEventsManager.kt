/*
 * Reads per-event settings JSON and sorts its entries into a set of event names that are wholly
 * deprecated and a list of events that only have deprecated parameters. The companion's filter
 * then removes events whose name is in that set. loadDeprecatedEvents must run first, or the
 * filter has nothing to match, and the filter does nothing while enabled is false. Both methods
 * share the static collections, and loading is synchronized on the instance while filtering takes
 * no lock. Throwables go to ErrorReporter, and both methods return at once when it reports the
 * object as crashing.
 */
package app.analytics

import crash.ErrorReporter
import events.ChoiceLabelComparator
import events.event
import org.json.JSONObject
import sdk.AppContextProvider
import settings.HomeBinding
import settings.json
import settings.SettingsReader

class DeprecatedEventsManager private constructor() {

    @Synchronized
    fun loadDeprecatedEvents() {
        if (ErrorReporter.isObjectCrashing(this)) {
            return
        }
        try {
            try {
                val appSettings = HomeBinding.loadSettings(
                    AppContextProvider.context(), false
                )
                // With no settings, the method returns before clearing, so collections from an
                // earlier load stay.
                if (appSettings == null) {
                    return
                }
                val json = appSettings.json
                if (json != null && json.length > 0) {
                    val appSettingsJSON = JSONObject(json)
                    // The collections are cleared only when there is non-empty JSON, so a reload
                    // replaces entries instead of adding to them, while a null or empty json keeps
                    // the old ones.
                    deprecatedEvents.clear()
                    deprecatedEventNames.clear()
                    val keys = appSettingsJSON.keys()
                    while (keys.hasNext()) {
                        val key = keys.next() as String
                        // A value that is not a JSON object throws, and the inner catch swallows
                        // it, so entries read before it are kept and the rest are skipped.
                        val eventSettings = appSettingsJSON.getJSONObject(key)
                        if (eventSettings != null) {
                            // For
                            // {"a":{"is_deprecated_event":true},"b":{"deprecated_param":["x"]}},
                            // "a" goes only into the names set and "b" becomes a DeprecatedEvent
                            // with params [x].
                            if (eventSettings.optBoolean("is_deprecated_event")) {
                                deprecatedEventNames.add(key)
                                continue
                            }
                            val deprecatedParamsJSONArray =
                                eventSettings.optJSONArray("deprecated_param")
                            val deprecatedParams = ArrayList<String>()
                            val deprecatedEwent = DeprecatedEvent()
                            deprecatedEwent.name = key
                            // An entry without deprecated_param still gets a DeprecatedEvent, with
                            // an empty list.
                            deprecatedEwent.deprecatedParams = deprecatedParams
                            if (deprecatedParamsJSONArray != null) {
                                val deprecatedParameters =
                                    SettingsReader.parseList(deprecatedParamsJSONArray)
                                deprecatedEwent.deprecatedParams = deprecatedParameters
                            }
                            deprecatedEvents.add(deprecatedEwent)
                        }
                    }
                }
            } catch (e: Exception) {
                // Malformed settings are ignored
            }
        } catch (th: Throwable) {
            ErrorReporter.handleThrowable(this, th)
        }
    }

    companion object {
        /**
         * Off by default, so filterDeprecatedEvents leaves lists untouched until this is set true.
         */
        @JvmField
        var enabled = false
        @JvmField
        val deprecatedEventNames = HashSet<String>()

        @JvmField
        val deprecatedEvents = ArrayList<DeprecatedEvent>()
        @JvmField
        val instance = DeprecatedEventsManager()

        @JvmStatic
        fun filterDeprecatedEvents(events: MutableList<ChoiceLabelComparator>) {
            if (ErrorReporter.isObjectCrashing(DeprecatedEventsManager::class.java)) {
                return
            }
            try {
                if (!enabled) {
                    return
                }
                val iterator = events.iterator()
                while (iterator.hasNext()) {
                    val appEvent = iterator.next() as ChoiceLabelComparator
                    // Matching is by exact name against the set. Removal goes through the
                    // iterator, so the list is changed in place.
                    if (deprecatedEventNames.contains(appEvent.event)) {
                        iterator.remove()
                    }
                }
            } catch (th: Throwable) {
                ErrorReporter.handleThrowable(
                    DeprecatedEventsManager::class.java,
                    th
                )
            }
        }
    }
}
