// Stand-in for DataTransport's internal SynchronizationGuard.CriticalSection, used by androidx/core/view/inputmethod/a_2.kt.
package sync

/** Work run while the store's guard is held; its result is handed back to the caller. */
fun interface CriticalSection<T> {
    fun execute(): T
}
