/*
 * Shows the new-message notification settings page. Two switches save the sound and vibration
 * preferences in UserSession and call PushNotificationHelper.initNotifications after each change.
 * Two status labels report whether notification permission and the incoming-call display are
 * granted. Each whole card also toggles its switch, so a card tap runs the same listener as a
 * direct switch change. The status labels are filled in initView and again on every onResume, so
 * the page shows current permission state after the user returns from a system screen or the brand
 * guide.
 */
package com.torletor.module_minecenter.view.setting;

import android.graphics.Color;
import android.os.Build;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torletor.lib_common.commonui.utils.FloatingWindowHelper;
import com.torletor.lib_common.commonui.utils.NotificationTipHelper;
import com.torletor.lib_common.commonui.utils.SystemBarInsetHelper;
import com.torletor.lib_resources.R;
import com.torletor.module_minecenter.databinding.UserActMsgNotifySetLayBinding;

import unnamed.UserSession;
import unnamed.ClickGuard;
import unnamed.PushNotificationHelper;

/**
 * 新消息通知设置页：声音、振动提醒开关，以及通知权限与来电提醒权限的状态展示。
 */
public final class MsgNotifySetActivity extends BaseBindingActivity<UserActMsgNotifySetLayBinding> {

    @Override
    public int initContentView() {
        return com.torletor.lib_resources.R.layout.user_act_msg_notify_set_lay;
    }

    @Override
    public void initView() {
        ((TextView) getBinding().getRoot().findViewById(com.torletor.lib_resources.R.id.act_title)).setText("新消息通知");
        ((ImageView) getBinding().getRoot().findViewById(com.torletor.lib_resources.R.id.btn_back)).setOnClickListener(v -> finish());

        applySystemBarInsets();

        // ── 声音开关 ──
        getBinding().idSoundSwitch.setChecked(UserSession.INSTANCE.isMsgSoundOn());
        // The listener is attached only after the saved value has been applied with setChecked.
        // Restoring the initial state therefore does not write the value back, call
        // initNotifications or show a toast.
        getBinding().idSoundSwitch.setOnCheckedChangeListener((btn, isChecked) -> {
            UserSession.INSTANCE.setMsgSoundOn(isChecked);
            // Runs after the new value has been stored in UserSession, on both the on and the off
            // path.
            PushNotificationHelper.initNotifications(this);
            if (isChecked) {
                KotlinUtilKt.showToast("已开启新消息声音提醒", false, 1, null);
            } else {
                KotlinUtilKt.showToast("已关闭新消息声音提醒", false, 1, null);
            }
        });

        // Flipping the switch from the card fires the listener above, so a card tap saves the
        // value, reinitialises notifications and toasts exactly like a direct switch change.
        getBinding().idTopCard.setOnClickListener(v ->
                getBinding().idSoundSwitch.setChecked(!getBinding().idSoundSwitch.isChecked()));

        // ── 振动开关 ──
        getBinding().idPushSwitch.setChecked(UserSession.INSTANCE.isMsgVibrateOn());
        // Follows the same pattern as the sound switch: isMsgVibrateOn is applied before this
        // listener exists, so only user changes are saved.
        getBinding().idPushSwitch.setOnCheckedChangeListener((btn, isChecked) -> {
            UserSession.INSTANCE.setMsgVibrateOn(isChecked);
            PushNotificationHelper.initNotifications(this);
            if (isChecked) {
                KotlinUtilKt.showToast("已开启新消息震动提醒", false, 1, null);
            } else {
                KotlinUtilKt.showToast("已关闭新消息震动提醒", false, 1, null);
            }
        });

        getBinding().idMiddleCard.setOnClickListener(v ->
                getBinding().idPushSwitch.setChecked(!getBinding().idPushSwitch.isChecked()));

        getBinding().idFriendLabelText.setText(NotificationTipHelper.INSTANCE.getBrandGuideTitle());
        getBinding().idFriendText.setText("一键开启消息与来电防漏接");
        getBinding().idFriendText.setOnClickListener(v -> {
            // ClickGuard drops rapid repeat taps, so a double tap does not open the brand guide
            // twice.
            if (ClickGuard.isFastClick()) return;
            NotificationTipHelper.INSTANCE.openBrandGuide(this);
        });

        // The bottom card opens the same brand guide as the text, with the same repeat-tap guard.
        getBinding().idBottomCard.setOnClickListener(v -> {
            if (ClickGuard.isFastClick()) return;
            NotificationTipHelper.INSTANCE.openBrandGuide(this);
        });
        updateNotifyStatus();
    }

    @Override
    public void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the status labels because the user may have changed permissions on a screen
        // opened from this page and then come back.
        updateNotifyStatus();
    }

    private void applySystemBarInsets() {
        SystemBarInsetHelper.apply(getBinding().getRoot(),
                SystemBarInsetHelper.padding(getBinding().idScrollView));
    }

    /**
     * Recomputes both labels from live permission checks only and reads no saved state, so it can
     * be called any number of times.
     */
    public final void updateNotifyStatus() {
        int green = Color.parseColor("#0E9F6E");
        int red = ContextCompat.getColor(this, R.color.color_FF4A8F);

        boolean notifyEnabled = NotificationTipHelper.INSTANCE.isNotificationEnabled(this);
        getBinding().idNoticeText.setText(notifyEnabled ? "\u2713 已开启" : "未开启（建议开启）");
        getBinding().idNoticeText.setTextColor(notifyEnabled ? green : red);
        getBinding().idNoticeText.setTypeface(null, android.graphics.Typeface.BOLD);

        // Android 14 起全屏通知需单独授权
        boolean fullScreenReady = Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                || NotificationTipHelper.INSTANCE.canUseFullScreenIntent(this);
        boolean overlayReady = FloatingWindowHelper.INSTANCE.checkFloatPermission(this);
        // The incoming-call row counts as enabled only when both checks pass; below API 34 the
        // full-screen check is treated as passed. For example, on Android 14 with overlay granted
        // but full-screen intent denied, the row shows the red not-enabled text.
        boolean incomingUiReady = fullScreenReady && overlayReady;

        getBinding().idChatText.setText(incomingUiReady ? "\u2713 已开启" : "未开启（建议开启）");
        getBinding().idChatText.setTextColor(incomingUiReady ? green : red);
        getBinding().idChatText.setTypeface(null, android.graphics.Typeface.BOLD);
    }

}
