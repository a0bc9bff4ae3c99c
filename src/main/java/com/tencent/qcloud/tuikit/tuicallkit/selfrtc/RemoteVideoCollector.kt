/*
 * Handles remote video states only while the UI owns the call and the view's media type is 3,
 * refreshing the remote camera display on every state.
 */
package com.tencent.qcloud.tuikit.tuicallkit.selfrtc

import com.torletor.lib_rtc.RtcRemoteVideoState
import com.torletor.lib_rtc.mediaType
import kotlinx.coroutines.flow.FlowCollector

private class RemoteVideoCollector(
    private val ui: SelfRtcCallUi
) : FlowCollector<RtcRemoteVideoState.State> {
    override suspend fun emit(value: RtcRemoteVideoState.State) {
        if (!ui.isUiOwner() || ui.view?.mediaType != 3) return
        ui.updateRemoteCameraDisplay()
        // The received flag lets only the first PLAYING state pass; later states just refresh the
        // display.
        if (ui.remoteVideoReceived || value != RtcRemoteVideoState.State.PLAYING) return
        ui.remoteVideoReceived = true
        // 仅在“正在接通”且尚未接通时通知对端视频已到达。
        if (ui.connectingShown && !ui.connected) ui.listener?.onStatusRemoteVideoAvailable()
    }
}
