/*
 * Wraps a FlowCollector so that a subscription action can run before values are forwarded.
 * onSubscription runs collectorBlock against a SafeCollector over upstream, releases it, and then
 * repeats this for a nested SubscribedFlowCollector upstream. emit only forwards to upstream.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector as tlb

class SubscribedFlowCollector<T>(
    private val upstream: FlowCollector<T>,
    private val collectorBlock: suspend (FlowCollector<T>) -> Unit
) : FlowCollector<T> {
    suspend fun onSubscription() {
        // The internal SafeCollector, reached through the suppressions, checks that emissions from
        // the block keep the collecting context.
        val safeCollector = tlb(upstream, coroutineContext)
        try {
            collectorBlock(safeCollector)
        } finally {
            // The release happens in finally, even when collectorBlock throws.
            safeCollector.releaseIntercepted()
        }

        // Nested subscribed collectors run their own subscription actions as well
        if (upstream is SubscribedFlowCollector<*>) {
            upstream.onSubscription()
            return
        }
    }

    override suspend fun emit(value: T) {
        upstream.emit(value)
    }
}
