/*
 * Wraps a byte-array flow as a string flow; each collect call decodes the upstream chunks through
 * ByteToStringCollector.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ByteToStringFlow(val upstream: Flow<ByteArray>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(ByteToStringCollector(collector))
    }
}
