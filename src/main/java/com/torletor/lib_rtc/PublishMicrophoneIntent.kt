/*
 * Sends the packet with reliable delivery on the microphone-intent topic, addressed only to the
 * identity equal to the current join's room id, and returns the Result from publishData.
 */
package com.torletor.lib_rtc

import io.livekit.android.room.Room
import io.livekit.android.room.participant.Participant
import io.livekit.android.room.track.DataPublishReliability

class PublishMicrophoneIntent(
    private val media: Room,
    private val packet: ByteArray,
    private val connection: LiveKitMediaConnection,
) : suspend () -> Result<Unit> {
    override suspend operator fun invoke(): Result<Unit> =
        media.localParticipant.publishData(
            packet,
            DataPublishReliability.RELIABLE,
            "rtc-microphone-intent-v1",
            listOf(
                Participant.Identity(LiveKitMediaConnection.currentJoin(connection).roomId),
            ),
        )
}
