/*
 * Loads a conversation's current pin state into the pin switch. The SDK result is handled on the
 * UI thread. Every path sets the switch through ChatC2CFragment.updatePinSwitch with the shared
 * suppress flag. A returned conversation supplies its isPinned value, while a null conversation or
 * an error sets the switch to unpinned. Each path logs its outcome.
 */
package com.torletor.module_chat.view.frag

import android.widget.Switch
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMValueCallback
import unnamed.Logger4
import kotlin.jvm.internal.Ref
import unnamed.ThreadExecutors

class PinStatusCallback(
    private val suppressSwitch: Ref.BooleanRef,
    private val pinSwitch: Switch,
) : V2TIMValueCallback<V2TIMConversation> {
    override fun onSuccess(conversation: V2TIMConversation?) {
        ThreadExecutors.runOnUiThread {
            onPinLoaded(conversation, suppressSwitch, pinSwitch)
        }
    }

    override fun onError(code: Int, desc: String?) {
        ThreadExecutors.runOnUiThread {
            onPinFailed(code, desc, suppressSwitch, pinSwitch)
        }
    }

    companion object {
        private fun onPinFailed(
            code: Int,
            desc: String?,
            suppressRef: Ref.BooleanRef,
            pinSwitch: Switch,
        ) {
            ChatC2CFragment.updatePinSwitch(suppressRef, pinSwitch, false)
            Logger4.error("moreDialog", "获取置顶状态失败: code=$code, desc=$desc")
        }

        private fun onPinLoaded(
            conversation: V2TIMConversation?,
            suppressRef: Ref.BooleanRef,
            pinSwitch: Switch,
        ) {
            // A null conversation is logged as one that does not exist, and the switch defaults to
            // off.
            if (conversation != null) {
                ChatC2CFragment.updatePinSwitch(suppressRef, pinSwitch, conversation.isPinned)
                Logger4.info("moreDialog", "获取置顶状态成功: isPinned=" + conversation.isPinned)
            } else {
                ChatC2CFragment.updatePinSwitch(suppressRef, pinSwitch, false)
                Logger4.info("moreDialog", "会话不存在，默认为未置顶")
            }
        }
    }
}
