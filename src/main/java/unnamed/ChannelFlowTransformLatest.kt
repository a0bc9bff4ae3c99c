/*
 * Implements a latest-wins transform over a flow: each new upstream value cancels the transform
 * started for the previous value and waits for it to end, then launches a transform for the new
 * value. All transforms run in one coroutine scope, so collection finishes only after the last
 * transform completes. The suppress annotation lets it extend the library's internal channel-flow
 * operator and use its internal cancellation exception.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.internal.ChannelFlowOperator
import kotlinx.coroutines.flow.internal.ChildCancelledException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal class ChannelFlowTransformLatest<T, R>(
    @JvmField val transform: suspend (FlowCollector<R>, T) -> Unit,
    flow: Flow<T>, context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = -2, // optional channel
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : ChannelFlowOperator<T, R>(flow, context, capacity, onBufferOverflow) {

    override fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow) =
        ChannelFlowTransformLatest(transform, flow, context, capacity, onBufferOverflow)

    override suspend fun flowCollect(collector: FlowCollector<R>) = coroutineScope {
        var previousFlow: Job? = null
        flow.collect { value ->
            previousFlow?.apply {
                cancel(ChildCancelledException())
                // Joining before launching means two transforms never emit to the collector at the
                // same time.
                join()
            }
            // Run the new transform undispatched, up to its first suspension
            previousFlow = launch(start = CoroutineStart.UNDISPATCHED) {
                transform(collector, value)
            }
        }
    }
}
