package com.torletor.lib_rtc

import io.livekit.android.events.RoomEvent
import io.livekit.android.room.Room
import kotlinx.coroutines.flow.FlowCollector

/**
 * Reads the media room's events for mediaEventsCollector: reconnects are logged, and a room that
 * disconnects while the media is open stops its network guard and is reported as a disconnect.
 */
class TransportEventCollector(
    private val guard: NetworkGuard,
    private val liveKit: LiveKitMediaConnection,
    private val onMediaFailure: (RtcMediaConnection.Failure) -> Unit,
    private val media: Room,
) : FlowCollector<RoomEvent> {
    override suspend fun emit(value: RoomEvent) {
        when (value) {
            is RoomEvent.Reconnecting, is RoomEvent.Reconnected -> liveKit.logMedia("transport ${value.javaClass.simpleName} state=${media.state}")
            is RoomEvent.Disconnected -> {
                guard.close()
                if (!liveKit.isMediaClosed()) onMediaFailure(RtcMediaConnection.Failure.DISCONNECTED)
            }
            else -> Unit
        }
    }
}
