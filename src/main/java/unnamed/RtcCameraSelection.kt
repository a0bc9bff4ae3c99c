/*
 * Requests a camera switch and then polls every 25 ms until the current value matches the target.
 * It throws IllegalStateException if the values still differ when the timeout ends. If they
 * already match, it returns without calling switch.
 */
package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

object RtcCameraSelection {

    const val DEFAULT_TIMEOUT_MS = 3_000L

    const val LONG_TIMEOUT_MS = 6_000L

    suspend fun <T> select(
        position: T,
        current: () -> T,
        timeoutMs: Long = DEFAULT_TIMEOUT_MS,
        switch: (T) -> Unit,
    ) {
        if (current() == position) {
            return
        }

        switch(position)
        val confirmed = withTimeoutOrNull(timeoutMs) {
            while (current() != position) {
                delay(25)
            }
            true
        }
        if (confirmed == true) {
            return
        }

        error("RTC camera selection unconfirmed")
    }
}
