/*
 * Receives user info for the recharge dialog. When the first user in the list has a non-empty
 * avatar URL, it sets that URL on the dialog. A null or empty list, a missing or empty URL, or a
 * failure changes nothing.
 */
package com.tencent.qcloud.tuikit.tuicallkit.custom.view

import com.tencent.qcloud.tuikit.tuicallkit.base.CallingUserModel
import com.tencent.qcloud.tuikit.tuicallkit.utils.UserInfoUtils
import unnamed.RechargeDialog
import unnamed.ThreadExecutors

class RtcCallingActivityRechargeUserCallback(
    private val dialog: RechargeDialog
) : UserInfoUtils.UserCallback {

    override fun onSuccess(list: MutableList<CallingUserModel>?) {
        list?.takeIf { it.isNotEmpty() }?.let { userList ->
            val avatarUrl = userList[0].userAvatar
            if (avatarUrl != null) {
                if (avatarUrl.isNotEmpty()) {
                    // The callback may arrive on any thread, so the dialog update is posted to the
                    // main thread.
                    ThreadExecutors.postOnMainThread {
                        applyTargetAvatar(dialog, avatarUrl)
                    }
                }
            }
        }
    }

    override fun onFailed(errorCode: Int, errorMsg: String?) {
    }

    private fun applyTargetAvatar(dialog: RechargeDialog, avatarUrl: String) {
        dialog.setTargetAvatarUrl(avatarUrl)
    }
}
