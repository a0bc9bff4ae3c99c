/*
 * A Flow that drops each upstream value whose key, from keySelector, is equivalent under
 * areEquivalent to the key of the last value passed on. Each collect call keeps its own last key,
 * so separate collectors share no state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.internal.NULL as Uninitialized

class DistinctFlow<T>(
    @JvmField val upstream: Flow<T>,
    @JvmField val keySelector: (T) -> Any?,
    @JvmField val areEquivalent: (Any?, Any?) -> Boolean,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        // Holds the last emitted key; the sentinel marks that nothing was emitted yet.
        val lastKey = Ref.ObjectRef<Any?>()
        // The sentinel is used instead of null so the first value always passes, even when its key
        // is null; for keys a, a, b, a, the first, third and fourth values are emitted.
        lastKey.element = Uninitialized
        upstream.collect(DistinctCollector(lastKey, collector))
    }

    private inner class DistinctCollector(
        private val keyHolder: Ref.ObjectRef<Any?>,
        private val collector: FlowCollector<T>,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            val key = keySelector(value)
            val prev = keyHolder.element
            if (prev === Uninitialized || !areEquivalent(prev, key)) {
                keyHolder.element = key
                collector.emit(value)
            }
        }
    }
}
