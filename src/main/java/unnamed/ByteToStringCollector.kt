package unnamed

import kotlinx.coroutines.flow.FlowCollector

// Decodes each received byte chunk into a string and passes it downstream.
class ByteToStringCollector<T>(val downstream: FlowCollector<String>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast throws ClassCastException if a value is not a ByteArray.
        val parts = (value as ByteArray).toString(Charsets.UTF_8)
        downstream.emit(parts)
    }
}
