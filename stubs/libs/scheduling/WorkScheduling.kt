// Stand-in for DataTransport's internal work scheduling (scheduler, uploader, work initializer), used by androidx/core/view/inputmethod/a_2.kt.
package scheduling

import eventstore.EventStoreApi
import transportdata.TransportTarget

/** Queues an upload job for a transport target. */
fun interface WorkScheduler {
    fun schedule(target: TransportTarget, attempt: Int, force: Boolean)
}

/** Sends the stored events of the store. */
class UploadRunner(val eventStore: EventStoreApi)

/** At start, reschedules the targets that still have stored events. */
class WorkInitializer(val store: EventStoreApi, val scheduler: WorkScheduler)
