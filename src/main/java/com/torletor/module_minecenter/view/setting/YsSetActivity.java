/*
 * Loads the user's current flags once through SettingViewModel.getWealthAndCharm, fills six
 * server-backed switches and the contact-privacy row from the reply, then clears loading so later
 * edits take effect. Each of those switches has a stored listener field that calls a setter, and
 * the setter sends the new value. Reverts go through setSwitchChecked, which detaches that
 * listener so a revert is not sent back. Contact privacy uses two dialogs built in code: a bottom
 * picker of levels and a tip dialog whose button sends the chosen level. privacyOptions,
 * privacyLevel and loading are the state these paths share.
 */
package com.torletor.module_minecenter.view.setting;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonbase.baseview.BaseFactoryKt;
import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torletor.lib_common.commonui.utils.SystemBarInsetHelper;
import com.torletor.lib_common.commonui.widget.commdialog.AlterDialogUtil;
import com.torletor.lib_http.bean.ContactPrivacyOptionBean;
import com.torletor.lib_http.bean.SettingWealthCharmStatusBean;
import com.torletor.module_minecenter.R;
import com.torletor.module_minecenter.viewmodule.SettingViewModel;
import com.tencent.qcloud.tuicore.CusSpUtils;
import com.torvavio.lib_middle.databinding.MiddleActYsSettingLayBinding;
import com.torvavio.lib_middle.widge.SwitchEx;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import unnamed.UserSession;
import unnamed.AppDialog;
import unnamed.Navigator;
import unnamed.ClickGuard;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;
import kotlin.Lazy;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import unnamed.ThreadExecutors;
import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

/**
 * Privacy settings screen. Server-backed switches send their new state through SettingViewModel
 * and go back to the previous state on failure. The recommend and today-fate switches are stored
 * in UserSession with no server call.
 */
public final class YsSetActivity extends BaseBindingActivity<MiddleActYsSettingLayBinding> {
    /**
     * Levels offered by the picker. The list is empty until the load reply arrives, and
     * createDefaultOptions replaces it when that reply has none, so after loading it is not empty.
     */
    public List<ContactPrivacyOptionBean> privacyOptions = CollectionsKt.emptyList();
    /**
     * Contact-privacy level as the server last confirmed it. Only the load reply and a successful
     * setContactPrivacyLevel change it. Any value of 0 or below shows the fixed default label and
     * matches the picker's fixed first row.
     */
    public int privacyLevel;
    /**
     * True from construction until a load callback clears it. While it is true, each of the six
     * switch setters returns at once, so switch moves made before the data arrives send nothing.
     */
    public boolean loading = true;

