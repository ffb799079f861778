// The short name under which app/dispatch/TaggedDispatcher.kt takes a task to run in the background.
package background

typealias TaskCallable = java.util.concurrent.Callable<*>
