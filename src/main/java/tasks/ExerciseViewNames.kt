// The short name under which exercise/view/BackgroundTask.kt uses the Play services Tasks API.
package tasks

typealias CompletionCallback = com.google.android.gms.tasks.TaskCompletionSource<Void>

/** Completes the source's task with [result], unless it is already complete. */
fun CompletionCallback.complete(result: Void?) {
    trySetResult(result)
}
