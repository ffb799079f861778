// Stand-in for GMS's internal MessengerIpcClient, used by app/dispatch/TaggedDispatcher.kt.
package ipc

import android.os.Bundle
import com.google.android.gms.tasks.Task

/** Sends a request bundle to the remote service over a Messenger; the task completes with the reply. */
interface MessengerClient {
    fun send(data: Bundle?): Task<Bundle>
}
