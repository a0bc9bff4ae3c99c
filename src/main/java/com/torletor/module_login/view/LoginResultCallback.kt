/*
 * Handles a login result: a null bean shows a failure toast and stops, while any other bean goes
 * to LoginChannelActivity.completeLogin with the activity.
 */
package com.torletor.module_login.view

import com.torletor.lib_common.commonbase.utils.showToast
import com.torletor.lib_common.commonui.utils.CommonResCallback
import com.torletor.lib_http.bean.UserLoginResBean

internal class LoginResultCallback(private val activity: LoginChannelActivity) : CommonResCallback<UserLoginResBean?> {

    override fun onCommonCb(bean: UserLoginResBean?) {
        if (bean == null) {
            showToast("微信验证失败，请稍后重试")
            return
        }
        LoginChannelActivity.completeLogin(activity, bean)
    }
}
