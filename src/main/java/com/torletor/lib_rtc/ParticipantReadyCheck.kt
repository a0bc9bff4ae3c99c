/*
 * Counts permissions as ready only when present and allowing publish, subscribe and data publish;
 * null gives false.
 */
package com.torletor.lib_rtc

import io.livekit.android.room.participant.ParticipantPermission

class ParticipantReadyCheck : suspend (ParticipantPermission?) -> Boolean {
    override suspend operator fun invoke(candidate: ParticipantPermission?): Boolean {
        if (candidate == null) return false
        return candidate.canPublish && candidate.canSubscribe && candidate.canPublishData
    }
}
