/*
 * Runs a suspend block on another coroutine context, returning its result.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

object ContextSwitch {
    suspend fun <T> runOn(context: CoroutineContext, block: suspend () -> T): T = withContext(context) { block() }
}
