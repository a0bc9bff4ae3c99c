/*
 * Sets a view's height once, from its laid-out width, to a 686:140 shape, then stops listening.
 */
package com.torletor.module_main.view.homefragment.homestub

import android.view.View

private class AspectRatioLayoutListener : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        v.removeOnLayoutChangeListener(this)
        // 按 686:140 的宽高比计算高度（四舍五入）
        val targetHeight = (v.width * 140 + 343) / 686
        if (targetHeight > 0 && v.layoutParams.height != targetHeight) {
            v.layoutParams = v.layoutParams.also { it.height = targetHeight }
        }
    }
}
