/*
 * Marks a dialed call's store entry as ended, keyed by request id and created call id, when the
 * controller's signaling reports status "ENDED". Other failures are only logged, and the directory
 * revision is bumped in every case.
 */
package com.tencent.qcloud.tuikit.tuicallkit.selfrtc

import android.util.Log
import com.torletor.lib_http.bean.CallApplication
import com.torletor.lib_rtc.RtcCallView
import java.util.concurrent.CancellationException
import unnamed.RtcCallDirectoryManager
import unnamed.SelfImOutgoingStore

internal suspend fun dialCommitStep(
    ui: SelfRtcCallUi,
    store: SelfImOutgoingStore,
    application: CallApplication,
    created: RtcCallView
) {
    try {
        // Confirmed when the server took the call's end receipt (the controller's FinishCallCoroutine reads it so).
        if (ui.controller?.signaling?.currentCall()?.status() == "ENDED") {
            store.markEntry(
                application.requestId,
                created.owner.callId,
                true
            )
        }
    } catch (throwable: CancellationException) {
        // Cancellation is rethrown so the calling coroutine still stops; the generic Exception
        // catch below would otherwise absorb it.
        throw throwable
    } catch (throwable: Exception) {
        Log.w("SelfRtcOutgoing", "END_COMMIT_UNCONFIRMED")
    } finally {
        RtcCallDirectoryManager.instance.bumpRevision()
    }
}
