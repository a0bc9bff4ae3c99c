/*
 * Runs recover, rethrowing cancellation so it still propagates, and passes other exceptions to
 * diagnostic.
 */
package com.tencent.qcloud.tuikit.tuicallkit.selfrtc

import java.util.concurrent.CancellationException

internal suspend fun SelfRtcChatPanel.wakeRecover() {
    try {
        recover()
    } catch (ce: CancellationException) {
        throw ce
    } catch (t: Exception) {
        diagnostic("recover", t)
    }
}
