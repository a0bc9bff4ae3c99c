package com.torletor.lib_rtc

import io.livekit.android.room.participant.e
import unnamed.fd4
import unnamed.hc4

// Emits the values of every map that the upstream flow emits.
class ParticipantValuesFlow(
    private val upstream: hc4<*>,
) : hc4<Collection<e>> {

    /**
     * Each collect starts a new upstream collection with its own emitter.
     */
    override suspend fun collect(collector: fd4) =
        upstream.collect(ParticipantValuesEmitter<Any?>(collector))

}
