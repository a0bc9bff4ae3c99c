/*
 * Unregisters the gender listener from SelfBeautyStore when the watched view leaves its window. It
 * then removes itself from the view, so later detaches do nothing.
 */
package com.tencent.qcloud.tuikit.tuicallkit.custom.view

import android.view.View
import com.tencent.qcloud.tuikit.tuicallkit.selfbeauty.SelfBeautyStore

class RtcCallingActivityBeautyAttachListener(
    private val genderListener: RtcCallingActivityBeautyGenderListener
    ) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
    }

    override fun onViewDetachedFromWindow(v: View) {
        SelfBeautyStore.removeListener(genderListener)
        v.removeOnAttachStateChangeListener(this)
    }
}
