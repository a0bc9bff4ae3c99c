/*
 * Silences local audio and video; a null cloud still clears the preview flag.
 */
package com.torletor.lib_rtc

import com.tencent.trtc.TRTCCloud

internal fun TrtcMediaConnection.muteLocalMedia(media: TRTCCloud?) {
    media?.muteLocalAudio(true)
    media?.stopLocalAudio()
    localPreviewOn = false
    media?.muteLocalVideo(0, true)
}
