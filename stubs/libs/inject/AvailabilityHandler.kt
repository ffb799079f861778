// Stand-in for Firebase's inject Deferred.DeferredHandler, used by androidx/core/view/inputmethod/a_2.kt.
package inject

/** Told once a deferred dependency has become available, with its provider. */
fun interface AvailabilityHandler<T> {
    fun handle(provider: ValueProvider<T>)
}
