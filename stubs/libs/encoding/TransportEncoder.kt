// Stand-in for the event transport's internal backend, used by exercise/view/DispatchRunnable.kt.
package encoding

import events.EventPayload

/** A backend turns an event into the form it sends. */
fun interface TransportEncoder {
    fun encode(payload: EventPayload): Any
}
