package unnamed

internal class TransformedFlow<out T : Any>(
    private val upstream: ruc<T>,
    private val transform: suspend fd4<in T>.() -> Unit,
) : ruc<T> {

    /**
     * Returns upstream values directly; transform is not applied here.
     */
    override fun b(): List<T> =
        upstream.b()

    override suspend fun collect(collector: fd4<in T>): Nothing =
        upstream.collect(vld(collector, transform))
}
