/*
 * Base flow whose collect wraps the collector in a SafeCollector bound to the caller's context,
 * then hands it to collectSafely.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.flow

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector

public abstract class SafeFlow<T> : Flow<T> {

    public abstract suspend fun collectSafely(collector: SafeCollector<T>)


    final override suspend fun collect(collector: FlowCollector<T>) {
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            collectSafely(safeCollector)
        } finally {
            // Runs in finally so the wrapper is released even when collectSafely throws.
            safeCollector.releaseIntercepted()
        }
    }
}
