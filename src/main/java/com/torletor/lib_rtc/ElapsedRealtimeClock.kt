/*
 * Supplies milliseconds since boot, counting deep sleep, through one shared instance.
 */
package com.torletor.lib_rtc

import android.os.SystemClock

class ElapsedRealtimeClock : () -> Long {
    override fun invoke(): Long = SystemClock.elapsedRealtime()

    companion object {
        val ELAPSED_REALTIME = ElapsedRealtimeClock()
    }
}
