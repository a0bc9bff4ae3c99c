/*
 * Clickable span whose tap invokes the given lambda and whose text is drawn fake-bold in a fixed
 * color, with underlining disabled.
 */
package com.torletor.module_minecenter.utils

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ClickableBoldSpan4(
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
