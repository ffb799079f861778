// Stand-in for the event transport's internal schedule callback, used by exercise/view/DispatchRunnable.kt.
package callbacks

/** Told once an event was handed on for sending ([error] null) or could not be ([error] says why). */
fun interface TaskCallback {
    fun onComplete(error: Exception?)
}
