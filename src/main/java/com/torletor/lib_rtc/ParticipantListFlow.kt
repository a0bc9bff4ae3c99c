package com.torletor.lib_rtc

import io.livekit.android.room.track.m
import unnamed.fd4
import unnamed.hc4

// Emits the values of every map that the upstream flow emits, as a list.
class ParticipantListFlow(
    private val upstream: hc4<*>,
) : hc4<List<m>> {

    /**
     * Each collect starts a new upstream collection with its own emitter.
     */
    override suspend fun collect(collector: fd4) =
        upstream.collect(ParticipantListEmitter<Any?>(collector))

}
