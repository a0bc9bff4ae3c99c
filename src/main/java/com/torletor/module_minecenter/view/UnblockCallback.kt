/*
 * On a successful unblock response, clears the activity's blocked flag and shows a toast; the
 * response string is not used.
 */
package com.torletor.module_minecenter.view

import com.torletor.lib_common.commonbase.utils.showToast
import com.torletor.lib_common.commonui.utils.CommonResCallback

class UnblockCallback(
    private val activity: PersonalCenterActivity
) : CommonResCallback<String> {
    override fun onCommonCb(userBlackBean: String?) {
        activity.setBlocked(false)
        "已解除拉黑".showToast()
    }
}
