package unnamed


import kotlinx.coroutines.flow.FlowCollector
internal class TransformedFlow<out T : Any>(
    private val upstream: ruc<T>,
    private val transform: suspend FlowCollector<in T>.() -> Unit,
) : ruc<T> {

    /**
     * Returns upstream values directly; transform is not applied here.
     */
    override fun b(): List<T> =
        upstream.b()

    override suspend fun collect(collector: FlowCollector<in T>): Nothing =
        upstream.collect(vld(collector, transform))
}
