/*
 * Supplies a SharingStarted policy for shareIn or stateIn whose command flow emits START at most
 * once per collection and never emits STOP.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow

/**
 * Starts sharing once, when the first subscriber appears, and never stops.
 */
internal class StartedLazily : SharingStarted {
	override fun command(subscriptionCount: StateFlow<Int>): Flow<SharingCommand> = object : Flow<SharingCommand> {
		override suspend fun collect(collector: FlowCollector<SharingCommand>) {
			// This flag is local to each collect call, so a new collection of the command flow can
			// emit START again.
			var hasSubscribers = false
			subscriptionCount.collect { subscriberCount ->
				if (subscriberCount > 0) {
					if (!hasSubscribers) {
						hasSubscribers = true
						collector.emit(SharingCommand.START)
					}
				}
			}
		}
	}

	override fun toString(): String = "SharingStarted.Lazily"
}
