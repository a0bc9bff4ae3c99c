/*
 * Clears a stale outgoing request for the new application's id. An entry with no create body is
 * only reloaded. Otherwise the creation is cancelled and the entry reloaded, but only while the
 * runtime session is current.
 */
package com.tencent.qcloud.tuikit.tuicallkit.selfrtc

import com.torletor.lib_http.bean.CallApplication
import unnamed.RtcEndpointRuntime
import unnamed.SelfImOutgoingStore

internal suspend fun cleanupStaleRequest(
        entries: SelfImOutgoingStore,
        newApplication: CallApplication,
        currentRuntime: RtcEndpointRuntime?,
    ) {
        val entry = entries.findEntry(newApplication.requestId)
        if (entry.createBody == null) {
            entries.loadEntry(newApplication.requestId)
            return
        }
        if (currentRuntime?.sessionCurrent() == true) {
            currentRuntime.client().cancelCreation(checkNotNull(entries.readParams(entry)))
            entries.loadEntry(newApplication.requestId)
        }
    }
