// Stand-in for the event transport's internal runtime and its send task, used by exercise/view/DispatchRunnable.kt.
package transport

import events.EventContext
import java.util.Collections
import java.util.logging.Logger

/** The backends events can be sent to, by name. */
class BackendRegistry(private val backends: Map<String, Any>) {
    /** The backend registered under [name] (null: none). */
    fun get(name: String): Any? = backends[name]
}

/** Holds what events are scheduled with: the backends, the guard the send tasks run under, and the stored events. */
class TransportRuntime(val backendRegistry: BackendRegistry, val guard: Any) {
    /** The encoded events handed over for sending, each with its context, oldest first. */
    val storedEvents: MutableList<Pair<EventContext, Any>> = Collections.synchronizedList(ArrayList())

    companion object {
        @JvmStatic
        val logger: Logger = Logger.getLogger("TransportRuntime")
    }
}

/** One step of sending an event, chosen by [kind] (R8-merged); kind 0 stores the encoded event in [runtime]. */
class SendEventTask(
    private val runtime: TransportRuntime,
    private val eventContext: EventContext,
    private val payload: Any,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> runtime.storedEvents.add(eventContext to payload)
        }
    }
}
