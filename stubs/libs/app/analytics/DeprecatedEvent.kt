// Stand-in for the Facebook SDK's internal deprecated-event entry, used by app/analytics/DeprecatedEventsManager.kt.
package app.analytics

/** An event the app settings name, with the parameters they mark deprecated for it. */
class DeprecatedEvent {
    var name: String? = null
    var deprecatedParams: List<String> = emptyList()
}
