/*
 * Exposes the upstream shared flow's replay cache unchanged, while each collect passes the
 * upstream collection through a SubscribedFlowCollector built from the given collector and
 * transform.
 */
package unnamed


import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
internal class TransformedFlow<out T : Any>(
    private val upstream: SharedFlow<T>,
    private val transform: suspend FlowCollector<in T>.() -> Unit,
) : SharedFlow<T> {

    override val replayCache: List<T>
        get() = upstream.replayCache

    override suspend fun collect(collector: FlowCollector<in T>): Nothing =
        upstream.collect(SubscribedFlowCollector(collector, transform))
}
