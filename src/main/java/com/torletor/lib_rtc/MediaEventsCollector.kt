/*
 * Feeds the room's event stream into a TransportEventCollector built from the guard, connection,
 * failure callback and room. Any exception other than cancellation is logged and reported as a
 * MEDIA failure.
 */
package com.torletor.lib_rtc

import io.livekit.android.room.Room
import java.util.concurrent.CancellationException
import unnamed.ExceptionFormatter

@Suppress("TooGenericExceptionCaught")
internal suspend fun mediaEventsCollector(
    media: Room,
    liveKit: LiveKitMediaConnection,
    onMediaFailure: (RtcMediaConnection.Failure) -> Unit,
    guard: NetworkGuard,
) {
    try {
        // The event stream never completes; only a failure ends this collection.
        media.events.events.collect(TransportEventCollector(guard, liveKit, onMediaFailure, media))
    } catch (cancellation: CancellationException) {
        // Rethrown so that stopping the coroutine is not reported as a media failure.
        throw cancellation
    } catch (e: Exception) {
        liveKit.logMedia("events failure=${ExceptionFormatter.format(e)}")
        // A connection that is already closed gets no failure callback.
        if (!liveKit.isMediaClosed()) onMediaFailure(RtcMediaConnection.Failure.MEDIA)
    }
}
