/*
 * Limits stale-request cleanup to ten seconds. On timeout the cleanup coroutine is cancelled and
 * null is returned. Otherwise the result is Unit.
 */
package com.tencent.qcloud.tuikit.tuicallkit.selfrtc

import com.torletor.lib_http.bean.CallApplication
import kotlinx.coroutines.withTimeoutOrNull
import unnamed.RtcEndpointRuntime
import unnamed.SelfImOutgoingStore

private val staleRequestCleanupTimeoutMs: Long = 10_000

private suspend fun cleanupStaleRequestWithTimeout(
    entries: SelfImOutgoingStore,
    newApplication: CallApplication,
    currentRuntime: RtcEndpointRuntime?,
): Unit? = withTimeoutOrNull(staleRequestCleanupTimeoutMs) {
    cleanupStaleRequest(entries, newApplication, currentRuntime)
}
