/*
 * Runs the connection's participant check, which must be present, and stores its result in the
 * shared reference before returning it, so the caller can read the latest activation afterwards.
 */
package com.torletor.lib_rtc

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class AuthorizationFetch(
    private val connection: LiveKitMediaConnection,
    private val confirmed: Ref.ObjectRef<RtcMediaActivation>,
) : suspend (CoroutineScope) -> RtcMediaActivation {
    override suspend operator fun invoke(scope: CoroutineScope): RtcMediaActivation {
        val latest = (LiveKitMediaConnection.participantCheck(connection)
            ?: error("Required value was null."))
            .invoke()
        confirmed.element = latest
        return latest
    }
}
