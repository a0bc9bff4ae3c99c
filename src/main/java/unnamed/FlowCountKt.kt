/*
 * Counts all elements of a flow, or those matching a suspending predicate, by collecting it fully.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

suspend fun <T> Flow<T>.count(): Int {
    var count = 0
    collect { count++ }
    return count
}

suspend fun <T> Flow<T>.count(predicate: suspend (T) -> Boolean): Int {
    var count = 0
    collect { if (predicate(it)) count++ }
    return count
}
