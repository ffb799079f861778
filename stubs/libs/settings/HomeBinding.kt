// Stand-in for the Facebook SDK's internal app settings manager, used by app/analytics/DeprecatedEventsManager.kt.
package settings

/** The settings Facebook's server holds for one application: here only its per-event parameter data, as JSON text. */
class AppSettings(val restrictiveDataSetting: String?)

/** The settings' per-event JSON (event name to its flags and deprecated parameters). */
val AppSettings.json: String?
    get() = restrictiveDataSetting

object HomeBinding {
    /**
     * The settings fetched for [applicationId]. The sign-in stand-in has no settings server to fetch
     * them from (with or without [forceRequery]), so there are never settings for an application: null.
     */
    @JvmStatic
    fun loadSettings(applicationId: String?, forceRequery: Boolean): AppSettings? = null
}
