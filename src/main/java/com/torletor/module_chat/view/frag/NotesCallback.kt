/*
 * Takes the note text as the callback data and submits it through the chat ViewModel as the note
 * for the fragment's chat target id. The outcome goes to a NotesResultCallback bound to the
 * activity given at construction.
 */
package com.torletor.module_chat.view.frag

import androidx.fragment.app.FragmentActivity
import com.torletor.lib_common.commonui.utils.CommonDataCallback

/**
 * 收到备注内容后提交设置对方备注
 */
class NotesCallback(
    private val fragment: ChatC2CFragment,
    private val activity: FragmentActivity,
) : CommonDataCallback {
    override fun onCommonFailure(errCode: Int) {
    }

    override fun onCommonCb(data: Any?) {
        fragment.getChatViewModel().setNotes(
            fragment.getChatInfo().id,
            data as String,
            NotesResultCallback(activity),
        )
    }
}
