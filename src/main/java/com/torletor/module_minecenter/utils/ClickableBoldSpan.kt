/*
 * Clickable text span that runs the given callback when tapped and draws its text fake-bold in a
 * fixed color, with the usual link underline turned off.
 */
package com.torletor.module_minecenter.utils

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ClickableBoldSpan(
    private val action: () -> Unit,
    private val color: Int
) : ClickableSpan() {

    override fun onClick(widget: View) {
        action.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
        ds.isFakeBoldText = true
        ds.color = color
    }

}
