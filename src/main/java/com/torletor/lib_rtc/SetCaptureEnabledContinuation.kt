/*
 * Aligns audio route, microphone and camera with the snapshot and enabled flag; a null cloud
 * changes nothing.
 */
package com.torletor.lib_rtc

import android.os.SystemClock
import com.tencent.trtc.TRTCCloud

internal fun TrtcMediaConnection.applyCaptureEnabled(
    media: TRTCCloud?,
    snapshot: MediaState.MediaSnapshot,
    enabled: Boolean,
    wantPlaceholder: Boolean
) {
    if (media == null) return
    media.setAudioRoute(if (snapshot.isSpeakerphoneOn) 0 else 1)
    if (enabled && isCaptureActive && snapshot.isMicrophoneEnabled) {
        // localPreviewOn ensures local audio starts and stops once per transition.
        if (!localPreviewOn) {
            media.startLocalAudio(2)
            localPreviewOn = true
        }
        media.muteLocalAudio(!isCaptureActive || getMediaController().audioMute().isMutedAt(SystemClock.elapsedRealtime()))
    } else {
        media.muteLocalAudio(true)
        if (localPreviewOn) {
            media.stopLocalAudio()
            localPreviewOn = false
        }
    }

    // Video unmutes only when enabled, capture is active, and camera is on or placeholder wanted.
    media.muteLocalVideo(
        0,
        !(enabled && isCaptureActive && (snapshot.isCameraOn || wantPlaceholder))
    )
}
