/*
 * Returns the monitor's readySession each time it is invoked.
 */
package com.torletor.lib_rtc

import unnamed.MediaHealthMonitor

class ContinuationEvidenceSupplier(private val receiver: MediaHealthMonitor) : Function0<Any?> {
    override fun invoke() = receiver.readySession
}
