/*
 * Clickable text span that runs its callback on tap and paints its text fake-bold in the supplied
 * color, with the default link underline removed.
 */
package com.torletor.module_minecenter.utils

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ClickableBoldSpan2(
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
