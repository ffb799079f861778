// The short names under which app/dispatch/TaggedDispatcher.kt uses the Play services Tasks API.
package tasks

typealias Task = com.google.android.gms.tasks.Task<Any?>
typealias TaskContinuation = com.google.android.gms.tasks.Continuation<Any?, Any?>
