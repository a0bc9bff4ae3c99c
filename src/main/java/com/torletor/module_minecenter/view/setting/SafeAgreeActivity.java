/*
 * Builds the security agreement page with three rows. The upper and lower rows load the user
 * agreement and privacy policy pages through AppConfigManager.fetchPolicyConfig, and the footer
 * routes to the account cancellation screen. Each handler first drops rapid repeat taps through
 * ClickGuard.
 */
package com.torletor.module_minecenter.view.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonui.utils.SystemBarInsetHelper;
import com.torletor.lib_resources.R;
import com.torletor.module_minecenter.databinding.UserActSafeAgreeLayBinding;

import unnamed.AppConfigManager;
import unnamed.ClickGuard;
import unnamed.RouteNavigator;

/**
 * 安全协议
 */
public final class SafeAgreeActivity extends BaseBindingActivity<UserActSafeAgreeLayBinding> {

    @Override
    public int initContentView() {
        return R.layout.user_act_safe_agree_lay;
    }

    @Override
    public void initView() {
        ((TextView) getBinding().getRoot().findViewById(R.id.act_title)).setText("安全协议");
        ((ImageView) getBinding().getRoot().findViewById(R.id.btn_back)).setOnClickListener(v -> finish());
        // Applies system bar insets as padding on the header, so the title bar clears the status
        // bar.
        SystemBarInsetHelper.apply(getBinding().getRoot(), SystemBarInsetHelper.padding(getBinding().headerLayout));
        getBinding().footerLayout.setOnClickListener(v -> openAccountCancel(v));
        getBinding().lowerItemLayout.setOnClickListener(v -> openPrivacyPolicy(v));
        getBinding().upperItemLayout.setOnClickListener(v -> openUserAgreement(v));
    }

    @Override
    public void initData() {
    }

    /**
     * Static and dependent on no activity state; it takes the clicked View so the click lambdas
     * can pass it straight through.
     */
    public static void openPrivacyPolicy(View v) {
        if (ClickGuard.isFastClick()) return;
        AppConfigManager.INSTANCE.fetchPolicyConfig("/yszc.html");
    }

    public static void openAccountCancel(View v) {
        if (ClickGuard.isFastClick()) return;
        RouteNavigator.navigate("/usercenter/AccCancelActivity");
    }

    public static void openUserAgreement(View v) {
        if (ClickGuard.isFastClick()) return;
        AppConfigManager.INSTANCE.fetchPolicyConfig("/yhxy.html");
    }
}
