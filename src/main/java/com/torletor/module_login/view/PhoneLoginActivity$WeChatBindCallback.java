/*
 * Receives the result of binding a WeChat account to the phone-login response. A null result shows
 * a failure toast and stops. Any other result finishes login through the activity's completeLogin
 * path, which opens either profile completion or home.
 */
package com.torletor.module_login.view;

import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torletor.lib_common.commonui.utils.CommonResCallback;
import com.torletor.lib_http.bean.UserLoginResBean;

/**
 * 微信登录绑定回调
 */
public final class PhoneLoginActivity$WeChatBindCallback implements CommonResCallback<UserLoginResBean> {
    public final PhoneLoginActivity activity;

    public PhoneLoginActivity$WeChatBindCallback(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommonCb(UserLoginResBean res) {
        if (res == null) {
            KotlinUtilKt.showToastMessage("微信验证失败，请稍后重试", false, 1, null);
            return;
        }
        PhoneLoginActivity.access$completeLogin(activity, res);
    }
}
