package unnamed

import android.os.SystemClock

/** Reads the elapsed-realtime clock in milliseconds. */
private object ElapsedRealtimeFunction : () -> Long {
    /**
     * Counts from boot and ignores wall-clock changes, so deadlines stay stable.
     */
    override fun invoke(): Long = SystemClock.elapsedRealtime()
}
