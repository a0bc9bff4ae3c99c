/*
 * Calls the connection's awaitParticipant with the activation's join and the participant sid, then
 * suspends until the local participant's permissions pass ParticipantReadyCheck, and returns them.
 */
package com.torletor.lib_rtc

import io.livekit.android.room.Room
import io.livekit.android.room.participant.ParticipantPermission
import io.livekit.android.util.flow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class WaitForParticipant(
    private val connection: LiveKitMediaConnection,
    private val granted: RtcMediaActivation,
    private val participantSid: String?,
    private val media: Room,
) : suspend (CoroutineScope) -> ParticipantPermission? {
    override suspend operator fun invoke(scope: CoroutineScope): ParticipantPermission? {
        val join = granted.activation
        LiveKitMediaConnection.awaitParticipant(connection, join, participantSid)
        val participant = media.localParticipant
        // A null permissions value never matches, so waiting goes on past it.
        return participant::permissions.flow.first(ParticipantReadyCheck())
    }
}
