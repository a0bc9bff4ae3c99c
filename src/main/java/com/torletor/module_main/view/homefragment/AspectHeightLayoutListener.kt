/*
 * Sets a view's height from its width once, after its first layout.
 */
package com.torletor.module_main.view.homefragment

import android.view.View
import android.view.ViewGroup

internal class AspectHeightLayoutListener : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removing itself first means later layouts never resize the view again; a zero width here
        // is skipped and not retried.
        view.removeOnLayoutChangeListener(this)
        // Height for a 686:140 aspect ratio, rounded to the nearest pixel.
        val nextHeight = (view.width * 140 + 343) / 686
        if (nextHeight <= 0 || view.layoutParams.height == nextHeight) {
            return
        }
        val layoutParams: ViewGroup.LayoutParams = view.layoutParams
        layoutParams.height = nextHeight
        view.layoutParams = layoutParams
    }
}
