package unnamed

import io.livekit.android.room.participant.LocalParticipant
import io.livekit.android.room.track.LocalVideoTrack
import livekit.org.webrtc.VideoProcessor

/** The participant's camera track with the room's capture defaults, its frames passed through processor. */
fun createCameraTrack(participant: LocalParticipant, processor: VideoProcessor?): LocalVideoTrack =
    participant.createVideoTrack(videoProcessor = processor)
