// Stand-in for the event transport's internal event context and event, used by exercise/view/DispatchRunnable.kt.
package events

/** Where an event goes: the name of the backend registered for it. */
class EventContext(val backendName: String)

/** An event to be sent (a type only). */
interface EventPayload
