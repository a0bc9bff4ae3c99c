package com.torletor.lib_rtc

import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

internal suspend fun EndAfterPreviousRunner(previousRunner: Job?, controller: RtcCallSessionController) {
    // Joins previousRunner before cleanup; a null runner goes straight to cleanup.
    previousRunner?.join()
    withContext(NonCancellable) { EndSessionCleanup(controller) }
}
