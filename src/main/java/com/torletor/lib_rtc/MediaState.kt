package com.torletor.lib_rtc

object MediaState {
    /** The local media the user chose: loudspeaker, microphone and camera. */
    class MediaSnapshot(val isSpeakerphoneOn: Boolean, val isMicrophoneEnabled: Boolean, val isCameraOn: Boolean)
}
