/*
 * On attach, passes the current wall-clock time to updateTime and then calls refreshTicker;
 * startTicker is not called here. Detaching stops the ticker.
 */
package com.torletor.module_minecenter.utils

import android.view.View

/**
 * 布局触发onWindowAttached & onWindowDetached Listener
 *
 */
internal class TickerAttachListener3(private val host: WalletMiddleAgeSimpleTemplateHelper.ClockHost) : View.OnAttachStateChangeListener {


    override fun onViewAttachedToWindow(v: View) {
        // A single reading of the time is taken and passed to updateTime.
        val now = System.currentTimeMillis()
        WalletMiddleAgeSimpleTemplateHelper.updateTime(host, now)
        WalletMiddleAgeSimpleTemplateHelper.refreshTicker(host)
    }

    override fun onViewDetachedFromWindow(v: View) {
        // Stop the timer
        WalletMiddleAgeSimpleTemplateHelper.stopTicker(host)
    }
}
