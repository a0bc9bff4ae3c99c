package com.torletor.module_minecenter.utils

import android.os.Handler
import android.os.Looper
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The clock of the wallet's simple (middle-age) template: a text view showing the time, kept
 * current by a TickRunnable while the view is attached (TickerAttachListener*). With
 * isSecondAligned the ticks fall on whole seconds, otherwise every 100 ms.
 */
object WalletMiddleAgeSimpleTemplateHelper {

    class ClockHost(
        val timeView: TextView,
        val pattern: String = "HH:mm:ss",
        val isSecondAligned: Boolean = true
    ) {
        val handler = Handler(Looper.getMainLooper())
        var isRunning = false
        internal val tick: Runnable = TickRunnable(this)
    }

    fun updateTime(host: ClockHost, now: Long) {
        host.timeView.text = SimpleDateFormat(host.pattern, Locale.getDefault()).format(Date(now))
    }

    fun startTicker(host: ClockHost) {
        if (host.isRunning) return
        host.isRunning = true
        host.handler.post(host.tick)
    }

    fun stopTicker(host: ClockHost) {
        host.isRunning = false
        host.handler.removeCallbacks(host.tick)
    }

    /** Restarts the ticks from now, so the first one lands on the next whole second. */
    fun refreshTicker(host: ClockHost) {
        host.handler.removeCallbacks(host.tick)
        if (host.isRunning) host.handler.post(host.tick)
    }
}
