package com.torletor.lib_rtc

import io.livekit.android.room.track.TrackPublication
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow

// Emits the values of every map that the upstream flow emits, as a list.
class ParticipantListFlow(
    private val upstream: Flow<*>,
) : Flow<List<TrackPublication>> {

    /**
     * Each collect starts a new upstream collection with its own emitter.
     */
    override suspend fun collect(collector: FlowCollector<List<TrackPublication>>) =
        upstream.collect(ParticipantListEmitter(collector))

}
