// Stand-in for Firebase Messaging's internal service bind request, used by androidx/core/view/inputmethod/a_2.kt.
package messaging

import android.content.Intent
import com.google.android.gms.tasks.TaskCompletionSource

/** An intent waiting to be delivered to the bound service; [completion] finishes once it was handled. */
class BindRequest(val intent: Intent) {
    val completion = TaskCompletionSource<Void?>()
}
