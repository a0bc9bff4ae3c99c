/*
 * Mutes and stops local audio and video, stops remote views and detaches the audio frame listener
 * on the sub cloud, skipping each call when getSubCloud() is null.
 */
package com.torletor.lib_rtc

import com.tencent.trtc.TRTCCloudDef

class MuteAndExitSuspend(
    private val outer: TrtcMediaConnection,
) {
    suspend operator fun invoke() {
        outer.getSubCloud()?.muteLocalAudio(true)
        outer.getSubCloud()?.stopLocalAudio()
        outer.getSubCloud()?.muteLocalVideo(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, true)
        outer.getSubCloud()?.stopAllRemoteView()
        outer.getSubCloud()?.setAudioFrameListener(null)

        // exitRoom is skipped once the frame channel is complete, since onExitRoom completes it.
        if (outer.isRoomEntered() && !outer.getFrameChannel().isCompleted) {
            outer.getSubCloud()?.exitRoom()
        }
    }
}
