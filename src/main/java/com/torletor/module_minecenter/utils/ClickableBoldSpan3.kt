/*
 * Text span that calls the supplied action when clicked and renders its characters fake-bold in
 * the given color, without underline.
 */
package com.torletor.module_minecenter.utils

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ClickableBoldSpan3(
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
