package com.torletor.lib_rtc

import kotlinx.coroutines.withContext
import unnamed.lb6
import unnamed.yi8

internal suspend fun EndAfterPreviousRunner(previousRunner: lb6?, controller: RtcCallSessionController) {
    // Calls previousRunner.i() before cleanup; a null runner goes straight to cleanup.
    previousRunner?.i()
    withContext(yi8.b) { EndSessionCleanup(controller) }
}
