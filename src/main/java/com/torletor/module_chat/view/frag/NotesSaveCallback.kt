/*
 * Submits the note text from the callback data through the chat ViewModel for the fragment's chat
 * target. It passes the fragment itself, so NotesSaveResultCallback only looks up an activity when
 * a failure needs a dialog.
 */
package com.torletor.module_chat.view.frag

import com.torletor.lib_common.commonui.utils.CommonDataCallback

/** 收到备注内容后提交设置对方备注 */
class NotesSaveCallback(
    private val fragment: ChatC2CFragment,
) : CommonDataCallback {
    override fun onCommonFailure(errCode: Int) {
    }

    override fun onCommonCb(data: Any?) {
        fragment.getChatViewModel().setNotes(
            fragment.getChatInfo().id,
            data as String,
            NotesSaveResultCallback(fragment),
        )
    }
}
