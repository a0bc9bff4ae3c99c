package com.torletor.lib_rtc

/**
 * Suspending invoke operator with an empty body, so it returns immediately.
 */
class ConnectionInitSuspend {
    suspend operator fun invoke() {
    }
}
