/*
 * After a successful unblock request, tells the fragment the peer info has changed, reloads the
 * block list through the chat ViewModel and shows a success toast.
 */
package com.torletor.module_chat.view.frag

import com.torletor.lib_common.commonbase.utils.showToast
import com.torletor.lib_common.commonui.utils.CommonResCallback

class UnblockResultCallback(
    private val fragment: ChatC2CFragment,
    private val targetId: String?,
) : CommonResCallback<String> {
    override fun onCommonCb(data: String) {
        fragment.onPeerInfoUpdated(targetId, "api success")
        fragment.getChatViewModel().loadBlackList(1)
        "取消拉黑成功".showToast()
    }
}
