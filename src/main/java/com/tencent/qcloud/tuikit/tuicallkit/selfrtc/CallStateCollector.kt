/*
 * Turns each call session state into UI actions. The billing clock is synced first, for any state.
 * Paid minutes, CLOSING teardown and the NEGOTIATING connecting screen are handled only while the
 * UI owns the call. On the first accepted state, a one-time connected setup starts a job that
 * refreshes the duration text every whole second and shows balance notices, then completes pending
 * accept callbacks.
 */
package com.tencent.qcloud.tuikit.tuicallkit.selfrtc

import com.torletor.lib_rtc.RtcCallSessionController
import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine
import com.tencent.qcloud.tuikit.tuicallengine.impl.base.TUILog
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class CallStateCollector(
    private val ui: SelfRtcCallUi
) : FlowCollector<RtcCallSessionController.SessionState> {
    override suspend fun emit(value: RtcCallSessionController.SessionState) {
        value.billing()?.let { clock ->
            if (clock.version() > ui.clockPermissionVersion) {
                ui.clockPermissionVersion = clock.version()
                ui.callClock.sync(
                    elapsed = clock.elapsed(),
                    paid = clock.paidMinutes(),
                    active = clock.state() == "ACTIVE",
                    ended = clock.state() == "ENDED"
                )
            }
        }
        // Everything below touches the UI, so a non-owner only keeps the clock synced here.
        if (!ui.isUiOwner()) return
        val phase = value.phase()
        val failure = value.failure()
        TUILog.i("SelfRtcCallUi", "call phase=$phase failure=$failure")
        val paid = value.billing()?.paidMinutes() ?: 0L
        // Paid minutes only grow: a state reporting 3 after 5, or one with no billing (0), is
        // ignored.
        if (paid > ui.paidMinutes) {
            ui.paidMinutes = paid
            ui.listener?.onPaidMinutesChanged(paid)
        }
        if (value.phase() == RtcCallSessionController.Phase.CLOSING) {
            ui.listener?.onBalanceWarning(-1)
            ui.bell.stopMusic(!ui.connected && !ui.connectingShown)
            ui.callClock.stop()
            ui.clockJob?.cancel()
            ui.manager?.userCallingTimeStr(ui.callClock.text())
            if (value.releaseView()) {
                ui.manager?.disposeCallingView()
                ui.manager = null
            }
            if (value.showEndPage()) ui.prepareEndPage()
        }
        if (value.phase() == RtcCallSessionController.Phase.NEGOTIATING && !ui.connectingShown) {
            ui.showConnecting()
            ui.manager?.prepareLocalPreview()
            ui.refreshPreview()
        }
        // The connected flag makes the setup below run once; later accepted states return here.
        if (!value.accepted() || ui.connected) return
        ui.connected = true
        ui.acceptInFlight = false
        ui.acceptTapGuardUntilElapsedMs = 0L
        ui.callClock.start()
        // 每到整秒刷新一次通话时长。
        ui.clockJob = ui.scope.launch {
            launch { ui.showBalanceNotices() }
            while (ui.isUiOwner()) {
                ui.manager?.userCallingTimeStr(ui.callClock.text())
                // Sleeps until the next whole second: at 2,300 ms elapsed it waits 700 ms.
                delay(1_000L - ui.callClock.elapsedMs() % 1_000L)
            }
        }
        ui.connectingShown = false
        ui.bell.stopMusic(false)
        ui.status.updateCallStatus(TUICallDefine.Status.Accept)
        ui.manager?.userEnter(ui.peer)
        // 先复制再清空，之后逐个回调成功。
        val callbacks = ui.acceptCallbacks.toList()
        ui.acceptCallbacks.clear()
        for (callback in callbacks) callback.onSuccess()
        ui.listener?.onStatusCallEnter()
    }
}
