// The short names under which app/dispatch/TaggedDispatcher.kt uses the Play services Tasks API.
package tasks

typealias TaskContinuation = com.google.android.gms.tasks.Continuation<Any?, Any?>
