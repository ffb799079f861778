// Stand-in for GMS's internal Rpc continuation, used by app/dispatch/TaggedDispatcher.kt.
package ipc

import android.os.Bundle
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Tasks

object ContinuationHolder {
    /** Passes a Messenger reply on as the result. */
    @JvmField
    val DEFAULT = SuccessContinuation<Bundle, Bundle> { reply -> Tasks.forResult(reply) }
}
