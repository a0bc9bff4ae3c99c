/*
 * Shows the outcome of submitting a note, always on the UI thread. Success shows a toast saying
 * the note was submitted and awaits review. A failure opens the VIP dialog on the activity held
 * since construction.
 */
package com.torletor.module_chat.view.frag

import androidx.fragment.app.FragmentActivity
import com.torletor.lib_common.commonbase.utils.showToast
import com.torletor.lib_common.commonui.utils.CommonDataCallback
import com.torletor.lib_common.commonui.widget.commdialog.AlterDialogUtil
import unnamed.ThreadExecutors

/**
 * 设置备注结果回调
 */
class NotesResultCallback(
    private val activity: FragmentActivity,
) : CommonDataCallback {
    /**
     * The error code is not inspected, so every failure leads to the same dialog.
     */
    override fun onCommonFailure(errCode: Int) {
        ThreadExecutors.runOnUiThread { showVipDialog(activity) }
    }

    override fun onCommonCb(data: Any?) {
        ThreadExecutors.runOnUiThread { showSubmitSuccess() }
    }

    companion object {
        private fun showSubmitSuccess() {
            "提交成功，请等待审核。".showToast()
        }

        private fun showVipDialog(activity: FragmentActivity) {
            AlterDialogUtil.showByVipDialog(activity)
        }
    }
}
