/*
 * Shows two settings switches. The recommendation switch is backed by UserSession, and the
 * hide-accost switch is synced with the server through SettingViewModel. initView sets the
 * recommendation switch from the session and attaches listeners. initData requests the current
 * wealth and charm status, and its callback is posted to the main thread to set the hide-accost
 * switch. ignoreChanges is raised around that update, so the listener does not send the loaded
 * value back.
 */
package com.torletor.module_minecenter.view;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonbase.baseview.BaseFactoryKt;
import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torletor.lib_common.commonui.utils.CommonResCallback;
import com.torletor.lib_http.bean.SettingWealthCharmStatusBean;
import com.torletor.module_minecenter.MineCenterResources;
import com.torletor.module_minecenter.databinding.UserActGeneralSettingLayBinding;
import com.torletor.module_minecenter.viewmodule.SettingViewModel;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import unnamed.ThreadExecutors;
import unnamed.UserSession;

public final class GeneralSettingActivity extends BaseBindingActivity<UserActGeneralSettingLayBinding> {
    /**
     * The view model is built lazily through the Setting producers and the local factory, and it
     * is bound to this activity's store.
     */
    public final Lazy viewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(SettingViewModel.class), new SettingActivityStoreProducer(this), GeneralSettingActivity::viewModelFactory, new SettingActivityExtrasProducer(null, this));
    // Set while the switch is updated from loaded data so the listener ignores it.
    public boolean ignoreChanges;

    @Override
    public int initContentView() {
        return MineCenterResources.MinecenterResourceIdsMain.user_act_general_setting_lay;
    }

    @Override
    public void initData() {
        getViewModel().getWealthAndCharm(null,
                (CommonResCallback<SettingWealthCharmStatusBean>) charmStatus -> onCharmStatusResult(this, charmStatus));
    }

    @Override
    public void initView() {
        TextView titleView = getBinding().getRoot().findViewById(MineCenterResources.Id.title_text);
        titleView.setText("通用设置");

        ImageView backView = getBinding().getRoot().findViewById(MineCenterResources.Id.back_image);
        backView.setOnClickListener(view -> onBackClick(this, view));

        // The initial state is set before the listener is attached, so it shows no toast and
        // writes nothing back to the session.
        getBinding().secondSwitch.setChecked(!UserSession.INSTANCE.isPersonalRecommendOff());
        getBinding().secondSwitch.setOnCheckedChangeListener((view, checked) ->
                onRecommendToggled(this, view, checked));
        getBinding().firstSwitch.setOnCheckedChangeListener((view, checked) ->
                onHideAccostChanged(this, view, checked));
    }

    public final SettingViewModel getViewModel() {
        return (SettingViewModel) viewModelLazy.getValue();
    }

    public final void updateHideAccost(boolean enabled) {
        // Switch on sends 0 and switch off sends 1; this mirrors applyCharmStatus, which checks
        // the switch when hideAccost is 0.
        getViewModel().hideAccost(enabled ? 0 : 1, null);
    }

    public static ViewModelProvider.Factory viewModelFactory() {
        return BaseFactoryKt.viewModelFactory(() -> new SettingViewModel());
    }

    public static void onBackClick(GeneralSettingActivity activity, View view) {
        activity.finish();
    }

    public static void onCharmStatusResult(GeneralSettingActivity activity, SettingWealthCharmStatusBean charmStatus) {
        ThreadExecutors.postOnMainThread(() -> applyCharmStatus(activity, charmStatus));
    }

    public static void onRecommendToggled(GeneralSettingActivity activity, CompoundButton button, boolean checked) {
        if (activity.ignoreChanges) {
            return;
        }
        if (checked) {
            KotlinUtilKt.showToast("个性推荐已开启", false, 1, null);
        } else {
            KotlinUtilKt.showToast("个性推荐已关闭", false, 1, null);
        }
        // The session stores an "off" flag, so checked (recommendation on) is stored as its
        // negation.
        UserSession.INSTANCE.setPersonalRecommendOff(!checked);
    }

    public static void onHideAccostChanged(GeneralSettingActivity activity, CompoundButton button, boolean checked) {
        if (activity.ignoreChanges) {
            return;
        }
        activity.updateHideAccost(checked);
    }

    public static final void applyCharmStatus(GeneralSettingActivity activity, SettingWealthCharmStatusBean charmStatus) {
        // The status can arrive after the screen has started closing; in that case the binding is
        // left untouched.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // setChecked fires onHideAccostChanged synchronously, so the flag must bracket it or the
        // loaded value would be re-sent to the server.
        activity.ignoreChanges = true;
        activity.getBinding().firstSwitch.setChecked(charmStatus.getHideAccost() == 0);
        activity.ignoreChanges = false;
    }

}
