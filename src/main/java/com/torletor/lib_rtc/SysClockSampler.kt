/*
 * Supplies SystemClock.elapsedRealtime milliseconds as a Long-returning function value.
 */
package com.torletor.lib_rtc

import android.os.SystemClock

internal object SysClockSampler : () -> Long {
    override fun invoke(): Long = SystemClock.elapsedRealtime()
}
