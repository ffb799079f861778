// Stand-in for Firebase Sessions' internal session event and its encoder, used by androidx/core/view/inputmethod/a_2.kt.
package sessions

import org.json.JSONObject

/** One session lifecycle event of the app. */
class SessionEvent(val eventType: String, val sessionId: String, val timestampUs: Long)

fun interface SessionEventEncoder {
    fun encode(event: SessionEvent): String
}

object SessionEvents {
    /** Encodes an event as JSON text. */
    @JvmField
    val SESSION_EVENT_ENCODER = SessionEventEncoder { event ->
        JSONObject()
            .put("event_type", event.eventType)
            .put("session_id", event.sessionId)
            .put("event_timestamp_us", event.timestampUs)
            .toString()
    }
}
