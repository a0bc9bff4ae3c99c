package unnamed

import kotlinx.coroutines.withTimeout

object Timeouts {
    /** Runs block, cancelling it and throwing TimeoutCancellationException after timeoutMillis. */
    suspend fun <T> runWithTimeout(timeoutMillis: Long, block: suspend () -> T): T = withTimeout(timeoutMillis) { block() }
}
