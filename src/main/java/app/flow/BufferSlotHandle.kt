/*
 * Cancels a queued emission in a SharedFlowImpl buffer: on dispose it empties its own ring slot
 * under the flow's lock.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlin.coroutines.Continuation
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.flow.NO_VALUE
import kotlinx.coroutines.flow.SharedFlowImpl
import kotlinx.coroutines.flow.setBufferAt

internal class BufferSlotHandle(
    val buffer: SharedFlowImpl<*>,
    val index: Long,
    val value: Any?,
    continuation: Continuation<*>
) : DisposableHandle {
    val continuation = continuation
    override fun dispose() {
        synchronized(buffer) {
            if (index < buffer.head) return // already released
            val slots = buffer.buffer!!
            // The slot position is the index masked by array size minus one, so size 8 and index
            // 13 give 5; the identity check skips a slot already reused.
            if (slots[index.toInt() and (slots.size - 1)] !== this) return // already cleaned up
            slots.setBufferAt(index, NO_VALUE)
            buffer.cleanupTailLocked()
        }
    }
}
