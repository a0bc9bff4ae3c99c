/*
 * Suspending invoke that delegates to the connection's releaseCaptureOf call.
 */
package com.torletor.lib_rtc

class ReleaseDetachSuspend(
    private val outer: TrtcMediaConnection,
) {
    suspend operator fun invoke() {
        outer.releaseCaptureOf()
    }
}
