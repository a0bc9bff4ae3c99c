/*
 * Lets the user switch gift animations on or off. The switch shows the inverse of UserSession's
 * gift-animation-off flag, and each toggle writes the inverse back and shows a toast. As a result
 * the stored flag is true exactly when the switch is off.
 */
package com.torletor.module_minecenter.view.setting;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torletor.module_minecenter.MineCenterResources;
import com.torvavio.lib_middle.databinding.MiddleActGiftAnimaSettingLayBinding;

import unnamed.UserSession;

public final class GiftAnimaSetActivity extends BaseBindingActivity<MiddleActGiftAnimaSettingLayBinding> {

    public static void onBackClick(GiftAnimaSetActivity activity, View v) {
        activity.finish();
    }

    @Override
    public int initContentView() {
        return MineCenterResources.Layout.giftAnimaSetting;
    }

    @Override
    public void initView() {
        ((TextView) getBinding().getRoot().findViewById(MineCenterResources.Id.title)).setText("礼物动画设置");
        ((ImageView) getBinding().getRoot().findViewById(MineCenterResources.Id.back)).setOnClickListener(v -> onBackClick(this, v));
        // Set before the listener is attached, so showing the stored value does not run
        // onCheckedChanged or its toast.
        getBinding().animaSwitch.setCheckedRaw(!UserSession.INSTANCE.isGiftAnimaOff());
        getBinding().animaSwitch.setOnCheckedChangeListener(GiftAnimaSetActivity::onCheckedChanged);
    }

    /**
     * Saves to UserSession immediately on every change, with no confirmation step.
     */
    public static void onCheckedChanged(CompoundButton switchButton, boolean isChecked) {
        if (isChecked) {
            KotlinUtilKt.showToast("动效已开启", false, 1, null);
            UserSession.INSTANCE.setGiftAnimaOff(false);
        } else {
            KotlinUtilKt.showToast("动效已关闭", false, 1, null);
            UserSession.INSTANCE.setGiftAnimaOff(true);
        }
    }

    @Override
    public void initData() {
    }
}
