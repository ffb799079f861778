package app.review

import tasks.Task
import tasks.TaskListener

/**
 * Completion listener with an empty body; the finished task is never inspected.
 */
class IgnoreResultListener : TaskListener {
    override fun onTaskComplete(task: Task<*>) {}
}
