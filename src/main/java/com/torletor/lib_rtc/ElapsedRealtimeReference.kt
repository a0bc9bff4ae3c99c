/*
 * Wraps SystemClock.elapsedRealtime() as a () -> Long, giving milliseconds since boot, including
 * deep sleep.
 */
package com.torletor.lib_rtc

import android.os.SystemClock

// Function reference to SystemClock.elapsedRealtime()
object ElapsedRealtimeReference : () -> Long {
    override fun invoke(): Long {
        return SystemClock.elapsedRealtime()
    }
}
