/*
 * Prepares a pending endpoint on the default dispatcher while the caller requests permissions for
 * the application's call type, then returns the prepared endpoint. The background job is handed
 * the permitted deferred, which is completed only after the permission call returns. The stage is
 * marked before the permission wait and again before awaiting the endpoint.
 */
package com.tencent.qcloud.tuikit.tuicallkit.selfrtc

import androidx.fragment.app.FragmentActivity
import com.torletor.lib_http.bean.CallApplication
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import unnamed.PreparedEndpoint
import unnamed.RtcEndpointRuntime

internal suspend fun dialPrepareStep(
    scope: CoroutineScope,
    activity: FragmentActivity,
    application: CallApplication,
    owned: RtcEndpointRuntime,
    endpoint: String,
    requestActive: AtomicBoolean?,
    stage: Ref.ObjectRef<String?>,
    started: Long
): PreparedEndpoint {
    // Endpoint preparation runs alongside the permission request and waits on this signal.
    val permitted = CompletableDeferred<Unit>()
    val prepared =
        scope.async(Dispatchers.Default) {
            preparePendingEndpoint(
                owned,
                endpoint,
                permitted,
                activity,
                application,
                requestActive
            )
        }
    markStage(stage, started, "PERMISSION")
    SelfRtcCallLauncher.permissions(activity, application.type)
    permitted.complete(Unit)
    markStage(stage, started, "ENDPOINT")
    // await passes any exception from preparePendingEndpoint on to the caller.
    return prepared.await()
}
