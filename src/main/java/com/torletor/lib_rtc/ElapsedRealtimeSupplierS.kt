/*
 * Returns SystemClock.elapsedRealtime(), milliseconds since boot including sleep, per invocation.
 */
package com.torletor.lib_rtc

import android.os.SystemClock

object ElapsedRealtimeSupplierS : Function0<Long> {

    override fun invoke() = SystemClock.elapsedRealtime()
}
