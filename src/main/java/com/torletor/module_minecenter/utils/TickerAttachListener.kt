/*
 * Ties a clock host's ticker to the view's window attachment: the ticker starts when the view is
 * attached and stops when it is detached, so updates run only while the view is in a window.
 */
package com.torletor.module_minecenter.utils

import android.view.View

/**
 * 布局触发onWindowAttached & onWindowDetached Listener
 *
 */
internal class TickerAttachListener(private val host: WalletMiddleAgeSimpleTemplateHelper.ClockHost) : View.OnAttachStateChangeListener {


    override fun onViewAttachedToWindow(v: View) {
        // Start the timer
        WalletMiddleAgeSimpleTemplateHelper.startTicker(host)
    }

    override fun onViewDetachedFromWindow(v: View) {
        // Stop the timer
        WalletMiddleAgeSimpleTemplateHelper.stopTicker(host)
    }
}
