package com.tencent.qcloud.tuikit.tuicallkit.selfrtc

import androidx.fragment.app.FragmentActivity
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

// Polls until the call is handed over; cancels the dialing job once the marker is cleared
private suspend fun SelfRtcCallLauncher.watchCancellation(
    transferred: Ref.BooleanRef,
    marker: AtomicBoolean,
    dialingJob: Job,
) {
    while (currentCoroutineContext().isActive && !transferred.element) {
        // A cleared marker means the request was abandoned, so dialing is cancelled once and
        // polling stops.
        if (!marker.get()) {
            dialingJob.cancel()
            break
        }
        // With a 50 ms poll, cancellation follows the marker within roughly 50 ms.
        delay(50)
    }
}

// Polls until the incoming call is handed over; cancels the presentation once its source is no longer current
internal suspend fun watchTransfer(
    transferred: Ref.BooleanRef,
    activity: FragmentActivity,
    owner: SelfRtcIncomingCalls.Owner,
    presentation: Job,
) {
    while (currentCoroutineContext().isActive && !transferred.element) {
        if (!SelfRtcIncomingCalls.sourceCurrent(activity, owner)) {
            presentation.cancel()
            break
        }
        delay(50)
    }
}