    /**
     * Built lazily on the first getValue call. The store comes from this activity and the factory
     * from viewModelFactory$lambda$0. The extras are the activity defaults, because ExtrasProvider
     * gets a null producer.
     */
    public final Lazy viewModelDelegate = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(SettingViewModel.class), new StoreProvider(this), YsSetActivity::viewModelFactory$lambda$0, new ExtrasProvider(null, this));

    /**
     * Wraps a supplier that builds a new SettingViewModel. The view-model provider calls it only
     * when the store does not yet hold an instance.
     */
    public static ViewModelProvider.Factory viewModelFactory$lambda$0() {
        return BaseFactoryKt.viewModelFactory(() -> viewMode_delegate$lambda$0$0());
    }

    private static final ViewModel viewMode_delegate$lambda$0$0() {
        return new SettingViewModel();
    }

    @Override
    public int initContentView() {
        return R.layout.middle_act_ys_setting_lay;
    }

    @Override
    public void initData() {
        // The first callback only clears loading, and only while the activity is alive. The second
        // callback receives the status bean and hands it to the main thread before any view is
        // touched.
        getViewModel().getWealthAndCharm(() -> YsSetActivity.initData$lambda$0(this), bean -> YsSetActivity.initData$lambda$1$lambda$0(this, bean));
    }

    @Override
    public void initView() {
        ((TextView) getBinding().getRoot().findViewById(R.id.tv_title_name)).setText("隐私设置");
        ((ImageView) getBinding().getRoot().findViewById(R.id.btn_back)).setOnClickListener(view -> YsSetActivity.initView$lambda$2(this, view));
        View root = getBinding().getRoot();
        SystemBarInsetHelper.Target[] targetArr = new SystemBarInsetHelper.Target[1];
        NestedScrollView nestedScrollView = ((MiddleActYsSettingLayBinding) getBinding()).scrollContainer;
        targetArr[0] = SystemBarInsetHelper.padding(nestedScrollView);
        SystemBarInsetHelper.apply(root, targetArr);
        ((MiddleActYsSettingLayBinding) getBinding()).switchOne.setOnCheckedChangeListener(this.wealthCharmListener);
        ((MiddleActYsSettingLayBinding) getBinding()).itemOne.setOnClickListener(view -> YsSetActivity.initView$lambda$3(this, view));
        ((MiddleActYsSettingLayBinding) getBinding()).itemNine.setOnClickListener(view -> YsSetActivity.initView$lambda$4(this, view));
        ((MiddleActYsSettingLayBinding) getBinding()).switchTwo.setOnCheckedChangeListener(this.audioCallListener);
        ((MiddleActYsSettingLayBinding) getBinding()).itemTwo.setOnClickListener(view -> YsSetActivity.initView$lambda$5(this, view));
        ((MiddleActYsSettingLayBinding) getBinding()).switchThree.setOnCheckedChangeListener(this.videoCallListener);
        ((MiddleActYsSettingLayBinding) getBinding()).itemThree.setOnClickListener(view -> YsSetActivity.initView$lambda$6(this, view));
        ((MiddleActYsSettingLayBinding) getBinding()).switchFour.setOnCheckedChangeListener(this.locationListener);
        ((MiddleActYsSettingLayBinding) getBinding()).itemFour.setOnClickListener(view -> YsSetActivity.initView$lambda$7(this, view));
        ((MiddleActYsSettingLayBinding) getBinding()).switchFive.setOnCheckedChangeListener(this.onlineListener);
        ((MiddleActYsSettingLayBinding) getBinding()).itemFive.setOnClickListener(view -> YsSetActivity.initView$lambda$8(this, view));
        ((MiddleActYsSettingLayBinding) getBinding()).switchSix.setChecked(!UserSession.INSTANCE.isRecommendClosed());
        ((MiddleActYsSettingLayBinding) getBinding()).switchSix.setOnCheckedChangeListener(YsSetActivity::initView$lambda$9);
        ((MiddleActYsSettingLayBinding) getBinding()).itemSix.setOnClickListener(view -> YsSetActivity.initView$lambda$10(this, view));
        ((MiddleActYsSettingLayBinding) getBinding()).switchSeven.setOnCheckedChangeListener(this.accostListener);
        ((MiddleActYsSettingLayBinding) getBinding()).itemSeven.setOnClickListener(view -> YsSetActivity.initView$lambda$11(this, view));
        // The today-fate row is shown and wired only when getTodayFateEntrance returns exactly 1;
        // otherwise its label, row and switch keep their layout state and get no listeners.
        // setChecked again runs before the listener is attached, so the initial value fires no
        // toast.
        if (UserSession.INSTANCE.getTodayFateEntrance() == 1) {
            ((MiddleActYsSettingLayBinding) getBinding()).labelOne.setVisibility(0);
            ((MiddleActYsSettingLayBinding) getBinding()).itemEight.setVisibility(0);
            ((MiddleActYsSettingLayBinding) getBinding()).switchEight.setChecked(UserSession.INSTANCE.isTodayFateOpen());
            ((MiddleActYsSettingLayBinding) getBinding()).switchEight.setOnCheckedChangeListener(YsSetActivity::initView$lambda$12);
            ((MiddleActYsSettingLayBinding) getBinding()).itemEight.setOnClickListener(view -> YsSetActivity.initView$lambda$13(this, view));
        }
    }

    /**
     * Forces the lazy delegate. The instance lives in the activity's ViewModelStore, so repeated
     * calls return the same SettingViewModel.
     */
    public final SettingViewModel getViewModel() {
        return (SettingViewModel) this.viewModelDelegate.getValue();
    }

    /**
     * Clears loading without touching any view, so on this path the switches keep their layout
     * state but become editable.
     */
    public static Unit initData$lambda$0(YsSetActivity ysSetActivity) {
        if (!ysSetActivity.isFinishing() && !ysSetActivity.isDestroyed()) {
            ysSetActivity.loading = false;
        }
        return Unit.INSTANCE;
    }

    /**
     * Posts to the main thread because the handler updates views. The posted work checks the
     * lifecycle before doing anything.
     */
    public static void initData$lambda$1$lambda$0(final YsSetActivity ysSetActivity, final SettingWealthCharmStatusBean settingWealthCharmStatusBean) {
        ThreadExecutors.postOnMainThread(() -> YsSetActivity.initData$lambda$1$lambda$0$lambda$14(ysSetActivity, settingWealthCharmStatusBean));
    }

    /**
     * Every switch here is set through setSwitchChecked, so filling the screen fires no listener
     * and sends nothing back. loading is cleared only after all views hold the server state.
     */
    public static final void initData$lambda$1$lambda$0$lambda$14(YsSetActivity ysSetActivity, SettingWealthCharmStatusBean settingWealthCharmStatusBean) {
        if (ysSetActivity.isFinishing() || ysSetActivity.isDestroyed()) {
            return;
        }
        // The switch is checked only when both flags are 1. For example, hideWealth 1 with
        // hideCharm 0 leaves it off, and toggling it later sends one value that covers both.
        boolean z = settingWealthCharmStatusBean.getHideWealth() == 1 && settingWealthCharmStatusBean.getHideCharm() == 1;
        ysSetActivity.setSwitchChecked(((MiddleActYsSettingLayBinding) ysSetActivity.getBinding()).switchOne, z, ysSetActivity.wealthCharmListener);
        ysSetActivity.setSwitchChecked(((MiddleActYsSettingLayBinding) ysSetActivity.getBinding()).switchTwo, settingWealthCharmStatusBean.getHideAudio() == 1, ysSetActivity.audioCallListener);
        ysSetActivity.setSwitchChecked(((MiddleActYsSettingLayBinding) ysSetActivity.getBinding()).switchThree, settingWealthCharmStatusBean.getHideVideo() == 1, ysSetActivity.videoCallListener);
        // Inverted to match setAccostHidden: hideAccost 0 turns the switch on, and 1 turns it off.
        ysSetActivity.setSwitchChecked(((MiddleActYsSettingLayBinding) ysSetActivity.getBinding()).switchSeven, settingWealthCharmStatusBean.getHideAccost() == 0, ysSetActivity.accostListener);
        ysSetActivity.setSwitchChecked(((MiddleActYsSettingLayBinding) ysSetActivity.getBinding()).switchFour, settingWealthCharmStatusBean.getHideLocation() == 1, ysSetActivity.locationListener);
        ysSetActivity.setSwitchChecked(((MiddleActYsSettingLayBinding) ysSetActivity.getBinding()).switchFive, settingWealthCharmStatusBean.getHideOnline() == 1, ysSetActivity.onlineListener);
        ysSetActivity.privacyLevel = settingWealthCharmStatusBean.getContactPrivacyLevel();
        List<ContactPrivacyOptionBean> contactPrivacyOptions = settingWealthCharmStatusBean.getContactPrivacyOptions();
        // A null list and an empty list are handled alike: both fall through to the seven default
        // levels, 3 to 9.
        if (contactPrivacyOptions == null) {
            contactPrivacyOptions = CollectionsKt.emptyList();
        }
        if (contactPrivacyOptions.isEmpty()) {
            contactPrivacyOptions = ysSetActivity.createDefaultOptions();
        }
        ysSetActivity.privacyOptions = contactPrivacyOptions;
        // The row and its label are shown only when contactPrivacyVisible is exactly 1. Any other
        // value, such as 0 or 2, hides both with GONE.
        boolean z2 = settingWealthCharmStatusBean.getContactPrivacyVisible() != 1;
        ((MiddleActYsSettingLayBinding) ysSetActivity.getBinding()).labelTwo.setVisibility(!z2 ? 0 : 8);
        ((MiddleActYsSettingLayBinding) ysSetActivity.getBinding()).itemNine.setVisibility(!z2 ? 0 : 8);
        // This runs after privacyOptions is assigned, because the label lookup searches that list
        // for privacyLevel.
        ysSetActivity.updatePrivacyLevelText();
        ysSetActivity.loading = false;
    }

    /**
     * Closes the screen. The switch reply handlers that arrive later skip their view updates
     * through their isFinishing and isDestroyed checks.
     */
    public static void initView$lambda$2(YsSetActivity ysSetActivity, View view) {
        ysSetActivity.finish();
    }

    /**
     * Each row handler like this one flips its switch with a plain setChecked. That fires the
     * switch's own listener, so a row tap and a direct switch tap take the same path. Taps flagged
     * by ClickGuard.isFastClick are dropped.
     */
    public static void initView$lambda$3(YsSetActivity ysSetActivity, View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        ((MiddleActYsSettingLayBinding) ysSetActivity.getBinding()).switchOne.setChecked(!((MiddleActYsSettingLayBinding) ysSetActivity.getBinding()).switchOne.isChecked());
    }

    /**
     * This row opens the level picker and does not toggle any switch.
     */
    public static void initView$lambda$4(YsSetActivity ysSetActivity, View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        ysSetActivity.showPrivacyLevelPicker();
    }

    public static void initView$lambda$5(YsSetActivity ysSetActivity, View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        ((MiddleActYsSettingLayBinding) ysSetActivity.getBinding()).switchTwo.setChecked(!((MiddleActYsSettingLayBinding) ysSetActivity.getBinding()).switchTwo.isChecked());
    }

    public static void initView$lambda$6(YsSetActivity ysSetActivity, View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        ((MiddleActYsSettingLayBinding) ysSetActivity.getBinding()).switchThree.setChecked(!((MiddleActYsSettingLayBinding) ysSetActivity.getBinding()).switchThree.isChecked());
    }

    public static void initView$lambda$7(YsSetActivity ysSetActivity, View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        ((MiddleActYsSettingLayBinding) ysSetActivity.getBinding()).switchFour.setChecked(!((MiddleActYsSettingLayBinding) ysSetActivity.getBinding()).switchFour.isChecked());
    }

    public static void initView$lambda$8(YsSetActivity ysSetActivity, View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        ((MiddleActYsSettingLayBinding) ysSetActivity.getBinding()).switchFive.setChecked(!((MiddleActYsSettingLayBinding) ysSetActivity.getBinding()).switchFive.isChecked());
    }

    /**
     * switchSix listener: stores the inverse of the checked state in UserSession, with no server
     * call and no loading check. initView sets switchSix's state before attaching this listener,
     * so opening the screen shows no toast.
     */
    public static void initView$lambda$9(CompoundButton compoundButton, boolean z) {
        UserSession appConfig = UserSession.INSTANCE;
        appConfig.setRecommendClosed(!z);
        if (z) {
            KotlinUtilKt.showToast("个性化推荐已开启", false, 1, null);
            return;
        }
        KotlinUtilKt.showToast("个性化推荐已关闭", false, 1, null);
    }

    public static void initView$lambda$10(YsSetActivity ysSetActivity, View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        ((MiddleActYsSettingLayBinding) ysSetActivity.getBinding()).switchSix.setChecked(!((MiddleActYsSettingLayBinding) ysSetActivity.getBinding()).switchSix.isChecked());
    }

    public static void initView$lambda$11(YsSetActivity ysSetActivity, View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        ((MiddleActYsSettingLayBinding) ysSetActivity.getBinding()).switchSeven.setChecked(!((MiddleActYsSettingLayBinding) ysSetActivity.getBinding()).switchSeven.isChecked());
    }

    /**
     * switchEight listener: stores the checked state as it is in UserSession, unlike switchSix,
     * which stores the inverse. There is no server call and no loading check.
     */
    public static void initView$lambda$12(CompoundButton compoundButton, boolean z) {
        UserSession appConfig = UserSession.INSTANCE;
        appConfig.setTodayFateOpen(z);
        if (z) {
            KotlinUtilKt.showToast("今日缘分已开启", false, 1, null);
            return;
        }
        KotlinUtilKt.showToast("今日缘分已关闭", false, 1, null);
    }

    public static void initView$lambda$13(YsSetActivity ysSetActivity, View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        ((MiddleActYsSettingLayBinding) ysSetActivity.getBinding()).switchEight.setChecked(!((MiddleActYsSettingLayBinding) ysSetActivity.getBinding()).switchEight.isChecked());
    }

    /**
     * Sends 1 to hide and 0 to show. The switch already shows the new state, and only the reply
     * decides whether it stays.
     */
    public final void setWealthCharmHidden(final boolean z) {
        if (this.loading) {
            return;
        }
        getViewModel().userHideWealthAndCharm(z ? 1 : 0, success -> YsSetActivity.setWealthCharmHidden$lambda$15(this, z, success));
    }

    /**
     * On failure the state is reversed. For example, turning hiding on (z true, 1 sent) and
     * failing sets switchOne back to off through setSwitchChecked, so the revert does not call
     * setWealthCharmHidden again. On success only a toast shows.
     */
    public static Unit setWealthCharmHidden$lambda$15(YsSetActivity ysSetActivity, boolean z, boolean z2) {
        if (ysSetActivity.isFinishing() || ysSetActivity.isDestroyed()) {
            return Unit.INSTANCE;
        }
        if (!z2) {
            ysSetActivity.setSwitchChecked(((MiddleActYsSettingLayBinding) ysSetActivity.getBinding()).switchOne, !z, ysSetActivity.wealthCharmListener);
            KotlinUtilKt.showToast("设置失败，请检查网络后重试", false, 1, null);
        } else {
            KotlinUtilKt.showToast(z ? "已隐藏魅力等级和财富等级" : "已显示魅力等级和财富等级", false, 1, null);
        }
        return Unit.INSTANCE;
    }

    public final void setLocationHidden(final boolean z) {
        if (this.loading) {
            return;
        }
        getViewModel().userHideLocation(z ? 1 : 0, success -> YsSetActivity.setLocationHidden$lambda$17(this, z, success));
    }

    /**
     * Same reply handling as the wealth switch, applied to switchFour and locationListener.
     */
    public static Unit setLocationHidden$lambda$17(YsSetActivity ysSetActivity, boolean z, boolean z2) {
        if (ysSetActivity.isFinishing() || ysSetActivity.isDestroyed()) {
            return Unit.INSTANCE;
        }
        if (!z2) {
            ysSetActivity.setSwitchChecked(((MiddleActYsSettingLayBinding) ysSetActivity.getBinding()).switchFour, !z, ysSetActivity.locationListener);
            KotlinUtilKt.showToast("设置失败，请检查网络后重试", false, 1, null);
        } else {
            KotlinUtilKt.showToast(z ? "已隐藏所在地信息" : "已显示所在地信息", false, 1, null);
        }
        return Unit.INSTANCE;
    }

    public final void setOnlineHidden(final boolean z) {
        if (this.loading) {
            return;
        }
        // Hiding the online status needs VIP from either CusSpUtils.isVipSelf or UserSession.isVip.
        // Without it, the switch is forced off silently, nothing is sent, and a dialog offers the
        // VIP center.
        if (!CusSpUtils.isVipSelf(this) && !UserSession.isVip(UserSession.INSTANCE, 0L, 1, null)) {
            setSwitchChecked(((MiddleActYsSettingLayBinding) getBinding()).switchFive, false, this.onlineListener);
            AlterDialogUtil.commonDialogKind_2(this, "隐藏在线状态为VIP专属特权，是否前往开通VIP？", "暂不开通", "去开通", YsSetActivity::setOnlineHidden$lambda$19);
        } else {
            // userHideOnline takes two callbacks. The first puts switchFive back to !z without
            // firing its listener, and the second only shows a toast. Neither shows the generic
            // failure toast used by the other setters.
            getViewModel().userHideOnline(z ? 1 : 0, () -> YsSetActivity.setOnlineHidden$lambda$21(this, z), () -> YsSetActivity.setOnlineHidden$lambda$22(this, z));
        }
    }

    /**
     * Closes the VIP dialog before opening the VIP center.
     */
    public static void setOnlineHidden$lambda$19(Dialog dialog, View view) {
        dialog.dismiss();
        Navigator.INSTANCE.openVipCenter();
    }

    /**
     * Restores the opposite of the requested state, and only while the activity is alive. For
     * example, z true leaves switchFive off.
     */
    public static Unit setOnlineHidden$lambda$21(YsSetActivity ysSetActivity, boolean z) {
        if (!ysSetActivity.isFinishing() && !ysSetActivity.isDestroyed()) {
            ysSetActivity.setSwitchChecked(((MiddleActYsSettingLayBinding) ysSetActivity.getBinding()).switchFive, !z, ysSetActivity.onlineListener);
        }
        return Unit.INSTANCE;
    }

    /**
     * Shows the toast that matches the requested state and leaves the views untouched.
     */
    public static void setOnlineHidden$lambda$22(YsSetActivity ysSetActivity, boolean z) {
        if (ysSetActivity.isFinishing() || ysSetActivity.isDestroyed()) {
            return;
        }
        KotlinUtilKt.showToast(z ? "已隐藏在线状态" : "已显示在线状态", false, 1, null);
    }

    /**
     * Sends 1 to block audio calls and 0 to allow them. The reply handler restores switchTwo if
     * the request fails.
     */
    public final void setAudioCallBlocked(final boolean z) {
        if (this.loading) {
            return;
        }
        getViewModel().userHideAudio(z ? 1 : 0, success -> YsSetActivity.setAudioCallBlocked$lambda$24(this, z, success));
    }

    public static Unit setAudioCallBlocked$lambda$24(YsSetActivity ysSetActivity, boolean z, boolean z2) {
        if (ysSetActivity.isFinishing() || ysSetActivity.isDestroyed()) {
            return Unit.INSTANCE;
        }
        if (!z2) {
            ysSetActivity.setSwitchChecked(((MiddleActYsSettingLayBinding) ysSetActivity.getBinding()).switchTwo, !z, ysSetActivity.audioCallListener);
            KotlinUtilKt.showToast("设置失败，请检查网络后重试", false, 1, null);
        } else {
            KotlinUtilKt.showToast(z ? "已开启语音通话免打扰" : "已允许接收语音通话", false, 1, null);
        }
        return Unit.INSTANCE;
    }

    /**
     * Same shape as setAudioCallBlocked, applied to video calls, switchThree and
     * videoCallListener.
     */
    public final void setVideoCallBlocked(final boolean z) {
        if (this.loading) {
            return;
        }
        getViewModel().userHideVideo(z ? 1 : 0, success -> YsSetActivity.setVideoCallBlocked$lambda$26(this, z, success));
    }

    public static Unit setVideoCallBlocked$lambda$26(YsSetActivity ysSetActivity, boolean z, boolean z2) {
        if (ysSetActivity.isFinishing() || ysSetActivity.isDestroyed()) {
            return Unit.INSTANCE;
        }
        if (!z2) {
            ysSetActivity.setSwitchChecked(((MiddleActYsSettingLayBinding) ysSetActivity.getBinding()).switchThree, !z, ysSetActivity.videoCallListener);
            KotlinUtilKt.showToast("设置失败，请检查网络后重试", false, 1, null);
        } else {
            KotlinUtilKt.showToast(z ? "已开启视频通话免打扰" : "已允许接收视频通话", false, 1, null);
        }
        return Unit.INSTANCE;
    }

    private final void setAccostHidden(final boolean z) {
        if (this.loading) {
            return;
        }
        // checked means accosting is allowed, so the hidden flag is the inverse
        getViewModel().hideAccost(z ? 0 : 1, success -> YsSetActivity.setAccostHidden$lambda$28(this, z, success));
    }

    /**
     * Here z true means accosting is allowed, because hidden flag 0 was sent. A failed request
     * puts switchSeven back to !z.
     */
    public static Unit setAccostHidden$lambda$28(YsSetActivity ysSetActivity, boolean z, boolean z2) {
        if (ysSetActivity.isFinishing() || ysSetActivity.isDestroyed()) {
            return Unit.INSTANCE;
        }
        if (!z2) {
            ysSetActivity.setSwitchChecked(((MiddleActYsSettingLayBinding) ysSetActivity.getBinding()).switchSeven, !z, ysSetActivity.accostListener);
            KotlinUtilKt.showToast("设置失败，请检查网络后重试", false, 1, null);
        } else {
            KotlinUtilKt.showToast(z ? "月老牵线已开启" : "月老牵线已关闭", false, 1, null);
        }
        return Unit.INSTANCE;
    }

    /**
     * Each listener is held in a field so that setSwitchChecked can reattach the same instance
     * after a programmatic change. Field initializers run during construction, so these fields are
     * set before initView attaches them.
     */
    public final CompoundButton.OnCheckedChangeListener wealthCharmListener = (compoundButton, z) -> wealthCharmListener$lambda$29(this, compoundButton, z);

    public final CompoundButton.OnCheckedChangeListener audioCallListener = (compoundButton, z) -> audioCallListener$lambda$30(this, compoundButton, z);

    public final CompoundButton.OnCheckedChangeListener videoCallListener = (compoundButton, z) -> videoCallListener$lambda$31(this, compoundButton, z);

    public final CompoundButton.OnCheckedChangeListener locationListener = (compoundButton, z) -> locationListener$lambda$32(this, compoundButton, z);

    public final CompoundButton.OnCheckedChangeListener onlineListener = (compoundButton, z) -> onlineListener$lambda$33(this, compoundButton, z);

    public final CompoundButton.OnCheckedChangeListener accostListener = (compoundButton, z) -> accostListener$lambda$34(this, compoundButton, z);

    // Updates the switch without triggering its listener
    public final void setSwitchChecked(SwitchEx switchEx, boolean z, CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        // The listener argument must be the one held by the field for this switch, because it
        // replaces whatever was attached before. Passing a different one would change what later
        // taps do.
        switchEx.setOnCheckedChangeListener(null);
        switchEx.setChecked(z);
        switchEx.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    public static void wealthCharmListener$lambda$29(YsSetActivity ysSetActivity, CompoundButton compoundButton, boolean z) {
        ysSetActivity.setWealthCharmHidden(z);
    }

    public static void audioCallListener$lambda$30(YsSetActivity ysSetActivity, CompoundButton compoundButton, boolean z) {
        ysSetActivity.setAudioCallBlocked(z);
    }

    public static void videoCallListener$lambda$31(YsSetActivity ysSetActivity, CompoundButton compoundButton, boolean z) {
        ysSetActivity.setVideoCallBlocked(z);
    }

    public static void locationListener$lambda$32(YsSetActivity ysSetActivity, CompoundButton compoundButton, boolean z) {
        ysSetActivity.setLocationHidden(z);
    }

    public static void onlineListener$lambda$33(YsSetActivity ysSetActivity, CompoundButton compoundButton, boolean z) {
        ysSetActivity.setOnlineHidden(z);
    }

    public static void accostListener$lambda$34(YsSetActivity ysSetActivity, CompoundButton compoundButton, boolean z) {
        ysSetActivity.setAccostHidden(z);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. At density 2.625, 20 dp becomes
     * 52.5, plus 0.5 gives 53.0, so the result is 53 px.
     */
    private final int dpToPx(int i) {
        return (int) (i * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * IntRange(3, 9) includes both ends, so seven options are built, with levels 3 to 9. Each
     * title embeds its level number, and all of them share one description.
     */
    public final List<ContactPrivacyOptionBean> createDefaultOptions() {
        IntRange intRange = new IntRange(3, 9);
        // IntRange is not a Collection, so collectionSizeOrDefault returns the default of 10. The
        // value only sets the initial capacity.
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(intRange, 10));
        Iterator<Integer> it = intRange.iterator();
        while (it.hasNext()) {
            int nextInt = ((IntIterator) it).nextInt();
            arrayList.add(new ContactPrivacyOptionBean(nextInt, 0, "心动等级LV" + nextInt + "可见", "达标后免费查看微信"));
        }
        return (List) arrayList;
    }

    public final void showPrivacyLevelPicker() {
        // The picker starts with a fixed level-0 row, so the user can turn contact display off
        // whatever list the server sent.
        final List options = CollectionsKt.mutableListOf(new ContactPrivacyOptionBean[]{new ContactPrivacyOptionBean(0, 0, "不显示联系方式", "主页不展示社交账号")});
        Collection arrayList = new ArrayList();
        for (ContactPrivacyOptionBean o : this.privacyOptions) {
            // Options at level 0 or below are dropped, so the fixed row is the only row at those
            // levels.
            if (o.getLevel() > 0) {
                arrayList.add(o);
            }
        }
        options.addAll(arrayList);
        // Holds the selected index, shared by every row's click handler and the confirm button. It
        // is an index into options, not a level.
        final Ref.IntRef intRef = new Ref.IntRef();
        Iterator iterator2 = ((Iterable) options).iterator();
        int i = 0;
        // Finds the index of the first option whose level equals privacyLevel, or -1 if none
        // matches. With the default options and privacyLevel 5, the list is 0, 3, 4, 5, … and the
        // index is 3.
        while (true) {
            if (!iterator2.hasNext()) {
                i = -1;
                break;
            } else if (((ContactPrivacyOptionBean) iterator2.next()).getLevel() == this.privacyLevel) {
                break;
            } else {
                i++;
            }
        }
        Integer valueOf = Integer.valueOf(i);
        if (valueOf.intValue() < 0) {
            valueOf = null;
        }
        // A level that is not in the list falls back to index 0, the fixed row.
        intRef.element = valueOf != null ? valueOf.intValue() : 0;
        final AppDialog appDialog = new AppDialog(this);
        // FEATURE_NO_TITLE, so the dialog shows only the content view built below.
        appDialog.requestWindowFeature(1);
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(1);
        linearLayout.setPadding(dpToPx(20), dpToPx(14), dpToPx(20), dpToPx(18));
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(-1);
        float dpToPx = dpToPx(20);
        // Corner radii are given as x,y pairs for top-left, top-right, bottom-right and
        // bottom-left. Only the top two corners are rounded, which suits a sheet on the bottom
        // edge.
        gradientDrawable.setCornerRadii(new float[]{dpToPx, dpToPx, dpToPx, dpToPx, 0.0f, 0.0f, 0.0f, 0.0f});
        linearLayout.setBackground(gradientDrawable);

        LinearLayout linearLayout2 = new LinearLayout(this);
        linearLayout2.setOrientation(0);
        linearLayout2.setGravity(16);
        TextView tVar = new TextView(this);
        tVar.setText("联系方式隐私");
        tVar.setTextColor(Color.parseColor("#282828"));
        tVar.setTextSize(18.0f);
        tVar.getPaint().setFakeBoldText(true);
        TextView tVar2 = new TextView(this);
        tVar2.setText("×");
        tVar2.setTextColor(Color.parseColor("#85898f"));
        tVar2.setTextSize(26.0f);
        tVar2.setGravity(17);
        // The close mark dismisses the picker without changing the selection or sending anything.
        tVar2.setOnClickListener(view -> YsSetActivity.showPrivacyLevelPicker$lambda$38$lambda$36$lambda$35(appDialog, view));
        linearLayout2.addView(tVar, new LinearLayout.LayoutParams(0, -2, 1.0f));
        linearLayout2.addView(tVar2, new LinearLayout.LayoutParams(dpToPx(38), dpToPx(38)));
        linearLayout.addView(linearLayout2, new LinearLayout.LayoutParams(-1, -2));

        TextView tVar3 = new TextView(this);
        tVar3.setText("男用户与你的心动等级达到所选LV后，可免费查看微信号");
        tVar3.setTextColor(Color.parseColor("#85898f"));
        tVar3.setTextSize(13.0f);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.setMargins(0, dpToPx(2), 0, dpToPx(8));
        linearLayout.addView(tVar3, layoutParams);
        final List<TextView> checks = new ArrayList<>();
        final List<TextView> titles = new ArrayList<>();
        final List<LinearLayout> rows = new ArrayList<>();
        LinearLayout linearLayout3 = new LinearLayout(this);
        linearLayout3.setOrientation(1);
        int i2 = 0;
        for (Object obj : options) {
            int i3 = i2 + 1;
            // The index can only be negative after int overflow; CollectionsKt then throws instead
            // of using a wrapped index.
            if (i2 < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            // Each row captures its own index, which becomes intRef.element when that row is
            // tapped.
            final int i4 = i2;
            final ContactPrivacyOptionBean contactPrivacyOptionBean = (ContactPrivacyOptionBean) obj;
            LinearLayout linearLayout4 = new LinearLayout(this);
            linearLayout4.setOrientation(0);
            linearLayout4.setGravity(16);
            linearLayout4.setPadding(dpToPx(14), dpToPx(12), dpToPx(12), dpToPx(12));
            linearLayout4.setOnClickListener(view -> YsSetActivity.showPrivacyLevelPicker$lambda$38$lambda$37$lambda$36$lambda$35(intRef, i4, rows, titles, checks, this, view));
            LinearLayout linearLayout5 = new LinearLayout(this);
            linearLayout5.setOrientation(1);
            TextView textVi = new TextView(this);
            textVi.setText(contactPrivacyOptionBean.getTitle());
            textVi.setTextSize(15.0f);
            textVi.getPaint().setFakeBoldText(true);
            textVi.setTextColor(Color.parseColor("#282828"));
            TextView textDesc = new TextView(this);
            textDesc.setText(contactPrivacyOptionBean.getDesc());
            textDesc.setTextSize(12.0f);
            textDesc.setTextColor(Color.parseColor("#85898f"));
            // A blank description is hidden with GONE, so the row collapses to its title.
            textDesc.setVisibility(StringsKt.isBlank(contactPrivacyOptionBean.getDesc()) ? 8 : 0);
            TextView textIcon = new TextView(this);
            textIcon.setText("✓");
            textIcon.setTextSize(19.0f);
            textIcon.setGravity(17);
            textIcon.setTextColor(Color.parseColor("#FF4A8F"));
            linearLayout5.addView(textVi, new LinearLayout.LayoutParams(-1, -2));
            linearLayout5.addView(textDesc, new LinearLayout.LayoutParams(-1, -2));
            linearLayout4.addView(linearLayout5, new LinearLayout.LayoutParams(0, -2, 1.0f));
            linearLayout4.addView(textIcon, new LinearLayout.LayoutParams(dpToPx(30), dpToPx(30)));
            linearLayout3.addView(linearLayout4, new LinearLayout.LayoutParams(-1, -2));
            // rows, titles and checks are appended in the same pass, so one index addresses the
            // row, title and check mark of the same option. updateOptionSelection relies on this.
            rows.add(linearLayout4);
            titles.add(textVi);
            checks.add(textIcon);
            i2 = i3;
        }

        ScrollView scrollView = new ScrollView(this);
        scrollView.setFillViewport(false);
        scrollView.setOverScrollMode(1);
        scrollView.addView(linearLayout3, new ViewGroup.LayoutParams(-1, -2));
        // The list area has a fixed height of 360 dp, and the ScrollView scrolls when the rows
        // need more room.
        linearLayout.addView(scrollView, new LinearLayout.LayoutParams(-1, dpToPx(360)));
        TextView tVar4 = new TextView(this);
        tVar4.setText("确定");
        tVar4.setGravity(17);
        tVar4.setTextSize(16.0f);
        tVar4.getPaint().setFakeBoldText(true);
        tVar4.setTextColor(-1);
        GradientDrawable gradientDrawable2 = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor("#FF7FA7"), Color.parseColor("#FF4A8F")});
        gradientDrawable2.setCornerRadius(dpToPx(24));
        tVar4.setBackground(gradientDrawable2);
        // Confirm reads the option at the selected index, closes the picker and passes the option
        // on; nothing is sent from here.
        tVar4.setOnClickListener(view -> YsSetActivity.showPrivacyLevelPicker$lambda$39$lambda$44(options, intRef, appDialog, this, view));
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, dpToPx(48));
        layoutParams2.setMargins(0, dpToPx(16), 0, 0);
        linearLayout.addView(tVar4, layoutParams2);
        // Paints the preselected row once before the dialog shows.
        updateOptionSelection(rows, intRef, titles, checks, this);
        appDialog.setContentView(linearLayout, new ViewGroup.LayoutParams(-1, -2));
        // Tapping outside dismisses the picker, with the same effect as the close mark.
        appDialog.setCanceledOnTouchOutside(true);
        appDialog.show();
        // The window is configured after show. The transparent background lets the rounded corners
        // show, the MATCH_PARENT width spans the screen, and gravity 80 (BOTTOM) pins the sheet to
        // the bottom.
        Window window = appDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setLayout(-1, -2);
            window.setGravity(80);
        }
    }

    public static final void showPrivacyLevelPicker$lambda$38$lambda$36$lambda$35(AppDialog appDialog, View view) {
        appDialog.dismiss();
    }

    /**
     * Stores the tapped row's index and repaints every row, so exactly one row looks selected.
     */
    public static final void showPrivacyLevelPicker$lambda$38$lambda$37$lambda$36$lambda$35(Ref.IntRef intRef, int i, List rows, List titles, List checks, YsSetActivity ysSetActivity, View view) {
        intRef.element = i;
        updateOptionSelection(rows, intRef, titles, checks, ysSetActivity);
    }

    /**
     * intRef.element is a valid index here: it starts at 0 or a found index, and row taps only
     * store indexes taken from the same list.
     */
    public static final void showPrivacyLevelPicker$lambda$39$lambda$44(List list, Ref.IntRef intRef, AppDialog appDialog, YsSetActivity ysSetActivity, View view) {
        ContactPrivacyOptionBean contactPrivacyOptionBean = (ContactPrivacyOptionBean) list.get(intRef.element);
        appDialog.dismiss();
        ysSetActivity.onPrivacyOptionSelected(contactPrivacyOptionBean);
    }

    /**
     * Choosing the level already in effect does nothing. Any other level goes through the tip
     * dialog first.
     */
    public final void onPrivacyOptionSelected(ContactPrivacyOptionBean contactPrivacyOptionBean) {
        if (contactPrivacyOptionBean.getLevel() == this.privacyLevel) {
            return;
        }
        showPrivacyLevelTip(contactPrivacyOptionBean);
    }

    /**
     * Centered dialog whose button is the only path to setContactPrivacyLevel, so closing it any
     * other way keeps the old level.
     */
    public final void showPrivacyLevelTip(final ContactPrivacyOptionBean contactPrivacyOptionBean) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(1);
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(1);
        linearLayout.setPadding(dpToPx(24), dpToPx(26), dpToPx(24), dpToPx(22));
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(-1);
        gradientDrawable.setCornerRadius(dpToPx(16));
        linearLayout.setBackground(gradientDrawable);
        TextView e = new TextView(this);
        e.setText("一、7天只改一次，建议6级以上\n二、修改说明：已产生亲密度的用户，有效时间内无法改变");
        e.setTextColor(Color.parseColor("#282828"));
        e.setTextSize(15.0f);
        e.setLineSpacing(dpToPx(4), 1.0f);
        e.getPaint().setFakeBoldText(true);
        e.setIncludeFontPadding(false);
        linearLayout.addView(e, new LinearLayout.LayoutParams(-1, -2));
        TextView tVar = new TextView(this);
        tVar.setText("知道了");
        tVar.setGravity(17);
        tVar.setTextSize(16.0f);
        tVar.getPaint().setFakeBoldText(true);
        tVar.setTextColor(-1);
        GradientDrawable gradientDrawable2 = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor("#FF7FA7"), Color.parseColor("#FF4A8F")});
        gradientDrawable2.setCornerRadius(dpToPx(24));
        tVar.setBackground(gradientDrawable2);
        tVar.setOnClickListener(view -> YsSetActivity.showPrivacyLevelTip$lambda$47$lambda$46(dialog, this, contactPrivacyOptionBean, view));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, dpToPx(46));
        layoutParams.setMargins(0, dpToPx(24), 0, 0);
        linearLayout.addView(tVar, layoutParams);
        dialog.setContentView(linearLayout, new ViewGroup.LayoutParams(-1, -2));
        // An outside tap cancels the change without sending anything.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            // The width is 86% of the screen: on a screen 1080 px wide, 1080 × 0.86 = 928.8, which
            // the cast truncates to 928 px.
            window.setLayout((int) (this.getResources().getDisplayMetrics().widthPixels * 0.86f), -2);
            window.setGravity(17);
        }
    }

    /**
     * Dismisses first, then sends the chosen level. privacyLevel itself changes only when the
     * reply reports success.
     */
    public static final void showPrivacyLevelTip$lambda$47$lambda$46(Dialog dialog, YsSetActivity ysSetActivity, ContactPrivacyOptionBean contactPrivacyOptionBean, View view) {
        dialog.dismiss();
        ysSetActivity.setContactPrivacyLevel(contactPrivacyOptionBean.getLevel());
    }

    /**
     * Builds the row's label from privacyLevel and privacyOptions, so it must run again whenever
     * either of them changes.
     */
    public final void updatePrivacyLevelText() {
        ContactPrivacyOptionBean contactPrivacyOptionBean;
        final TextView hint = ((MiddleActYsSettingLayBinding) getBinding()).labelThree;
        String title = "不显示";
        // A level of 0 or below keeps the fixed default text and skips the search.
        if (this.privacyLevel > 0) {
            Iterator<ContactPrivacyOptionBean> it = this.privacyOptions.iterator();
            while (true) {
                if (it.hasNext()) {
                    ContactPrivacyOptionBean next = it.next();
                    if (next.getLevel() == this.privacyLevel) {
                        contactPrivacyOptionBean = next;
                        break;
                    }
                } else {
                    contactPrivacyOptionBean = null;
                    break;
                }
            }
            // A level that is not in the list, or an option whose title is null, gets a text built
            // from the number, so level 7 still shows 7.
            if (contactPrivacyOptionBean == null || (title = contactPrivacyOptionBean.getTitle()) == null) {
                title = "心动等级LV" + this.privacyLevel + "可见";
            }
        }
        hint.setText(title);
    }

    /**
     * Sends the level on every call, with no loading check. Success and message arrive together in
     * one callback.
     */
    public final void setContactPrivacyLevel(final int i) {
        getViewModel().userContactPrivacy(i, (success, msg) -> YsSetActivity.setContactPrivacyLevel$lambda$49(this, i, success, msg));
    }

    /**
     * On success, privacyLevel and the label take the new value. On failure, both keep the old one
     * and the server's message is shown as the toast.
     */
    public static Unit setContactPrivacyLevel$lambda$49(YsSetActivity ysSetActivity, int i, boolean z, String str) {
        if (z) {
            ysSetActivity.privacyLevel = i;
            ysSetActivity.updatePrivacyLevelText();
            KotlinUtilKt.showToast("设置成功", false, 1, null);
        } else {
            KotlinUtilKt.showToast(str, false, 1, null);
        }
        return Unit.INSTANCE;
    }

    /**
     * Selection works by index: the row at selectedIndex.element gets a tinted background, a
     * highlighted title and a visible check, and every other row is reset. rows, titles and checks
     * must have the same size and order.
     */
    public static final void updateOptionSelection(List<LinearLayout> rows, Ref.IntRef selectedIndex, List<TextView> titles, List<TextView> checks, YsSetActivity ysSetActivity) {
        int i = 0;
        for (LinearLayout it : rows) {
            int i2 = i + 1;
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            final LinearLayout linearLayout2 = it;
            final int i3 = i;
            boolean z = i3 == selectedIndex.element;
            GradientDrawable GradientColors = new GradientDrawable();
            // Unselected rows get color 0, which is fully transparent, so the tint of an earlier
            // selection is cleared.
            GradientColors.setColor(z ? Color.parseColor("#FFE9EF") : 0);
            GradientColors.setCornerRadius(ysSetActivity.dpToPx(12));
            linearLayout2.setBackground(GradientColors);
            titles.get(i3).setTextColor(Color.parseColor(z ? "#FF4A8F" : "#282828"));
            // INVISIBLE (4) instead of GONE keeps the check's 30 dp space, so titles do not shift
            // when the selection moves.
            checks.get(i3).setVisibility(z ? 0 : 4);
            i = i2;
        }
    }
}
