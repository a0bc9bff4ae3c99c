/*
 * Handles the IM SDK result of pinning or unpinning a conversation. Both outcomes switch to the UI
 * thread, clear the shared in-progress flag and re-enable the pin row and its switch. On success,
 * the fragment's chat info records the new pin state and a toast confirms it. On error, the switch
 * goes back to the opposite of isChecked through updatePinSwitch with the shared suppress flag,
 * and a toast tells the pin-limit error apart from other errors.
 */
package com.torletor.module_chat.view.frag

import android.view.View
import android.widget.Switch
import com.torletor.lib_common.commonbase.utils.showToast
import com.tencent.imsdk.v2.V2TIMCallback
import unnamed.Logger4
import kotlin.jvm.internal.Ref
import unnamed.ThreadExecutors

class PinActionCallback(
    private val inProgress: Ref.BooleanRef,
    private val fragment: ChatC2CFragment,
    private val isChecked: Boolean,
    private val rowView: View,
    private val pinSwitch: Switch,
    private val suppressSwitch: Ref.BooleanRef,
) : V2TIMCallback {
    override fun onSuccess() {
        ThreadExecutors.runOnUiThread {
            applyPinState(inProgress, fragment, isChecked, rowView, pinSwitch)
        }
    }

    override fun onError(code: Int, desc: String?) {
        ThreadExecutors.runOnUiThread {
            revertPinState(
                inProgress, isChecked, code, desc, rowView, pinSwitch, suppressSwitch
            )
        }
    }

    companion object {
        private fun applyPinState(
            inProgress: Ref.BooleanRef,
            fragment: ChatC2CFragment,
            isChecked: Boolean,
            rowView: View,
            pinSwitch: Switch,
        ) {
            inProgress.element = false
            ChatC2CFragment.setPinRowEnabled(rowView, pinSwitch, true)
            // The local chat info changes only after the SDK confirms, so a failed request leaves
            // it as it was.
            fragment.getChatInfo().setTopChat(isChecked)
            if (isChecked) {
                "置顶成功".showToast()
            } else {
                "取消置顶成功".showToast()
            }
            Logger4.info("moreDialog", "置顶操作成功: isChecked=$isChecked")
        }

        private fun revertPinState(
            inProgress: Ref.BooleanRef,
            isChecked: Boolean,
            code: Int,
            desc: String?,
            rowView: View,
            pinSwitch: Switch,
            suppressSwitch: Ref.BooleanRef,
        ) {
            inProgress.element = false
            ChatC2CFragment.setPinRowEnabled(rowView, pinSwitch, true)
            // Example: a failed pin with isChecked true puts the switch back to false. A failed
            // unpin puts it back to true.
            ChatC2CFragment.updatePinSwitch(suppressSwitch, pinSwitch, !isChecked)
            // 51012：置顶数量达上限
            if (code == 51012) {
                "置顶数量达上限".showToast()
            } else {
                "操作失败".showToast()
            }
            Logger4.error("moreDialog", "置顶操作失败: code=$code, desc=$desc")
        }
    }
}
