/*
 * Attach listener for a clock host that calls refreshTicker and then startTicker when the view is
 * attached to a window, and stops the ticker when the view is detached.
 */
package com.torletor.module_minecenter.utils

import android.view.View

/**
 * 布局触发onWindowAttached & onWindowDetached Listener
 *
 */
internal class TickerAttachListener2(private val host: WalletMiddleAgeSimpleTemplateHelper.ClockHost) : View.OnAttachStateChangeListener {


    override fun onViewAttachedToWindow(v: View) {
        WalletMiddleAgeSimpleTemplateHelper.refreshTicker(host)
        // Start the timer
        WalletMiddleAgeSimpleTemplateHelper.startTicker(host)
    }

    override fun onViewDetachedFromWindow(v: View) {
        // Stop the timer
        WalletMiddleAgeSimpleTemplateHelper.stopTicker(host)
    }
}
