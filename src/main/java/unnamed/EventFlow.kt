package unnamed

import kotlinx.coroutines.flow.SharedFlow

/** Something whose events can be collected as a SharedFlow (BroadcastEventBus). */
internal interface EventFlow<T> {
	val events: SharedFlow<T>
}
