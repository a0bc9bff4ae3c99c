/*
 * Runs a blocking function tied to a coroutine's Job. The suspend variant first switches context
 * with withContext. Both variants then reach runInterruptibleBlocking, which calls L with the
 * context's job before the block and F after it. It turns a thread interruption into a
 * CancellationException.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext

internal const val PHASE_IDLE: Int = 0
internal const val PHASE_RUNNING: Int = 1
internal const val PHASE_DONE: Int = 2
internal const val PHASE_FAILED: Int = 3

public fun <T> runInterruptible(context: CoroutineContext, block: Function0<T>): T =
    runInterruptibleBlocking(context, block)

/**
 * Switches to [context] and runs the blocking [block] there.
 */
public suspend fun <T> runInterruptibleSuspend(
    context: CoroutineContext = Coroutines.defaultContext,
    block: Function0<T>
): T = withContext(context) {
    // The context passed on is the one inside withContext, so the job used is the child job that
    // withContext created.
    runInterruptible(context = coroutineContext, block = block)
}

/**
 * Runs [block] on the calling thread; an interruption is turned into a [CancellationException].
 */
fun <T> runInterruptibleBlocking(context: CoroutineContext, block: Function0<T>): T = try {
    val interruptibleJob = u1e()
    // context.job throws IllegalStateException when the context has no Job, before the block runs,
    // and this is not caught here.
    interruptibleJob.L(context.job)
    try {
        block()
    } finally {
        // F runs whether the block returns or throws.
        interruptibleJob.F()
    }
} catch (e: InterruptedException) {
    // The InterruptedException is kept as the cause, so the coroutine machinery sees cancellation
    // rather than an ordinary failure.
    throw CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e)
}
