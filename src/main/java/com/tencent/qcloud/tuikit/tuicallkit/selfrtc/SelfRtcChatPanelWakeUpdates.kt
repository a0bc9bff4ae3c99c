/*
 * Suspends on updates.receive() and discards the received value.
 */
package com.tencent.qcloud.tuikit.tuicallkit.selfrtc

internal suspend fun SelfRtcChatPanel.wakeUpdates() {
    updates.receive()
}
