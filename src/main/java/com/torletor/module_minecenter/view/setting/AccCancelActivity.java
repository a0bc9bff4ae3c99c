/*
 * Shows the account-cancellation screen and drives one confirm button whose label, color and
 * action follow the status in the UserCancelApplyBean that UserDefViewModel publishes. initView
 * and onResume request that status, and each delivery passes through onApplyLoaded to updateUi,
 * which stores cancelApply, sets UserSession's cancelling flag and redraws the tip and button for
 * status 0, 1 or 2. In status 2 a 20-second CountDownTimer keeps the button disabled; after that,
 * the bound mobile from fetchBindInfo decides between routing to the verify page and submitting
 * after a dialog. In status 0 the button restores the account after a confirm dialog. The
 * submitting and cancelRequesting flags and the button's enabled state block repeated requests,
 * and both back paths are refused in statuses 0 and 1.
 */
package com.torletor.module_minecenter.view.setting;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;

import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torletor.lib_common.commonui.utils.SystemBarInsetHelper;
import com.torletor.lib_common.commonui.widget.commdialog.AlterDialogUtil;
import com.torletor.lib_http.bean.BindInfoBean;
import com.torletor.lib_http.bean.UserCancelApplyBean;
import com.torletor.lib_resources.R;
import com.torletor.module_minecenter.MineCenterResources;
import com.torletor.module_minecenter.databinding.UserActAccCancelLayBinding;
import com.torletor.module_minecenter.viewmodule.UserDefViewModel;

import java.util.HashMap;
import java.util.Map;

import unnamed.UserSession;
import unnamed.Navigator;
import kotlin.jvm.functions.Function0;
import unnamed.ClickGuard;
import kotlin.jvm.functions.Function1;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import unnamed.RouteNavigator;
import kotlin.text.StringsKt;
import kotlin.Unit;

/**
 * 注销账号页面。
 *
 * 状态 0：注销冷静期，可恢复账号；状态 1：已完成注销；状态 2：可发起注销申请（需先阅读注销须知）。
 */
public final class AccCancelActivity extends BaseBindingActivity<UserActAccCancelLayBinding> {

    /**
     * Route parameter key under which the verify page receives the fetched mobile.
     */
    public static final String BOUND_MOBILE_KEY = "boundMobile";
    /**
     * onActivityResult reloads the status only when this code comes back with RESULT_OK.
     */
    public static final int REQUEST_CODE_VERIFY = 1001; // 验证页请求码

