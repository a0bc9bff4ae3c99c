/*
 * Stand-in for the call's LiveKit media connection (LiveKit's Android SDK 2.29 and its WebRTC and
 * Rust core are not served or load native code): no room is joined and nothing is captured, sent,
 * received or rendered. connect succeeds at once for the join it was made for, enableMedia keeps
 * whether capture is on, disconnect closes it; no media failure is ever reported. logMedia and
 * logLine hand each line to the logger it was given. The members that the LiveKit jobs call
 * (lib_rtc's publish, permission and subscription pieces) are here in their plain form: a track is
 * published through the room that the job hands in, no media activation is issued (participantCheck
 * is none), a participant is awaited only for the join it was made for, and remote tracks are logged.
 * The stats job (ConnectStatsJob) finds no track registered and a transport never degraded; its rows are logged.
 */
package com.torletor.lib_rtc

import android.os.SystemClock
import io.livekit.android.room.Room
import io.livekit.android.room.participant.Participant
import io.livekit.android.room.track.LocalAudioTrack
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.TrackPublication
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.Options2
import unnamed.TrackHandle

class LiveKitMediaConnection(
    private val join: RtcMediaJoin,
    private val logger: (String) -> Unit = {},
) : RtcMediaConnection {
    @Volatile
    private var onFailure: ((RtcMediaConnection.Failure) -> Unit)? = null

    @Volatile
    var isCapturing = false
        private set

    @Volatile
    var isClosed = false
        private set

    override fun getConnection(): Options2 = join.connection

    override suspend fun setFailureHandler(onFailure: (RtcMediaConnection.Failure) -> Unit) {
        this.onFailure = onFailure
    }

    override suspend fun connect() {
        check(!isClosed) { "LiveKit connection closed" }
        logMedia("stage=connected")
    }

    override suspend fun enableMedia(enabled: Boolean, predicate: () -> Boolean) {
        isCapturing = enabled && predicate() && !isClosed
    }

    override suspend fun disconnect() {
        isCapturing = false
        isClosed = true
        logMedia("stage=disconnected")
    }

    // What the stats job (ConnectStatsJob) reads: no room is joined, so no track is registered and
    // the transport is never degraded; stats rows and audio samples go to the logger.
    val transportTracker = TransportStateTracker({ SystemClock.elapsedRealtime() }, logger)
    val mutedProvider: () -> Boolean = { !isCapturing }
    val debugLogging = false
    val transportReported = AtomicBoolean(false)
    val trackRegistry: MutableMap<Any, Track> = HashMap()
    val trackLabels: MutableMap<TrackHandle, String> = HashMap()
    val metricsSink = MetricsSink()

    fun isDegraded(): Boolean = false

    fun logStatsRow(side: String, members: Map<String, Any?>) = logLine("$side ${members.entries.joinToString(" ")}")

    fun bindTrack(room: Room, id: TrackHandle, sample: RtcAudioStats.Snapshot) =
        logMedia("track=${trackLabels[id]} packets=${sample.packetsReceived}")

    inner class MetricsSink {
        fun record(id: TrackHandle, sample: RtcAudioStats.Snapshot) =
            logMedia("metric track=${trackLabels[id]} decoded=${sample.decodedNonConcealedSamples}")
    }

    fun logMedia(message: String) = logger(message)

    fun logLine(line: String) = logger(line)

    fun isMediaClosed(): Boolean = isClosed

    suspend fun publishMicrophoneTrack(room: Room, track: LocalAudioTrack): Boolean =
        room.localParticipant.publishAudioTrack(track)

    fun handleParticipantTracks(
        participant: Participant,
        onMediaFailure: (RtcMediaConnection.Failure) -> Unit,
        tracks: List<TrackPublication>,
    ) = logMedia("participant=${participant.identity?.value} tracks=${tracks.size}")

    companion object {
        @JvmStatic
        fun currentJoin(connection: LiveKitMediaConnection): RtcMediaJoin = connection.join

        @JvmStatic
        suspend fun awaitParticipant(connection: LiveKitMediaConnection, join: RtcMediaJoin, participantSid: String?) =
            check(join == connection.join && !connection.isClosed) { "LiveKit participant unavailable" }

        @JvmStatic
        fun participantCheck(connection: LiveKitMediaConnection): (suspend () -> RtcMediaActivation)? = null
    }
}
