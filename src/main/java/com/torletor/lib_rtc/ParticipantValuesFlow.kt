package com.torletor.lib_rtc

import io.livekit.android.room.participant.Participant
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow

// Emits the values of every map that the upstream flow emits.
class ParticipantValuesFlow(
    private val upstream: Flow<*>,
) : Flow<Collection<Participant>> {

    /**
     * Each collect starts a new upstream collection with its own emitter.
     */
    override suspend fun collect(collector: FlowCollector<Collection<Participant>>) =
        upstream.collect(ParticipantValuesEmitter(collector))

}
