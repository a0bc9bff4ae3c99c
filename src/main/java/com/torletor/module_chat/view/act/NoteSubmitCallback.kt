/*
 * Handles the result of a note submission. Success and failure are both posted to the root view,
 * so their handlers run later on the UI thread. Each handler does nothing once the page is
 * inactive. On success it shows one of two toasts, depending on whether the note was empty, then
 * calls onFriendAdded. On failure only code 209 gets a response: a VIP dialog or a toast,
 * depending on the session's VIP status.
 */
package com.torletor.module_chat.view.act

import com.blankj.utilcode.util.ToastUtils
import com.torletor.lib_common.commonui.utils.CommonDataCallback
import com.torletor.lib_common.commonui.widget.commdialog.AlterDialogUtil
import unnamed.UserSession

class NoteSubmitCallback(
    private val chrome: SelfImChatChrome,
    private val note: String,
) : CommonDataCallback {
    override fun onCommonCb(userData: Any?) {
        chrome
        .rootView.post(
                Runnable {
                    handleNoteSuccess(chrome, note)
                },
            )
    }

    override fun onCommonFailure(code: Int) {
        chrome
        .rootView.post(
                Runnable {
                    handleNoteFailure(chrome, code)
                },
            )
    }

    companion object {
        private fun handleNoteSuccess(
            chrome: SelfImChatChrome,
            note: String,
        ):Unit {
            // The page can close between the post and this run, so the active check is made here,
            // when the handler actually runs.
            if (
                chrome
                .isPageActive.invoke()
            ) {
                // The note was trimmed before submission, so an empty length here covers both
                // empty and whitespace-only input.
                if (note.length == 0) {
                    ToastUtils.showShort("\u5907\u6ce8\u5df2\u6e05\u9664")
                } else {
                    ToastUtils.showShort("\u63d0\u4ea4\u6210\u529f\uff0c\u8bf7\u7b49\u5f85\u5ba1\u6838")
                }
                // Runs after either toast, so it follows every successful submission while the
                // page is active.
                chrome
                .onFriendAdded.invoke()
            }
        }

        private fun handleNoteFailure(
            chrome: SelfImChatChrome,
            code: Int,
        ):Unit {
            // Any failure code other than 209 is silently ignored.
            if (
                chrome
                .isPageActive.invoke() &&
                code == 209
            ) {
                // A VIP status of 1 opens the dialog and returns early, skipping the toast; any
                // other status falls through to the toast.
                if (
                    UserSession
                    .getVipStatus() == 1
                ) {
                    AlterDialogUtil.showByVipDialog(
                            chrome
                            .hostActivity,
                        )
                    return
                }
                ToastUtils.showShort("\u5907\u6ce8\u6570\u91cf\u5df2\u8fbe\u4e0a\u9650")
            }
        }
    }
}
