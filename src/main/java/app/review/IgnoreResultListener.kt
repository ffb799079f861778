/*
 * Task completion listener that does nothing, whether the task succeeded or failed.
 */
package app.review

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class IgnoreResultListener : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {}
}
