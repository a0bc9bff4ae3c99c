package com.torletor.module_minecenter.utils

/**
 * Periodic tick Runnable that updates the time and reschedules itself
 */
internal class TickRunnable(private val host: WalletMiddleAgeSimpleTemplateHelper.ClockHost) : Runnable {

    override fun run() {
        // Returning without reposting is what ends the self-rescheduling loop.
        if (!host.isRunning) {
            return
        }

        val previousTime = System.currentTimeMillis()
        WalletMiddleAgeSimpleTemplateHelper.updateTime(host, previousTime)

        // When second-aligned, the next tick is scheduled at the next second boundary
        // (at least 250 ms and at most one second ahead); otherwise every 100 ms.
        val i = if (host.isSecondAligned) (1000L - (previousTime % 1000)).coerceIn(250L, 1000L) else 100L

        // E.g. at ms 900 the delay of 100 becomes 250, landing just past the boundary.
        host.handler.postDelayed(this, i)
    }
}
