/*
 * Watches the room's remote participants and each participant's track publications through
 * observeRtcPeerPublications. Each participant is handed to handleParticipantTracks together with
 * its current publication list. Any exception other than cancellation is logged and becomes a
 * MEDIA failure, unless the connection is already closed.
 */
package com.torletor.lib_rtc

import io.livekit.android.room.Room
import io.livekit.android.room.participant.Participant
import io.livekit.android.room.track.TrackPublication
import io.livekit.android.util.flow
import java.util.concurrent.CancellationException
import unnamed.ExceptionFormatter
import kotlinx.coroutines.flow.Flow
import unnamed.observeRtcPeerPublications

@Suppress("TooGenericExceptionCaught")
internal suspend fun trackSubscriptionsCollector(
    media: Room,
    liveKit: LiveKitMediaConnection,
    onMediaFailure: (RtcMediaConnection.Failure) -> Unit,
) {
    try {
        observeRtcPeerPublications(
            ParticipantValuesFlow(media::remoteParticipants.flow),
            ::trackPublicationsFlow,
        ) { participant, list ->
            liveKit.handleParticipantTracks(participant, onMediaFailure, list)
        }
    } catch (cancellation: CancellationException) {
        // Rethrown so that stopping the coroutine is never reported as a media failure.
        throw cancellation
    } catch (e: Exception) {
        liveKit.logMedia("subscriptions failure=${ExceptionFormatter.format(e)}")
        if (!liveKit.isMediaClosed()) onMediaFailure(RtcMediaConnection.Failure.MEDIA)
    }
}

/**
 * Turns the participant's trackPublications map into a flow of lists of publications.
 */
private fun trackPublicationsFlow(participant: Participant): Flow<List<TrackPublication>> =
    ParticipantListFlow(participant::trackPublications.flow)
