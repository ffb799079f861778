/*
 * A channel-backed flow that runs the producer block, then throws an IllegalStateException if the
 * block returned while the channel was still open for sending.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.flow

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.ChannelFlowBuilder
import kotlin.coroutines.EmptyCoroutineContext

internal class CallbackFlow<T : Any>(
    val block: suspend ProducerScope<T>.() -> Unit
) : ChannelFlowBuilder<T>(block, EmptyCoroutineContext, Channel.BUFFERED, BufferOverflow.SUSPEND) {

    override suspend fun collectTo(scope: ProducerScope<T>) {
        block(scope)
        // After the block returns, an open channel means nothing awaited close, so a registered
        // listener could outlive cancellation; error throws IllegalStateException.
        if (!scope.isClosedForSend) error(
            "'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.\n" +
                    "Otherwise, a callback/listener may leak in case of external cancellation.\n" +
                    "See callbackFlow API documentation for the details."
        )
    }
}
