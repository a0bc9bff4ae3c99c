/*
 * Applies audit snapshots to the call UI, only while it owns the call and its view is tagged
 * "TRTC"; each hint is shown once per newer revision.
 */
package com.tencent.qcloud.tuikit.tuicallkit.selfrtc

import com.torletor.lib_rtc.AuditControl
import kotlinx.coroutines.flow.FlowCollector

private class AuditCollector(
    private val ui: SelfRtcCallUi
) : FlowCollector<AuditControl.Snapshot> {
    override suspend fun emit(value: AuditControl.Snapshot) {
        if (!ui.isUiOwner() || ui.view?.tag != "TRTC") return
        ui.facePolicyObserver?.invoke(value.face)
        ui.updateAuditDisplay()
        if (value.revision <= ui.auditRevision || value.text.isBlank()) return
        // The revision is stored only after a hint observer exists and runs, so a hint arriving
        // with no observer can still show later.
        ui.auditHintObserver?.invoke(value.text, value.noticeSeconds) ?: return
        ui.auditRevision = value.revision
    }
}
