/*
 * Runs an incoming call: releases the preview, builds and prepares an endpoint runtime off the
 * main thread, confirms the call, then opens the call UI. A watcher child coroutine runs alongside
 * and is cancelled on both exits. The Ref parameters let the caller read the runtime, latest stage
 * and transfer flag.
 */
package com.tencent.qcloud.tuikit.tuicallkit.selfrtc

import androidx.fragment.app.FragmentActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.InvitationGate
import unnamed.RtcCallAction
import unnamed.RtcEndpointRuntime

private suspend fun CoroutineScope.presentIncoming(
    preview: SelfRtcPreviewUi?,
    activity: FragmentActivity,
    owner: SelfRtcIncomingCalls.Owner,
    ticket: InvitationGate.Ticket,
    transferred: Ref.BooleanRef,
    runtime: Ref.ObjectRef<RtcEndpointRuntime?>,
    stage: Ref.ObjectRef<String?>,
    started: Long,
) {
    val parent = coroutineContext.job
    val watch = launch { watchTransfer(transferred, activity, owner, parent) }
    try {
        preview?.releaseForIncoming()
        check(SelfRtcIncomingCalls.sourceCurrent(activity, owner))
        val owned = RtcEndpointRuntime(activity)
        // Stored before prepare, so the caller can reach the runtime even if a later step throws.
        runtime.element = owned
        markStage(stage, started, "prepare")
        withContext(Dispatchers.Default) {
            owned.prepare(owner, ticket)
        }
        markStage(stage, started, "confirm")
        val call = SelfRtcIncomingCalls.confirmed(owned, owner, ticket)
        // Rechecked because prepare and confirm suspend, and the activity may no longer be current
        // afterwards; check throws IllegalStateException.
        check(SelfRtcIncomingCalls.sourceCurrent(activity, owner))
        check(SelfRtcIncomingCalls.receivingActivity(owner.uid, owner.endpoint) === activity)
        markStage(stage, started, "open")
        transferred.element = true
        val ui = SelfRtcCallUi.open(
            activity,
            owned,
            call,
            SelfRtcCallLauncher.capabilities,
        )
        if (RtcCallAction.autoAcknowledges(call)) {
            ui.accept(null)
        }
    } catch (error: Throwable) {
        // Cancel the watcher before rethrowing, so it does not keep running after a failure.
        watch.cancel()
        throw error
    }
    watch.cancel()
}
