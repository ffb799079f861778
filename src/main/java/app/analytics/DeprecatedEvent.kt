package app.analytics

/** An event DeprecatedEventsManager keeps with the parameters the settings mark deprecated for it. */
class DeprecatedEvent {
    var name: String? = null
    var deprecatedParams: List<String> = ArrayList()
}
