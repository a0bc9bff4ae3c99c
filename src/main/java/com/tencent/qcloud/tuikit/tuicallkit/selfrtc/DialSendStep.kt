/*
 * Builds the create-call request body, attaches it to the outgoing store, and creates the call
 * through the endpoint's client, storing the result in view. Each attempt first rechecks that the
 * request is still active and current for this user, session, peer and type, and that the store's
 * session is current.
 */
package com.tencent.qcloud.tuikit.tuicallkit.selfrtc

import android.os.SystemClock
import com.torletor.lib_http.bean.CallApplication
import com.torletor.lib_rtc.RtcCallView
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import unnamed.RtcEndpointRuntime
import unnamed.RtcException
import unnamed.SelfImOutgoingStore
import unnamed.UserSession

internal suspend fun dialSendStep(
    owned: RtcEndpointRuntime,
    application: CallApplication,
    store: SelfImOutgoingStore,
    requestActive: AtomicBoolean?,
    view: Ref.ObjectRef<RtcCallView?>
) {
    val body =
        owned.client().buildRequestBody(
            application.requestId,
            application.peer.toLong(),
            application.type,
            application.preflightId
        )
    store.attachParams(application.requestId, body)
    // Two attempts; the retry only happens for I/O failures other than non-429/503 RTC errors.
    repeat(2) { attempt ->
        try {
            // A null requestActive skips that check. A failed check throws IllegalStateException,
            // which is not an IOException, so it is never retried.
            if (requestActive?.get() == false ||
                !application.isCurrent(
                    UserSession.currentUserId(),
                    UserSession.currentSessionId(),
                    application.peer,
                    application.type,
                    SystemClock.elapsedRealtime()
                ) ||
                !store.isCurrentSession()
            ) {
                throw IllegalStateException("Check failed.")
            }
            view.element = owned.client().create(body)
            // If the updated entry comes back cancelled, check throws even though view already
            // holds the created call.
            check(!store.updateEntry(application.requestId, checkNotNull(view.element).owner.callId).isCancelled)
            return
        } catch (throwable: IOException) {
            if (
                attempt == 1 ||
                throwable is RtcException && throwable.code !in listOf(429, 503)
            ) throw throwable
            delay(300)
        }
    }
}
