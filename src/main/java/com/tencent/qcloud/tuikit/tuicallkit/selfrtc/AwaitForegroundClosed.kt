/*
 * Suspends, polling every 25 ms, until the lease phase is CLOSED; only cancellation ends it
 * sooner.
 */
package com.tencent.qcloud.tuikit.tuicallkit.selfrtc

import com.torletor.lib_rtc.RtcForegroundLease
import kotlinx.coroutines.delay

/** 轮询等待前台租约进入 CLOSED。 */
private suspend fun awaitForegroundClosed(lease: RtcForegroundLease) {
    while (lease.phase != RtcForegroundLease.Phase.CLOSED) {
        delay(25)
    }
}
