/*
 * Broadcasts events of type T to all current collectors of one shared flow: the post methods
 * launch emission in a given scope, the emit methods suspend in the caller, and tryPostEvent emits
 * without suspending.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

internal class BroadcastEventBus<T> : EventFlow<T> {
	/**
	 * The near-unbounded buffer stops slow collectors from suspending emit, and with no replay an
	 * event emitted while nothing collects is not kept.
	 */
	private val mutableEvents = MutableSharedFlow<T>(extraBufferCapacity = Int.MAX_VALUE)

	override val events: SharedFlow<T> = mutableEvents.asSharedFlow()

	fun postEvent(event: T, scope: CoroutineScope): Job = scope.launch {
		emitEvent(event)
	}

	fun tryPostEvent(event: T) {
		mutableEvents.tryEmit(event)
	}

	suspend fun emitEvent(event: T) {
		mutableEvents.emit(event)
	}

	fun postEvents(events: Collection<T>, scope: CoroutineScope): Job = scope.launch {
		emitEvents(events)
	}

	suspend fun emitEvents(events: Collection<T>) = events.forEach { event ->
		mutableEvents.emit(event)
	}

	fun asFlow(): EventFlow<T> = this
}
