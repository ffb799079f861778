// Stand-in for an internal callback delivered on the main thread, used by app/dispatch/TaggedDispatcher.kt.
package callbacks

/** A callback that is invoked on the main thread. */
interface MainThreadCallback
