/*
 * Advances the call permission until the scope is cancelled.
 */
package com.torletor.lib_rtc

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * 每 100 ms 推进一次通话许可；许可耗尽时抛出异常。
 */
internal suspend fun CoroutineScope.PermissionWatchdog(controller: RtcCallSessionController) {
    while (isActive) {
        controller.tickPermission()
        // The check follows the tick, so a tick reaching zero or below fails at once instead of
        // after another 100 ms.
        if (controller.permission.remainingMillis() <= 0L) {
            error("RTC call permission expired")
        }
        delay(100L)
    }
}