    /**
     * The view model is resolved on the first getViewModel call from this activity's store and
     * default factory; the null extras producer makes CreationExtrasProducer fall back to the
     * activity's default extras.
     */
    public final Lazy<UserDefViewModel> viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(UserDefViewModel.class),
            new ViewModelStoreProducer(this),
            new ViewModelFactoryProducer(this),
            new CreationExtrasProducer((Function0) null, this));

    /** 当前注销状态 */
    public UserCancelApplyBean cancelApply;

    /** 已绑定手机号（空字符串表示未绑定） */
    public String mobile = "";

    // 按钮状态
    public boolean cancelRequesting = false;
    /**
     * True from the unbound-dialog confirm until onSubmitFailed or onSubmitSuccess; while true, a
     * status-2 click does nothing.
     */
    public boolean submitting = false;
    /**
     * Set only by onBindInfoLoaded, even when the mobile is empty; while false, onResume and
     * updateUi's status-2 branch fetch again.
     */
    public boolean bindInfoLoaded = false;
    /** 注销须知阅读倒计时秒数 */
    public long countdownSeconds;
    /** 倒计时器 */
    public CountDownTimer countDownTimer;
    /** 倒计时是否结束 */
    public boolean countdownFinished = false;

    @Override
    public int initContentView() {
        return MineCenterResources.Layout.layoutAccCancel;
    }

    @Override
    public void initData() {
        // Every status delivery goes through onApplyLoaded, which ignores null beans.
        LiveData applyData = this.getViewModel().getCenterApply();
        Function1<UserCancelApplyBean, Unit> applyCallback = (Function1<UserCancelApplyBean, Unit>) given0 -> onApplyLoaded(this, given0);
        // Bound to this activity's lifecycle, so deliveries stop once it is destroyed.
        applyData.observe(this, new FunctionObserver(applyCallback));
        // When bind info is skipped, mobile stays "". The click handler then falls back to the
        // mobile stored in UserSession.
        if (!UserSession.INSTANCE.isBindInfoSkipped()) {
            this.fetchBindInfo();
        }
    }

    @Override
    public void initView() {
        ((TextView) getBinding().getRoot().findViewById(MineCenterResources.Id.idTitle)).setText("注销账号");
        ((ImageView) getBinding().getRoot().findViewById(MineCenterResources.Id.idBack)).setOnClickListener(given0 -> onBackClick(this, given0));
        SystemBarInsetHelper.apply(getBinding().getRoot(), new SystemBarInsetHelper.Target[]{SystemBarInsetHelper.margin(this.getBinding().cancelConfirmButton)});
        this.getBinding().cancelConfirmButton.setOnClickListener(given0 -> onCancelButtonClick(this, given0));
        // Requests the status; onResume requests it again on every resume.
        this.getViewModel().loadUserCancelInfo();
    }

    /**
     * 返回键处理：
     * 状态 0/1 时拦截返回并提示；其他状态正常返回
     */
    @Override
    public void onBackPressed() {
        // Same check and toast as tryExit, so the system back key and the toolbar back icon behave
        // alike.
        if (this.isInColdPeriod()) {
            KotlinUtilKt.showToast("注销冷静期内仅可恢复账号或关闭App", false, 1, (Object) null);
            return;
        }

        super.onBackPressed();
    }

    /**
     * 页面销毁时停止倒计时。
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer so no onTick or onFinish updates the button after the page is gone.
        this.cancelCountdown();
    }

    /**
     * 页面恢复时刷新注销状态，并在需要时重新拉取绑定手机号。
     */
    @Override
    public void onResume() {
        super.onResume();
        // Reloading here also picks up any change made while the verify page was on top.
        this.getViewModel().loadUserCancelInfo();
        // The retry needs a known status of 2; while cancelApply is still null it is skipped, and
        // updateUi's status-2 branch does the fetch instead.
        if (!this.bindInfoLoaded && !UserSession.INSTANCE.isBindInfoSkipped()) {
            UserCancelApplyBean apply = this.cancelApply;
            if (apply != null && apply.getStatus() == 2) {
                this.fetchBindInfo();
            }
        }
    }

    public final UserCancelApplyBean getCancelApply() {
        return this.cancelApply;
    }

    public final UserDefViewModel getViewModel() {
        return (UserDefViewModel) this.viewModel.getValue();
    }

    /**
     * 判断是否处于状态 0（冷静期）或状态 1（已注销）。
     */
    public final boolean isInColdPeriod() {
        UserCancelApplyBean apply = this.cancelApply;
        // A null cancelApply, before the first delivery, returns false, so leaving is allowed
        // until a status is known.
        if (apply != null && apply.getStatus() == 0) {
            return true;
        }
        apply = this.cancelApply;
        if (apply != null && apply.getStatus() == 1) {
            return true;
        }
        return false;
    }

    /**
     * 处理返回按钮点击：
     * - 状态 0/1：提示用户只能恢复账号或关闭App
     * - 其他状态：结束当前页面
     *
     * @param activity 当前页面
     * @param view 触发点击的返回按钮
     */
    public static void onBackClick(AccCancelActivity activity, View view) {
        // Routed through tryExit so the toolbar icon follows the same status rule as
        // onBackPressed.
        activity.tryExit();
    }

    /**
     * 尝试退出注销页面。
     */
    private final void tryExit() {
        if (this.isInColdPeriod()) {
            KotlinUtilKt.showToast("注销冷静期内仅可恢复账号或关闭App", false, 1, (Object) null);
            return;
        }

        this.finish();
    }

    /**
     * 点击主按钮：
     * - 状态 2：有绑定手机号时跳转验证页；未绑定时弹窗确认后直接提交注销申请
     * - 状态 0（冷静期）：弹窗确认后恢复账号
     *
     * @param activity 当前页面
     * @param view 触发点击的主按钮
     */
    public static void onCancelButtonClick(AccCancelActivity activity, View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }

        // Status stays null until the first delivery; null matches neither branch, so an early
        // click does nothing.
        UserCancelApplyBean apply = activity.cancelApply;
        Integer status;
        if (apply != null) {
            status = Integer.valueOf(apply.getStatus());
        } else {
            status = null;
        }

        // 状态 2：发起注销申请
        if (status != null && status.intValue() == 2) {
            // Disabled during the countdown and while a submit is in flight.
            if (activity.getBinding().cancelConfirmButton.isEnabled()) {
                if (!activity.submitting) {
                    // Counts as unbound only if both the fetched mobile and UserSession's mobile are
                    // blank after trimming. For example, "" and "  " open the unbound dialog.
                    if (StringsKt.isBlank(activity.mobile) && StringsKt.trim(UserSession.INSTANCE.getUserMobile()).toString().length() <= 0) {
                        // 未绑定手机号
                        activity.showUnboundMobileDialog();
                        return;
                    }

                    // Passes the fetched mobile under BOUND_MOBILE_KEY. It can be "" when the
                    // fetch was skipped but UserSession holds a number.
                    Map params = (Map) (new HashMap());
                    params.put(BOUND_MOBILE_KEY, activity.mobile);
                    // The verify page's result comes back through onActivityResult with
                    // REQUEST_CODE_VERIFY.
                    RouteNavigator.navigateForResult(activity, "/usercenter/AccCancelVerifyActivity", params, REQUEST_CODE_VERIFY);
                    return;
                }
            }
            return;
        }

        // 状态 0（冷静期）：确认后恢复账号
        if (status != null && status.intValue() == 0) {
            // A restore request is already in flight.
            if (activity.cancelRequesting) {
                return;
            }

            // Only the confirm view gets a listener here; the restore itself starts in
            // onCancelConfirmClick.
            Dialog dialog = AlterDialogUtil.commonDialogKind_2(KotlinUtilKt.getActivity(activity), "账号正处于注销冷静期，确定立即恢复账号吗？");
            ((TextView) dialog.findViewById(MineCenterResources.Id.idConfirm)).setOnClickListener(given0 -> onCancelConfirmClick(dialog, activity, given0));
        }
    }

    /**
     * 恢复账号确认弹窗的确认按钮：关闭弹窗并发起恢复请求。
     *
     * @param dialog 弹窗
     * @param activity 页面实例
     * @param view 确认按钮
     */
    public static final void onCancelConfirmClick(Dialog dialog, AccCancelActivity activity, View view) {
        dialog.dismiss();
        // submitCancelRequest checks cancelRequesting again, so a second confirm tap cannot send a
        // second request.
        activity.submitCancelRequest();
    }

    /**
     * 接收注销状态数据并刷新 UI。
     *
     * @param bean 注销状态信息
     * @return Unit
     */
    public static Unit onApplyLoaded(AccCancelActivity activity, UserCancelApplyBean bean) {
        if (bean != null) {
            activity.updateUi(bean);
        }

        return Unit.INSTANCE;
    }

    /**
     * 接收绑定手机号信息。
     */
    public static void onBindInfoLoaded(AccCancelActivity activity, final BindInfoBean bean) {
        // Trimmed, so a whitespace-only mobile becomes "" and counts as blank in the click check.
        activity.mobile = StringsKt.trim(bean.getMobile()).toString();
        activity.bindInfoLoaded = true;
    }

    /**
     * 提交注销申请失败：复位提交状态并重新启用按钮。
     *
     * @param message 错误消息
     * @return Unit
     */
    public static final Unit onSubmitFailed(AccCancelActivity activity, String message) {
        activity.submitting = false;
        // Re-enabled so the user can try the submit again.
        activity.getBinding().cancelConfirmButton.setEnabled(true);
        return Unit.INSTANCE;
    }

    /**
     * 提交注销申请成功后的页面刷新：
     * - 更新本地状态与 UI
     * - 重新拉取注销状态
     */
    public static final void onSubmitSuccess(AccCancelActivity activity, final UserCancelApplyBean bean) {
        activity.submitting = false;
        KotlinUtilKt.showToast("注销申请已提交", false, 1, (Object) null);
        // Redraws right away from the returned bean, then reloads so the UI settles on the
        // server's status.
        activity.updateUi(bean);
        activity.getViewModel().loadUserCancelInfo();
    }

    /**
     * 发起恢复账号请求（请求进行中时忽略重复点击）。
     */
    public final void submitCancelRequest() {
        if (this.cancelRequesting) {
            return;
        }

        this.cancelRequesting = true;
        // The button stays disabled until one of the two callbacks runs.
        this.getBinding().cancelConfirmButton.setEnabled(false);
        // The first callback clears the flag and re-enables the button; the second handles the
        // returned bean through onRestoreSuccess.
        this.getViewModel().userCancelApplyCancel(() -> resetCancelRequesting(this), given0 -> onRestoreSuccess(this, given0));
    }

    /**
     * 恢复请求的回调：复位请求状态并重新启用按钮。
     */
    public static Unit resetCancelRequesting(AccCancelActivity activity) {
        activity.cancelRequesting = false;
        activity.getBinding().cancelConfirmButton.setEnabled(true);
        return Unit.INSTANCE;
    }

    /**
     * 恢复账号成功回调：刷新状态并回到首页。
     */
    public static void onRestoreSuccess(AccCancelActivity activity, final UserCancelApplyBean bean) {
        activity.cancelRequesting = false;
        // The page is about to be left for home, so the timer is stopped and the button stays
        // disabled.
        activity.cancelCountdown();
        activity.cancelApply = bean;
        UserSession.INSTANCE.setAccountCancelling(false);
        KotlinUtilKt.showToast("账号已恢复正常使用", false, 1, (Object) null);
        // restartToHome leaves this screen, so the bean stored above is not redrawn here.
        Navigator.INSTANCE.restartToHome(activity);
    }

    /**
     * 展示“未绑定手机号”提示弹窗，点击确认后提交注销申请。
     */
    public final void showUnboundMobileDialog() {
        Dialog dialog = AlterDialogUtil.commonDialogKind_2(KotlinUtilKt.getActivity(this), "当前账号未绑定手机号，确认提交注销申请吗？提交后将进入15天冷静期。");
        TextView confirmView = (TextView) dialog.findViewById(MineCenterResources.Id.idConfirm);
        // Confirming submits the cancellation request directly, without the verify page.
        confirmView.setOnClickListener(given0 -> onRestoreConfirmClick(dialog, this, given0));
    }

    /**
     * 未绑定手机号弹窗的确认回调：关闭弹窗并提交注销申请。
     *
     * @param dialog 当前弹窗
     * @param activity 当前页面
     * @param view 确认按钮
     */
    public static void onRestoreConfirmClick(Dialog dialog, AccCancelActivity activity, View view) {
        dialog.dismiss();
        // Set before the request so further clicks are ignored until a callback clears it.
        activity.submitting = true;
        activity.getBinding().cancelConfirmButton.setEnabled(false);
        // Passes null as the first argument; failure goes to onSubmitFailed and success to
        // onSubmitFailed's counterpart onSubmitSuccess.
        activity.getViewModel().userCancelApply(null, s -> onSubmitFailed(activity, s), bean -> onSubmitSuccess(activity, bean));
    }

    /**
     * 接收验证页返回结果：
     * - 从 AccCancelVerifyActivity 返回成功后刷新一次注销状态
     *
     * @param requestCode 请求码
     * @param resultCode 返回码
     * @param data 返回数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled verification leaves the shown status unchanged.
        if (requestCode == REQUEST_CODE_VERIFY && resultCode == RESULT_OK) {
            // A successful verification only triggers a reload; the new status arrives through
            // onApplyLoaded.
            this.getViewModel().loadUserCancelInfo();
        }
    }

    /**
     * 按注销状态刷新提示文案与底部按钮 UI。
     */
    public final void updateUi(UserCancelApplyBean bean) {
        this.cancelApply = bean;
        // Only status 2 clears the cancelling flag; 0, 1 and any other value set it, so status 1
        // stores true.
        UserSession.INSTANCE.setAccountCancelling(!(bean.getStatus() == 2));
        int whiteColor = ContextCompat.getColor(this, R.color.color_white);
        int greyColor = ContextCompat.getColor(this, R.color.color_85898f);
        int status = bean.getStatus();

        if (status != 0) {
            if (status != 1) {
                if (status != 2) {
                    // For an unknown status, cancelApply and UserSession are already updated, but
                    // the tip and button keep their previous state.
                    return;
                }

                // 状态 2：可申请注销，先阅读注销须知
                if (!this.bindInfoLoaded) {
                    this.fetchBindInfo();
                }

                this.getBinding().cancelTipText.setText("重要提醒：注销成功后账号资料、金币与收益将无法找回，请仔细阅读以下说明");
                // The countdown runs once per page instance: after it finishes, later status-2
                // deliveries enable the button at once.
                if (this.countdownFinished) {
                    this.updateRestoreButton(true, (Long) null);
                    return;
                }

                // A running timer is left alone, so repeated deliveries from onResume do not
                // restart the 20 seconds.
                if (this.countDownTimer == null) {
                    this.startCountdown();
                }
                return;
            }

            // 状态 1：已完成注销
            this.cancelCountdown();
            this.getBinding().cancelTipText.setText("当前账号已完成注销");
            this.getBinding().cancelConfirmButton.setText("账号已注销");
            this.getBinding().cancelConfirmButton.setBackgroundResource(com.torletor.lib_common.R.drawable.common_setting_btn_primary_r24);
            this.getBinding().cancelConfirmButton.setTextColor(greyColor);
            this.getBinding().cancelConfirmButton.setEnabled(false);
            return;
        }

        // 状态 0：冷静期
        this.cancelCountdown();
        // Cleared so that a later change back to status 2 starts a fresh countdown.
        this.countdownFinished = false;
        String cancelTime = bean.getCancelTime();
        String trimmedTime;
        if (cancelTime != null) {
            // Example: a cancelTime of "  T  " becomes "T" and the tip reads "（预计 T 正式生效）"; a null
            // or blank value leaves the bracketed part out.
            trimmedTime = StringsKt.trim(cancelTime).toString();
        } else {
            trimmedTime = null;
        }

        String effectiveTime = trimmedTime;
        if (trimmedTime == null) {
            effectiveTime = "";
        }

        String effectiveTip = effectiveTime;
        if (effectiveTime.length() > 0) {
            effectiveTip = "（预计 " + effectiveTime + " 正式生效）";
        }

        this.getBinding().cancelTipText.setText("当前账号正处于15天注销冷静期" + effectiveTip + "，冷静期内可随时恢复账号");
        this.getBinding().cancelConfirmButton.setText("恢复账号正常使用");
        this.getBinding().cancelConfirmButton.setBackgroundResource(com.torletor.lib_common.R.drawable.common_setting_btn_primary_r24);
        this.getBinding().cancelConfirmButton.setTextColor(whiteColor);
        // Enabled so the click handler's status-0 branch can open the restore dialog.
        this.getBinding().cancelConfirmButton.setEnabled(true);
    }

    /**
     * 拉取绑定手机号信息。
     */
    public final void fetchBindInfo() {
        // The result is handled by onBindInfoLoaded, which trims the mobile and sets
        // bindInfoLoaded.
        this.getViewModel().loadBindInfo(given0 -> onBindInfoLoaded(this, given0));
    }

    public final void setCancelApply(UserCancelApplyBean bean) {
        this.cancelApply = bean;
    }

    /**
     * 启动注销须知阅读倒计时。
     */
    public final void startCountdown() {
        //写死20s倒计时
        this.cancelCountdown();
        // Fixed length: 20 s means 20,000 ms, counted down with a 1,000 ms tick interval.
        this.countdownSeconds = 20L;
        // Shows "(20s)" at once, before the first tick arrives.
        this.updateRestoreButton(false, Long.valueOf(this.countdownSeconds));
        long millisInFuture = this.countdownSeconds * 1000L;
        this.countDownTimer = new CountDownTimer(millisInFuture, 1000L) {
            @Override
            public void onFinish() {
                // Cleared first, so a later updateUi that sees countdownFinished takes the enabled
                // path without starting another timer.
                AccCancelActivity.this.countDownTimer = null;
                AccCancelActivity.this.countdownSeconds = 0L;
                AccCancelActivity.this.countdownFinished = true;
                AccCancelActivity.this.updateRestoreButton(true, (Long) null);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up: 19,400 ms left gives (19400 + 999) / 1000 = 20, and 400 ms gives 1,
                // so a running countdown never shows 0s.
                AccCancelActivity.this.countdownSeconds = (millisUntilFinished + 999L) / 1000L;
                AccCancelActivity.this.updateRestoreButton(false, AccCancelActivity.this.countdownSeconds);
            }
        };
        this.countDownTimer.start();
    }

    /**
     * 取消注销须知阅读倒计时。
     */
    public final void cancelCountdown() {
        CountDownTimer timer = this.countDownTimer;
        if (timer != null) {
            // Cancelling stops further onTick and onFinish calls, so countdownFinished stays false
            // when the timer is stopped early.
            timer.cancel();
        }

        this.countDownTimer = null;
    }

    /**
     * 按倒计时状态更新按钮文案与可用性。
     */
    public final void updateRestoreButton(boolean enabled, Long seconds) {
        this.getBinding().cancelConfirmButton.setEnabled(enabled);
        // The background is the same in both states; only the text, text color and enabled flag
        // change.
        this.getBinding().cancelConfirmButton.setBackgroundResource(com.torletor.lib_common.R.drawable.common_setting_btn_primary_r24);
        if (enabled) {
            this.getBinding().cancelConfirmButton.setText("我已阅读并同意协议，下一步");
            this.getBinding().cancelConfirmButton.setTextColor(ContextCompat.getColor(this, R.color.color_white));
            return;
        }

        long remaining;
        if (seconds != null) {
            remaining = seconds.longValue();
        } else {
            // A null seconds value is shown as "0s".
            remaining = 0L;
        }

        this.getBinding().cancelConfirmButton.setText("请先阅读注销须知（" + remaining + "s）");
        this.getBinding().cancelConfirmButton.setTextColor(ContextCompat.getColor(this, R.color.color_85898f));
    }
}
