/*
 * Releases the room when present; a null room is a no-op.
 */
package com.torletor.lib_rtc

internal suspend fun TrtcMediaConnection.releaseRoom() {
    liveKitRoom?.release()
}
