/*
 * Builds an "other settings" page with two switches stored in UserSession. The first switch,
 * always shown, controls the message floating window. The second is shown only for the guanwang
 * channel and writes the localMsgNotifySeverOff flag with inverted sense. Each switch gets its
 * stored value through setCheckedRaw before its listener is attached in the setup methods.
 */
package com.torletor.module_minecenter.view.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torletor.lib_resources.R;
import com.torvavio.lib_middle.databinding.MiddleActOtherSettingLayBinding;

import unnamed.UserSession;

public final class OtherSetActivity extends BaseBindingActivity<MiddleActOtherSettingLayBinding> {

    @Override
    public int initContentView() {
        return R.layout.middle_act_other_setting_lay;
    }

    @Override
    public void initView() {
        ((TextView) getBinding().getRoot().findViewById(R.id.act_title)).setText("其他设置");
        ((ImageView) getBinding().getRoot().findViewById(R.id.btn_back)).setOnClickListener(v -> finish());
        // Applied before setupFirstSwitch attaches the listener, so the listener does not see the
        // initial state and no toast appears on opening.
        getBinding().firstSwitch.setCheckedRaw(UserSession.INSTANCE.isMsgFloatWindowOn());
        setupFirstSwitch();
        setupSecondSection();
    }

    @Override
    public void initData() {
    }

    public final void setupFirstSwitch() {
        getBinding().firstSwitch.setOnCheckedChangeListener((btn, isChecked) -> {
            if (isChecked) {
                KotlinUtilKt.showToast("消息浮窗已开启", false, 1, null);
                UserSession.INSTANCE.setMsgFloatWindowOn(true);
            } else {
                KotlinUtilKt.showToast("消息浮窗已关闭", false, 1, null);
                UserSession.INSTANCE.setMsgFloatWindowOn(false);
            }
        });
    }

    /** 仅官网渠道显示该开关 */
    public final void setupSecondSection() {
        // Other channels return here, so secondCard keeps the visibility the layout gives it and
        // its switch gets no value or listener.
        if (!"guanwang".equals(UserSession.INSTANCE.getChannel())) {
            return;
        }
        getBinding().secondCard.setVisibility(View.VISIBLE);
        // The stored key means "off", so the switch shows its negation. With nothing stored, the
        // default false shows the switch on, and turning the switch off stores true.
        boolean remoteOverlayOff = UserSession.getBooleanDefault(UserSession.INSTANCE, "localMsgNotifySeverOff", false, 2, null);
        getBinding().secondSwitch.setCheckedRaw(!remoteOverlayOff);
        getBinding().secondSwitch.setOnCheckedChangeListener((btn, isChecked) -> {
            if (isChecked) {
                KotlinUtilKt.showToast("已开启", false, 1, null);
                UserSession.INSTANCE.putBoolean("localMsgNotifySeverOff", false);
            } else {
                KotlinUtilKt.showToast("已关闭", false, 1, null);
                UserSession.INSTANCE.putBoolean("localMsgNotifySeverOff", true);
            }
        });
    }

}
