/*
 * Runs one microphone publish by handing RaceHelper.race two publish paths, a MicrophonePublishJob
 * and connection.publishMicrophoneTrack, plus an empty third lambda.
 */
package com.torletor.lib_rtc

import io.livekit.android.room.Room
import io.livekit.android.room.track.LocalAudioTrack
import unnamed.RaceHelper

class MicrophonePublicationJob(
    private val media: Room,
    private val microphone: LocalAudioTrack,
    private val connection: LiveKitMediaConnection,
) {
    suspend fun run() {
        RaceHelper.race(
            { MicrophonePublishJob(media, microphone, connection).publish() },
            { connection.publishMicrophoneTrack(media, microphone) },
            {},
        )
    }
}
