/*
 * When a block request succeeds, this callback puts the fragment into the blocked state. It clears
 * the current chat id, resets the last request time to zero, refreshes the chat state, logs the
 * target id and shows a success toast.
 */
package com.torletor.module_chat.view.frag

import com.torletor.lib_common.commonbase.utils.showToast
import com.torletor.lib_common.commonui.utils.CommonResCallback
import unnamed.Logger4

class BlockResultCallback(
    private val fragment: ChatC2CFragment,
    private val targetId: String?,
) : CommonResCallback<String> {
    override fun onCommonCb(data: String) {
        fragment.setBlocked(true)
        fragment.setCurrentChatId("")
        fragment.setLastRequestTime(0L)
        // The refresh runs after the three setters, so it sees the blocked and reset values.
        fragment.refreshChatState()
        Logger4.info("ChatC2CFragment", "apply block state targetId=$targetId")
        "拉黑成功".showToast()
    }
}
