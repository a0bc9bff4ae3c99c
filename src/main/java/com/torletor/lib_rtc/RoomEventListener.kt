/*
 * Turns TRTC room callbacks into stream state updates, custom commands and failure reports on the
 * owning TrtcMediaConnection. The join request's roomId is the only accepted remote user id, and
 * the local userId showing media counts as an IDENTITY failure. Most handlers return early unless
 * isConnectionHealthyFor() holds. onExitRoom, onRemoteUserLeaveRoom, onError and the
 * connection-state callbacks run without that check.
 */
package com.torletor.lib_rtc

import android.os.Bundle
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener
import com.tencent.trtc.TRTCStatistics
import unnamed.UserIds

class RoomEventListener(
    private val owner: TrtcMediaConnection,
) : TRTCCloudListener() {
    override fun onEnterRoom(result: Long) {
        if (!owner.isConnectionHealthyFor()) return
        // A negative result reports DISCONNECTED, and zero or any positive result completes the
        // failure channel with Unit.
        if (result < 0L) {
            owner.reportFailure(RtcMediaConnection.Failure.DISCONNECTED)
        } else {
            owner.getFailureChannel().complete(Unit)
        }
    }

    override fun onExitRoom(reason: Int) {
        // Completed on every exit, released or not, so CompletionAwaitSuspend waiters are freed
        // and MuteAndExitSuspend skips exitRoom.
        owner.getFrameChannel().complete(Unit)
        if (!owner.getReleasedFlag().get()) {
            owner.reportFailure(RtcMediaConnection.Failure.DISCONNECTED)
        }
    }

    override fun onRemoteUserEnterRoom(userId: String) {
        if (!owner.isConnectionHealthyFor()) return
        // Our own user id showing up as a remote user is ignored
        if (UserIds.isSameUser(owner.getJoinRequest().userId, userId)) {
            return
        }
        // Only the peer whose id equals roomId is accepted; for example, roomId "r1" and remote
        // "r2" reports IDENTITY.
        if (userId != owner.getJoinRequest().roomId) {
            owner.reportFailure(RtcMediaConnection.Failure.IDENTITY)
            return
        }

        owner.getStreamState().setRemotePresent(true)
        owner.getSubCloud()?.muteRemoteAudio(userId, false)

        // When the peer arrives, command 1 carries the video sender's opening message and command
        // 2 carries the aux sender's encoding of the local flag, each sent only when non-null.
        val first = owner.getVideoSender()?.openingMessage()
        if (first != null) {
            owner.forwardCustomCommand(1, first)
        }

        val second = owner.getAuxVideoSender()?.encode(owner.getMediaController().localState().flag().current())
        if (second != null) {
            owner.forwardCustomCommand(2, second)
        }
    }

    override fun onRemoteUserLeaveRoom(userId: String, reason: Int) {
        // With no health check, the peer leaving always clears presence and reports DISCONNECTED;
        // other users leaving are ignored.
        if (userId == owner.getJoinRequest().roomId) {
            owner.getStreamState().setRemotePresent(false)
            owner.reportFailure(RtcMediaConnection.Failure.DISCONNECTED)
        }
    }

    override fun onUserVideoAvailable(userId: String, available: Boolean) {
        // The local user id showing video while healthy is an IDENTITY failure; peer video is
        // started or stopped only when isSecure is set.
        if (owner.isConnectionHealthyFor() && available && UserIds.isSameUser(owner.getJoinRequest().userId, userId)) {
            owner.reportFailure(RtcMediaConnection.Failure.IDENTITY)
            return
        }
        if (!owner.isConnectionHealthyFor()) return
        if (userId != owner.getJoinRequest().roomId) return
        if (!owner.getJoinRequest().isSecure) return

        if (available) {
            owner.getSubCloud()?.startRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, null)
        } else {
            owner.getStreamState().setRemoteVideo(false)
            owner.getSubCloud()?.stopRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG)
        }
    }

    override fun onUserAudioAvailable(userId: String, available: Boolean) {
        if (owner.isConnectionHealthyFor() && available && UserIds.isSameUser(owner.getJoinRequest().userId, userId)) {
            owner.reportFailure(RtcMediaConnection.Failure.IDENTITY)
            return
        }
        if (!owner.isConnectionHealthyFor()) return
        if (userId != owner.getJoinRequest().roomId) return

        owner.getStreamState().setRemoteAudio(available)
        if (available) {
            owner.getSubCloud()?.muteRemoteAudio(userId, false)
        }
    }

    override fun onUserSubStreamAvailable(userId: String, available: Boolean) {
        // Any sub stream appearing while healthy is a MEDIA failure, whoever sends it.
        if (owner.isConnectionHealthyFor() && available) {
            owner.reportFailure(RtcMediaConnection.Failure.MEDIA)
        }
    }

    /**
     * Every SDK error reports MEDIA, with no health or code check.
     */
    override fun onError(errorCode: Int, errorMsg: String?, extraInfo: Bundle?) {
        owner.reportFailure(RtcMediaConnection.Failure.MEDIA)
    }

    /**
     * setPausedOf gets false on loss and on retry, and true on recovery.
     */
    override fun onConnectionLost() {
        owner.setPausedOf(false)
    }

    override fun onTryToReconnect() {
        owner.setPausedOf(false)
    }

    override fun onConnectionRecovery() {
        owner.setPausedOf(true)
    }

    override fun onStatistics(stats: TRTCStatistics?) {
        if (!owner.isConnectionHealthyFor()) return

        // Silent entries for our own user id are skipped
        val rows = stats?.remoteArray.orEmpty().filter {
            !(UserIds.isSameUser(owner.getJoinRequest().userId, it.userId) && it.audioBitrate == 0 && it.videoBitrate == 0)
        }
        // Example: an own-id row at 0/0 is dropped and a roomId row passes; any row left whose id
        // differs from roomId, such as the own id with traffic, reports IDENTITY.
        if (rows.isNotEmpty() && rows.any { it.userId != owner.getJoinRequest().roomId }) {
            owner.reportFailure(RtcMediaConnection.Failure.IDENTITY)
            return
        }

        rows.filter { it.streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG }
            .forEach { owner.getStreamState().reportAudioBitrate(it.audioBitrate) }
    }

    override fun onRecvCustomCmdMsg(userId: String, cmdID: Int, seq: Int, msg: ByteArray?) {
        if (!owner.isConnectionHealthyFor()) return
        if (userId != owner.getJoinRequest().roomId || msg == null) return

        // Command 1 is answered as command 1 with respondTo's result; command 2 updates remote
        // state with decodedValue only after accepts(msg) succeeds.
        if (cmdID == 1) {
            owner.getVideoSender()?.respondTo(msg)?.let { owner.forwardCustomCommand(1, it) }
        }
        if (cmdID == 2) {
            val aux = owner.getAuxVideoSender()
            if (aux != null && aux.accepts(msg)) {
                owner.getAuxVideoSender()?.decodedValue()?.let {
                    owner.getMediaController().remoteState().update(it)
                }
            }
        }
    }
}
