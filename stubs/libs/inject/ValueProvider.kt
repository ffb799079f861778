// Stand-in for Firebase's inject Provider, used by app/dispatch/TaggedDispatcher.kt.
package inject

/** Supplies a value on request. */
fun interface ValueProvider<T> {
    fun get(): T
}
