/*
 * Runs one send action for an outgoing row and marks the row on failure; whatever the outcome, it
 * clears the active-send entry, logs elapsed time, redraws and wakes the panel.
 */
package com.tencent.qcloud.tuikit.tuicallkit.selfrtc

import android.os.SystemClock
import com.blankj.utilcode.util.ToastUtils
import com.tencent.qcloud.tuikit.tuicallengine.impl.base.TUILog
import java.util.concurrent.CancellationException

private suspend fun SelfRtcChatPanel.runSend(
    action: suspend (Long, String) -> Unit,
    routeVersion: Long,
    id: String,
    row: SelfRtcChatPanel.Outgoing,
    type: String,
    text: String?
) {
    val start = SystemClock.elapsedRealtime()
    try {
        action(routeVersion, id)
    } catch (error: CancellationException) {
        throw error
    } catch (error: Exception) {
        row.status = if (row.durable) "UNCONFIRMED" else "FAILED"
        diagnostic("send_$type", error)
        if (active()) ToastUtils.showShort(if (row.durable) "消息未确认，正在重试" else "消息发送失败，请重试")
    } finally {
        activeSends.remove(id)
        // Clears the pending text only when this send committed that same text.
        if (type == "TEXT" && committingText == text) committingText = null
        TUILog.i("SelfRtcChatPanel", "send type=$type elapsed=${SystemClock.elapsedRealtime() - start} status=${row.status}")
        render()
        wake()
    }
}
