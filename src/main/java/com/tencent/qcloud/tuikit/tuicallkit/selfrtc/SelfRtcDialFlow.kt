/*
 * Runs an outgoing call from connection check to open call page, one step at a time. If no device
 * id is verified, it first waits a bounded time for signaling. It then opens an outgoing store,
 * starts an endpoint runtime, and runs the prepare step and then the send step. It checks the
 * created view, then opens the page. The store, runtime, view, stage and hand-over flag go into
 * the caller's Ref holders, so the caller sees how far the flow got even if a later step throws.
 * `markStage` records each stage label against `started`.
 */
package com.tencent.qcloud.tuikit.tuicallkit.selfrtc

import androidx.fragment.app.FragmentActivity
import com.torletor.lib_common.selfim.SelfImConnectionManager
import com.torletor.lib_http.bean.CallApplication
import com.torletor.lib_rtc.RtcCallView
import com.tencent.qcloud.tuikit.TUICommonDefine
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withTimeoutOrNull
import unnamed.UserSession
import unnamed.RemoteConfig
import unnamed.RtcEndpointRuntime
import unnamed.SelfImOutgoingStore

private suspend fun SelfRtcCallLauncher.dialFlow(
    activity: FragmentActivity,
    application: CallApplication,
    requestActive: AtomicBoolean,
    view: Ref.ObjectRef<RtcCallView?>,
    transferred: Ref.BooleanRef,
    cameraInitiallyEnabled: Boolean,
    stage: Ref.ObjectRef<String?>,
    started: Long,
    outgoing: Ref.ObjectRef<SelfImOutgoingStore?>,
    runtime: Ref.ObjectRef<RtcEndpointRuntime?>,
    callback: TUICommonDefine.Callback?,
): Result<Unit?> {
    checkHost(activity, application, requestActive)
    // The connection wait happens only when no device id has been verified yet.
    if (SelfImConnectionManager.instance.verifiedDeviceId == null) {
        markStage(stage, started, "CONNECTION")
        SelfImConnectionManager.instance.reconcileState()
        // Wait a configurable time for signaling; a timeout counts as unavailable
        if (
            withTimeoutOrNull(RemoteConfig.getClampedLong(
                    "rtcConnectionWaitMs",
                    15_000L,
                    5_000L,
                    30_000L,
                )) {
                // The block's value is this call's result, so a timeout (null) and a false result
                // both fail the `!= true` test.
                awaitSignalingReady(activity, application, requestActive)
            } != true
        ) {
            throw SelfRtcCallLauncher.SignalingUnavailable()
        }
    }
    // `checkCurrent` runs again after each suspending step, because the request may have changed
    // while the flow was suspended.
    checkCurrent(activity, application, requestActive)
    val accountId = UserSession.currentUserId()
    val gatewayId = UserSession.currentSessionId()
    val rtcAppId = checkNotNull(SelfImConnectionManager.instance.verifiedDeviceId)
    val entries = SelfImOutgoingStore(
        activity,
        accountId,
        gatewayId,
        rtcAppId,
    )
    // The store is published before `openDirect`, so the caller holds it even if opening fails.
    outgoing.element = entries
    withContext(Dispatchers.IO) {
        entries.openDirect(application)
    }
    markStage(stage, started, "TRANSPORT")
    // This id is captured once and compared again after the prepare step.
    val createVerifiedDeviceId =
        checkNotNull(SelfImConnectionManager.instance.verifiedDeviceId)
    val endpoint = RtcEndpointRuntime(activity)
    runtime.element = endpoint
    // `coroutineScope` returns only after every child that `dialPrepareStep` launches on this
    // scope has finished, and any failure among them propagates here.
    coroutineScope {
        dialPrepareStep(
                this,
                activity,
                application,
                endpoint,
                createVerifiedDeviceId,
                requestActive,
                stage,
                started,
            )
    }
    checkCurrent(activity, application, requestActive)
    // The connection must not have switched devices while the transport was starting
    check(SelfImConnectionManager.instance.verifiedDeviceId ==
                createVerifiedDeviceId)
    markStage(stage, started, "CREATE")
    withContext(Dispatchers.IO) {
        dialSendStep(
                endpoint,
                application,
                entries,
                requestActive,
                view,
            )
    }
    // `dialSendStep` is expected to fill `view.element`. If it is still null, this throws
    // `IllegalStateException`.
    var createdView = checkNotNull(view.element)
    markStage(stage, started, "CREATED")
    // The created view must match this application's `policyVersion` and be in the "INVITED"
    // session state, or the flow fails here.
    check(createdView.createdAt == application.policyVersion &&
                createdView.sessionName == "INVITED")
    checkCurrent(activity, application, requestActive)
    val previewOwner = SelfRtcPreviewUi.outgoingOwner(activity)
    previewOwner?.releaseForCall()
    checkCurrent(activity, application, requestActive)
    // Once this is set, `watchCancellation` stops polling, so clearing the marker can no longer
    // cancel the dial.
    transferred.element = true
    markStage(stage, started, "PAGE")
    val callMode = capabilities
    val page = SelfRtcCallUi.open(
            activity,
            endpoint,
            createdView,
            callMode,
            cameraInitiallyEnabled,
        )
    markStage(stage, started, "OPENED")
    // `notifyOpened` runs in `completionScope`, so cancelling this flow does not cancel it.
    completionScope.launch {
            SelfRtcCallLauncher.notifyOpened(
                page,
                entries,
                application,
                createdView,
            )
        }
    // Any exception from the callback is returned inside the `Result` instead of being thrown. A
    // null callback gives success with a null value.
    return runCatching { callback?.onSuccess() }
}
