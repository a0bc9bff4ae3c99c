/*
 * Works like NotesResultCallback but holds the fragment instead of an activity. On the UI thread,
 * success shows the submitted-for-review toast. Any failure opens the VIP dialog on whatever
 * activity the fragment returns at that moment.
 */
package com.torletor.module_chat.view.frag

import com.torletor.lib_common.commonbase.utils.showToast
import com.torletor.lib_common.commonui.utils.CommonDataCallback
import com.torletor.lib_common.commonui.widget.commdialog.AlterDialogUtil
import unnamed.ThreadExecutors

class NotesSaveResultCallback(
    private val fragment: ChatC2CFragment,
) : CommonDataCallback {
    override fun onCommonFailure(errCode: Int) {
        ThreadExecutors.runOnUiThread { showVipDialog(fragment) }
    }

    override fun onCommonCb(data: Any?) {
        ThreadExecutors.runOnUiThread { showSubmitSuccess() }
    }

    companion object {
        private fun showSubmitSuccess() {
            "提交成功，请等待审核。".showToast()
        }

        private fun showVipDialog(fragment: ChatC2CFragment) {
            AlterDialogUtil.showByVipDialog(fragment.getActivity())
        }
    }
}
