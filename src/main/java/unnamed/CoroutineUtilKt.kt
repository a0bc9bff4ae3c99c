/*
 * Small coroutine helpers: a debouncer that runs only the last call made within a wait window, a
 * check that rethrows cancellation, and a timeout wrapper that rethrows a kotlinx timeout as
 * DeadlineExceededException.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import kotlin.jvm.internal.Ref
import kotlin.time.Duration
import io.livekit.android.util.TimeoutException as DeadlineExceededException

fun <T, R> debounce(
    waitMs: Long = 300L,
    coroutineScope: CoroutineScope,
    destinationFunction: suspend (T) -> R,
): (T) -> Unit {
    // Shared by every call of the returned lambda; with waitMs 300, calls at 0 and 100 ms cancel
    // the first job and run only the second, at about 400 ms.
    val debounceJob = Ref.ObjectRef<Deferred<R>?>()
    return { p: T ->
        // Cancel the pending call so only the last one within the wait window runs.
        debounceJob.element?.cancel()
        debounceJob.element = coroutineScope.async {
            delay(waitMs)
            destinationFunction(p)
        }
    }
}

inline fun <R> inline(block: (Unit) -> R) {
    block(Unit)
}

fun Throwable.rethrowIfCancellation() {
    if (this is CancellationException) {
        throw this
    }
}

@Throws(DeadlineExceededException::class)
suspend fun <T> withDeadline(timeout: Duration, block: suspend () -> T): T {
    return try {
        withTimeout(timeout) { block() }
    } catch (ex: TimeoutCancellationException) {
        // The original timeout exception is passed in, so callers still have its cause.
        throw DeadlineExceededException(ex)
    }
}
