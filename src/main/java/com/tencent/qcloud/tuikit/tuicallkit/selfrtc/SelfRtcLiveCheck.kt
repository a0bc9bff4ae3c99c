/*
 * An entry counts as live if it is the pending request, or if its call id matches the current call
 * view's owner name.
 */
package com.tencent.qcloud.tuikit.tuicallkit.selfrtc

import unnamed.RtcOutgoingJournal.RtcOutgoingEntry

private suspend fun SelfRtcCallLauncher.isLiveEntry(entry: RtcOutgoingEntry): Boolean {
        if (SelfRtcCallLauncher.pendingRequestId == entry.id) return true
        val callId = entry.callId ?: return false
        return SelfRtcCallUi.current()?.view?.owner?.name == callId
    }
