/*
 * Publishes the local microphone track through the room's local participant, logs how long that
 * call took in elapsed-realtime milliseconds, and returns the Boolean it produced.
 */
package com.torletor.lib_rtc

import android.os.SystemClock
import io.livekit.android.room.Room
import io.livekit.android.room.track.LocalAudioTrack

class MicrophonePublishJob(
    private val media: Room,
    private val microphone: LocalAudioTrack,
    private val connection: LiveKitMediaConnection,
) {
    suspend fun publish(): Boolean {
        val started = SystemClock.elapsedRealtime()
        val published = media.localParticipant.publishAudioTrack(microphone)
        connection.logLine("audio publish elapsedMs=${SystemClock.elapsedRealtime() - started}")
        return published
    }
}
