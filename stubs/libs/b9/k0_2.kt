// Stand-in for Firebase Messaging's shrinker-merged task listener (the kind that hands a task's outcome to a completion source), used by androidx/room/d_2.kt.
package b9

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.concurrent.CancellationException

class k0_2(private val kind: Int, private val source: TaskCompletionSource<Any?>) : OnCompleteListener<Any?> {
    /** Gives [source] the task's result, or its failure. */
    override fun onComplete(task: Task<Any?>) {
        when {
            task.isSuccessful -> source.setResult(task.result)
            task.isCanceled -> source.setException(CancellationException("Task $kind was cancelled"))
            else -> source.setException(task.exception ?: IllegalStateException("Task $kind failed"))
        }
    }
}
