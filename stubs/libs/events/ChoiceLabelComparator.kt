// Stand-in for the Facebook SDK's internal app event, used by app/analytics/DeprecatedEventsManager.kt.
package events

/** One logged app event; DeprecatedEventsManager filters events by their name. */
class ChoiceLabelComparator(val name: String)

/** The event's name. */
val ChoiceLabelComparator.event: String
    get() = name
