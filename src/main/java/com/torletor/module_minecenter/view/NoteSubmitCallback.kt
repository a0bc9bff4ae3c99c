/*
 * Handles the result of submitting a note, moving both outcomes to the main thread before touching
 * the UI. Success shows one toast for an empty note and a different one otherwise, then reloads
 * user info. Failure shows the VIP dialog and ignores the failure code.
 */
package com.torletor.module_minecenter.view

import com.torletor.lib_common.commonbase.utils.showToast
import com.torletor.lib_common.commonui.utils.CommonDataCallback
import com.torletor.lib_common.commonui.widget.commdialog.AlterDialogUtil
import unnamed.ThreadExecutors

class NoteSubmitCallback(
    private val note: String,
    private val activity: PersonalCenterActivity
) : CommonDataCallback {
    override fun onCommonCb(data: Any?) {
        ThreadExecutors.postOnMainThread {
            if (note.isEmpty()) {
                "备注已清除".showToast()
            } else {
                "提交成功，请等待审核".showToast()
            }
            activity.refreshUserInfo()
        }
    }

    override fun onCommonFailure(code: Int) {
        ThreadExecutors.postOnMainThread {
            AlterDialogUtil.showByVipDialog(activity)
        }
    }
}
