package unnamed

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.selects.select

object RaceHelper {
    /**
     * Runs every block at once; the first to finish gives the result and the others are cancelled.
     * A failure of the first finisher is thrown.
     */
    suspend fun <T> race(vararg blocks: suspend () -> T): T = coroutineScope {
        val runs = blocks.map { block -> async { block() } }
        val winner = select<T> { runs.forEach { run -> run.onAwait { it } } }
        runs.forEach { it.cancel() }
        winner
    }
}
