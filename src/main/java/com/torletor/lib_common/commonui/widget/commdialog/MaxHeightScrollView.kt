/*
 * A ScrollView that never measures taller than `maxScrollHeight`. Content shorter than the cap
 * keeps its own height, while taller content is cut to the cap and scrolls.
 */
package com.torletor.lib_common.commonui.widget.commdialog

import android.content.Context
import android.view.View
import android.widget.ScrollView

class MaxHeightScrollView(
    private val maxScrollHeight: Int,
    context: Context
) : ScrollView(context) {

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Discards the parent's height spec, even an exact larger one: a cap of 600 with 900 of
        // content measures 600.
        val adjustedHeightSpec = View.MeasureSpec.makeMeasureSpec(maxScrollHeight, View.MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, adjustedHeightSpec)
    }
}
