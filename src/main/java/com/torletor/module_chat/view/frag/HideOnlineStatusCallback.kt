/*
 * Finishes a request that hides or shows the user's online status to the chat peer. When the
 * request reports back, it switches to the UI thread. There it clears the in-progress flag shared
 * with the caller, re-enables the row and its switch, and shows a toast for the chosen direction.
 * It then stores hideValue on the chat header bean.
 */
package com.torletor.module_chat.view.frag

import android.view.View
import android.widget.Switch
import com.torletor.lib_common.commonbase.utils.showToast
import com.torletor.lib_common.commonui.utils.CommonDefCallback
import com.torletor.lib_http.bean.ChatHeadBean
import kotlin.jvm.internal.Ref
import unnamed.ThreadExecutors

/** 设置隐藏在线状态回调 */
class HideOnlineStatusCallback(
    private val inProgress: Ref.BooleanRef,
    private val hide: Boolean,
    private val chatHead: ChatHeadBean?,
    private val rowView: View,
    private val hideSwitch: Switch,
    private val hideValue: Int,
) : CommonDefCallback {
    override fun onCommonRes() {
        ThreadExecutors.runOnUiThread {
            applyHideState(
                inProgress, hide, chatHead, rowView, hideSwitch, hideValue
            )
        }
    }

    companion object {
        private fun applyHideState(
            inProgress: Ref.BooleanRef,
            hide: Boolean,
            chatHead: ChatHeadBean?,
            rowView: View,
            hideSwitch: Switch,
            hideValue: Int,
        ) {
            inProgress.element = false
            ChatC2CFragment.setHideRowEnabled(rowView, hideSwitch, true)
            if (hide) {
                "已对TA隐藏在线状态".showToast()
            } else {
                "已取消对TA隐藏在线状态".showToast()
            }
            // A null chatHead skips only this update; the flag reset, row re-enable and toast have
            // already happened.
            chatHead?.hide = hideValue
        }
    }
}
