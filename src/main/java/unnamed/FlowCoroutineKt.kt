/*
 * Builds flows whose collect runs a block with a CoroutineScope that flowScope creates on the
 * collector's own continuation, so the block starts on the calling thread without a dispatch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.intrinsics.startUndispatchedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Runs the block undispatched inside a flow-specific scope coroutine bound to the caller's continuation.
internal suspend fun <R> flowScope(block: suspend CoroutineScope.() -> R): R =
	suspendCoroutineUninterceptedOrReturn { continuation ->
		val coroutine = CancellableCompletion(continuation.context, continuation)
		// startUndispatchedOrReturn returns the block's result if it completes without suspending,
		// or the suspension marker, which suspendCoroutineUninterceptedOrReturn treats as
		// suspended.
		coroutine.startUndispatchedOrReturn(coroutine, block)
	}

internal fun <R> scopedFlow(
	block: suspend CoroutineScope.(FlowCollector<R>) -> Unit,
): Flow<R> = object : Flow<R> {
	override suspend fun collect(collector: FlowCollector<R>) {
		flowScope { block(collector) }
	}
}
