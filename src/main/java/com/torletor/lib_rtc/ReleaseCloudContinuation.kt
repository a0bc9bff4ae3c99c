/*
 * Runs sub-cloud teardown on the main thread, inline when already there.
 */
package com.torletor.lib_rtc

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun TrtcMediaConnection.releaseCloud() {
    withContext(Dispatchers.Main.immediate) {
        destroySubCloud()
    }
}
