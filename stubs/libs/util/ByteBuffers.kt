// Stand-in for Glide's internal ByteBuffer rewind helper, used by app/dispatch/TaggedDispatcher.kt.
package util

import java.nio.Buffer
import java.nio.ByteBuffer

object ByteBuffers {
    /** Sets the buffer's position back to zero (through Buffer, so it links on every Java version). */
    @JvmStatic
    fun rewind(buffer: ByteBuffer?) {
        (buffer as Buffer?)?.rewind()
    }
}
