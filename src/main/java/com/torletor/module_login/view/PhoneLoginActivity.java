/*
 * Runs a phone-number login screen that accepts either an SMS code or a password, backed by
 * LoginRegisterViewModule for sending codes and logging in. Clicks pass through ClickGuard. Login
 * submission first waits for protocol consent through ensureProtocolAgreed and pendingAction.
 * Results come back through the LiveData observers registered in initData. A login response either
 * raises a WeChat-verification prompt or goes straight to completeLogin, which routes to profile
 * completion or home. The resend cooldown lives in lastSendTimeMs and is mirrored in
 * KeyValueStore2 under lastSendKey, so restoreCountdown can resume it when the screen is opened
 * again.
 */
package com.torletor.module_login.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonbase.baseview.BaseFactoryKt;
import com.torletor.lib_common.commonbase.baseview.BasePop;
import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torletor.lib_common.commonbase.utils.SingleLiveEvent;
import com.torletor.lib_common.commonui.utils.CommonDefCallback;
import com.torletor.lib_common.commonui.utils.MaleRegisterGiftManager;
import com.torletor.lib_common.commonui.widget.commdialog.AlterDialogUtil;
import com.torletor.lib_http.bean.UserLoginResBean;
import com.torletor.module_login.R;
import com.torletor.module_login.constant.LoginConstant;
import com.torletor.module_login.databinding.ActPhoneCodeLoginBinding;
import com.torletor.module_login.databinding.DialogProtocolReminderBinding;
import com.torletor.module_login.viewmodule.LoginRegisterViewModule;

import unnamed.Analytics;
import unnamed.AppInfo;
import unnamed.Navigator;
import unnamed.ClickGuard;
import unnamed.DensityUtils;
import unnamed.PhoneFormatHelper;
import unnamed.ErrorReporter3;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import unnamed.KeyValueStore2;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.MatchResult;
import unnamed.ProtocolAgreeHelper;
import unnamed.ProtocolState;
import kotlin.ranges.RangesKt;
import kotlin.jvm.internal.Reflection;
import kotlin.text.Regex;
import unnamed.RouteNavigator;
import unnamed.ServerUrls;
import unnamed.SmsCountDownTimer;
import kotlin.text.StringsKt;
import kotlin.Unit;
import unnamed.WxLoginUtils;

public final class PhoneLoginActivity extends BaseBindingActivity<ActPhoneCodeLoginBinding> {
    /**
     * Timer that drives the resend label. startCountdown cancels and replaces it, and onDestroy
     * and resetToPhoneLogin cancel it.
     */
    public SmsCountDownTimer countDownTimer;
    /**
     * Wall-clock time in ms of the last successful code send. A value of 0 or less means no
     * cooldown, because getRemainingCooldownMs then returns 0.
     */
    public long lastSendTimeMs;
    /**
     * True from the moment submitSendCode issues a request until onSmsSendResult arrives. While it
     * is true, the send button stays disabled and a second request is refused.
     */
    public boolean sendingCode;
    /**
     * Action waiting for protocol consent. ensureProtocolAgreed sets it; it runs once when the
     * user agrees and is dropped when the user disagrees or cancels.
     */
    public Function0<Unit> pendingAction;
    /**
     * Set by startCountdown. While it is true, confirmToggleLoginMode asks for confirmation before
     * switching mode.
     */
    public boolean countdownActive;
    public final Lazy viewMode$delegate;
    /**
     * Current mode. It decides the code field's input type, the minimum length in
     * updateLoginButtonState and whether updateSendCodeButton manages the send button.
     */
    public LoginConstant.LoginEnumType loginType;
    public final long resendIntervalMs;
    /**
     * Key under which lastSendTimeMs is persisted, so the cooldown survives leaving and reopening
     * the screen.
     */
    public final String lastSendKey;
    public final ProtocolState protocolState;
    /**
     * Consent popup, built the first time ensureProtocolAgreed needs to show it.
     */
    public final Lazy protocolPop$delegate;

    public PhoneLoginActivity() {
        Function0<ViewModelProvider.Factory> factoryProducer = PhoneLoginActivity::createViewModelFactory;
        // The view model is scoped to this activity's ViewModelStore. The factory builds a plain
        // LoginRegisterViewModule, and the extras producer receives no custom extras, so it falls
        // back to the activity defaults.
        viewMode$delegate = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(LoginRegisterViewModule.class),
                new PhoneLoginActivity$ViewModelStoreProducer(this), factoryProducer,
                new PhoneLoginActivity$CreationExtrasProducer(null, this));
        loginType = LoginConstant.LoginEnumType.VER_CODE;
        resendIntervalMs = 60000L; // 60 seconds
        lastSendKey = "login_sms_last_send_ms";
        protocolState = new ProtocolState();
        protocolPop$delegate = LazyKt.lazy(() -> createProtocolPop(this));
    }

    public static void onSwitchDialogCancel(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Runs from a post in resetToPhoneLogin, so it first checks that the activity is still alive
     * before asking the input method to show the keyboard for the phone field.
     */
    public static void showPhoneKeyboard(PhoneLoginActivity activity) {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            Object systemService = activity.getSystemService("input_method");
            InputMethodManager manager = systemService instanceof InputMethodManager ? (InputMethodManager) systemService : null;
            if (manager != null) {
                manager.showSoftInput(activity.getBinding().etPhone, 1);
            }
        }
    }

    public static void onVerifyWeChatClick(PhoneLoginActivity activity, UserLoginResBean response, Dialog dialog, View view) {
        dialog.dismiss();
        activity.startWeChatAuth(response);
    }

    /**
     * Posted with a 150 ms delay from initView. It skips the work if the activity finished in the
     * meantime, and it focuses the phone field before asking for the keyboard.
     */
    public static void focusPhoneAndKeyboard(PhoneLoginActivity activity) {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.getBinding().etPhone.requestFocus();
            Object systemService = activity.getSystemService("input_method");
            InputMethodManager manager = systemService instanceof InputMethodManager ? (InputMethodManager) systemService : null;
            if (manager != null) {
                manager.showSoftInput(activity.getBinding().etPhone, 1);
            }
        }
    }

    public static void onSwitchLoginTypeClick(PhoneLoginActivity activity, View view) {
        if (ClickGuard.isDuplicateClick()) return;
        activity.confirmToggleLoginMode();
    }

    public static void onBackClick(PhoneLoginActivity activity, View view) {
        if (ClickGuard.isDuplicateClick()) return;
        activity.finish();
    }

    /**
     * The analytics event is recorded once the duplicate-click guard passes, even if
     * submitSendCode then rejects the phone number or the cooldown.
     */
    public static void onSendCodeClick(PhoneLoginActivity activity, View view) {
        if (ClickGuard.isDuplicateClick()) return;
        Analytics.trackEvent(Analytics.INSTANCE, "click_code", null, 2, null);
        activity.submitSendCode();
    }

    /**
     * Observer target for userLoginRes; it hands each login response to handleLoginResponse.
     */
    public static Unit onUserLoginRes(PhoneLoginActivity activity, UserLoginResBean response) {
        activity.handleLoginResponse(response);
        return Unit.INSTANCE;
    }

    /**
     * WeChatBindCallback uses this to finish login after a successful bind.
     */
    public static final void access$completeLogin(PhoneLoginActivity activity, UserLoginResBean response) {
        activity.completeLogin(response);
    }

    /**
     * The form TextWatcher in initView uses this and the next method to refresh both buttons after
     * every edit.
     */
    public static final void access$updateLoginButtonState(PhoneLoginActivity activity) {
        activity.updateLoginButtonState();
    }

    public static final void access$updateSendCodeButton(PhoneLoginActivity activity) {
        activity.updateSendCodeButton();
    }

    private final BasePop<DialogProtocolReminderBinding> getProtocolPop() {
        return (BasePop) protocolPop$delegate.getValue();
    }

    /**
     * Always clears sendingCode first, so the button can be re-enabled. On success, the send time
     * is stored both in memory and in KeyValueStore2, a full resendIntervalMs countdown starts,
     * and focus moves to the code field. On failure, the server message is shown, or a default
     * text when that message is blank, and the button state is recomputed.
     */
    public static Unit onSmsSendResult(PhoneLoginActivity activity, LoginRegisterViewModule.SmsSendResult result) {
        activity.sendingCode = false;
        if (result.isSuccess()) {
            long now = activity.lastSendTimeMs = System.currentTimeMillis();
            KeyValueStore2.putLong(activity.lastSendKey, now);
            activity.startCountdown(activity.resendIntervalMs);
            activity.showToast("验证码已发送，请注意查收");
            activity.focusCodeInput();
        } else {
            KotlinUtilKt.showToastWithFlag(!StringsKt.isBlank(result.getMessageText()) ? result.getMessageText()
                    : "验证码发送失败，请稍后重试", false, 1, null);
            activity.updateSendCodeButton();
        }
        return Unit.INSTANCE;
    }

    public static final void onStayClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    public static final void onBackToWeChatClick(PhoneLoginActivity activity, Dialog dialog, View view) {
        dialog.dismiss();
        activity.finish();
    }

    public static Unit onLoadingChanged(PhoneLoginActivity activity, Boolean loading) {
        activity.showLoading(loading);
        return Unit.INSTANCE;
    }

    public static final void onCancelPhoneHintClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * A non-blank auth code triggers wxBind with the response's id. A null or blank code shows the
     * failure toast and binds nothing.
     */
    public static void onWeChatAuthCode(PhoneLoginActivity activity, UserLoginResBean response, String code) {
        if (code != null && !StringsKt.isBlank(code)) {
            activity.getViewMode().wxBind(response.getId(), code, new PhoneLoginActivity$WeChatBindCallback(activity));
            return;
        }
        KotlinUtilKt.showToastMessage("微信验证失败，请稍后重试", false, 1, null);
    }

    /**
     * Closes the dialog and resets the screen to code login, putting the masked number from the
     * message into the hint.
     */
    public static final void onInputPhoneClick(PhoneLoginActivity activity, String maskedPhone, String message, Dialog dialog, View view) {
        dialog.dismiss();
        activity.resetToPhoneLogin(maskedPhone, message);
    }

    /**
     * Factory handed to ViewModelLazy. Each creation builds a new LoginRegisterViewModule with no
     * arguments.
     */
    public static ViewModelProvider.Factory createViewModelFactory() {
        return BaseFactoryKt.viewModelFactory(() -> viewMode_delegate$lambda$0$0());
    }

    public static final void onWarningDismissed() {}

    public static void showCodeKeyboard(PhoneLoginActivity activity) {
        Object systemService = activity.getSystemService("input_method");
        InputMethodManager manager = systemService instanceof InputMethodManager ? (InputMethodManager) systemService : null;
        if (manager != null) {
            manager.showSoftInput(activity.getBinding().etCode, 1);
        }
    }

    /**
     * Wrapped by ensureProtocolAgreed, so it runs only once consent is given. It reaches
     * submitLogin through invokeCallback.
     */
    public static final Unit submitLoginAction(PhoneLoginActivity activity) {
        activity.invokeCallback(() -> doSubmitLogin(activity));
        return Unit.INSTANCE;
    }

    public static final void doSubmitLogin(PhoneLoginActivity activity) {
        activity.submitLogin();
    }

    private static final Unit setupProtocolPopWindow(WindowManager.LayoutParams params) {
        params.gravity = 17;
        params.width = -2;
        params.height = -2;
        return Unit.INSTANCE;
    }

    /**
     * Handles server messages that block login. A blank message is ignored, and so is any message
     * that arrives while the activity is finishing or destroyed. A message mentioning WeChat
     * offers to stay or go back. A message containing none of the phone-number, registered or
     * please-use phrases gets a plain warning. Anything else has a masked number extracted and
     * offered for re-entry.
     */
    public static Unit onLoginBizBlockMsg(PhoneLoginActivity activity, String message) {
        if (!StringsKt.isBlank(message) && !activity.isFinishing() && !activity.isDestroyed()) {
            String phoneHint = null;
            if (StringsKt.contains(message, "微信", false)) {
                Dialog dialog = AlterDialogUtil.commonDialogKind_2(activity, message, "留在当前页", "返回微信登录",
                        (dialog1, view) -> onStayClick(dialog1, view),
                        (dialog1, view) -> onBackToWeChatClick(activity, dialog1, view));
                // Outside taps do not dismiss this dialog; the user has to press one of its
                // buttons.
                if (dialog != null) {
                    dialog.setCanceledOnTouchOutside(false);
                }
            } else if (!StringsKt.contains(message, "手机号", false)
                    && !StringsKt.contains(message, "已注册", false)
                    && !StringsKt.contains(message, "请使用", false)) {
                AlterDialogUtil.netWarningDialog(activity, message, "我知道了", () -> onWarningDismissed());
            } else {
                // Masked phone number such as 138****1234
                MatchResult matchResult = (new Regex("1\\d{2}\\*{4}\\d{4}")).find(message, 0);
                if (matchResult != null) {
                    phoneHint = matchResult.getValue();
                }
                // When nothing matches, the value is an empty string. resetToPhoneLogin then shows
                // the full message as the hint.
                String maskedPhone = phoneHint == null ? "" : phoneHint;
                Dialog dialog = AlterDialogUtil.commonDialogKind_2(activity, message, "取消", "输入该手机号",
                        (dialog1, view) -> onCancelPhoneHintClick(dialog1, view),
                        (dialog1, view) -> onInputPhoneClick(activity, maskedPhone, message, dialog1, view));
                if (dialog != null) {
                    dialog.setCanceledOnTouchOutside(false);
                }
            }
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }

    /**
     * Wires the consent popup. It can be cancelled by the back key or an outside tap, and any
     * cancel drops pendingAction, so a cancelled consent never submits. The carrier agreement link
     * is hidden. Agree and disagree both dismiss the popup.
     */
    public static final Unit bindProtocolPop(PhoneLoginActivity activity, DialogProtocolReminderBinding binding,
            DialogFragment fragment) {
        Dialog dialog = fragment.getDialog();
        if (dialog != null) {
            dialog.setCancelable(true);
        }
        Dialog dialog1 = fragment.getDialog();
        if (dialog1 != null) {
            dialog1.setCanceledOnTouchOutside(true);
        }
        Dialog dialog2 = fragment.getDialog();
        if (dialog2 != null) {
            dialog2.setOnCancelListener(dialogInterface -> onProtocolPopCancel(activity, dialogInterface));
        }
        binding.tvUserAgreement.setOnClickListener(view -> onProtocolServiceClick(view));
        binding.tvPrivacyPolicy.setOnClickListener(view -> onProtocolPrivacyClick(view));
        binding.tvCarrierAgreement.setVisibility(View.GONE);
        binding.btnAgree.setOnClickListener(view -> onProtocolAgreeClick(activity, fragment, view));
        binding.btnCancel.setOnClickListener(view -> onProtocolDisagreeClick(activity, fragment, view));
        return Unit.INSTANCE;
    }

    /**
     * Dismisses the dialog first, then toggles the mode.
     */
    public static void onSwitchDialogConfirm(Dialog dialog, PhoneLoginActivity activity, View view) {
        dialog.dismiss();
        activity.toggleLoginMode();
    }

    public static final void onProtocolPopCancel(PhoneLoginActivity activity, DialogInterface dialogInterface) {
        activity.pendingAction = null;
    }

    /**
     * Shows a non-blank delivery failure as a toast; a blank one is dropped silently.
     */
    public static Unit onSmsDeliveryFailure(String message) {
        if (!StringsKt.isBlank(message)) {
            KotlinUtilKt.showToastWithFlag(message, false, 1, null);
        }
        return Unit.INSTANCE;
    }

    private static final void onProtocolServiceClick(View view) {
        Navigator.openWebPageFull(Navigator.INSTANCE, ServerUrls.baseUrl + "/yhxy.html", true, null, 4, null);
    }

    private static final void onProtocolPrivacyClick(View view) {
        Navigator.openWebPageFull(Navigator.INSTANCE, ServerUrls.baseUrl + "/yszc.html", true, null, 4, null);
    }

    /**
     * LiveData.setValue is only allowed on the main thread, so any other thread uses postValue,
     * which applies the value later. The pending action is read and cleared before it runs. It
     * therefore runs once, and any new action stored while it runs is kept.
     */
    public static final void onProtocolAgreeClick(PhoneLoginActivity activity, DialogFragment fragment, View view) {
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            activity.protocolState.getAgreedLiveData().setValue(Boolean.TRUE);
        } else {
            activity.protocolState.getAgreedLiveData().postValue(Boolean.TRUE);
        }
        ProtocolAgreeHelper.onAgreed(activity);
        fragment.dismiss();
        Function0<Unit> action = activity.pendingAction;
        activity.pendingAction = null;
        if (action != null) {
            action.invoke();
        }
    }

    /**
     * Declining discards the waiting action, so nothing is submitted.
     */
    public static final void onProtocolDisagreeClick(PhoneLoginActivity activity, DialogFragment fragment, View view) {
        activity.pendingAction = null;
        fragment.dismiss();
    }

    public static void onPrivacyLinkClick(View view) {
        Navigator.openWebPageFull(Navigator.INSTANCE, ServerUrls.baseUrl + "/yszc.html", true, null, 4, null);
    }

    /**
     * Keeps the current account by finishing login with the same response, without the WeChat
     * check.
     */
    public static void onKeepAccountClick(PhoneLoginActivity activity, UserLoginResBean response, Dialog dialog, View view) {
        dialog.dismiss();
        activity.completeLogin(response);
    }

    public static void onRegisterClick(View view) {
        if (ClickGuard.isDuplicateClick()) return;
        RouteNavigator.navigate("/login/UserRegisterActivity");
    }

    public static void onClearPhoneClick(PhoneLoginActivity activity, View view) {
        activity.getBinding().etPhone.setText("");
        activity.getBinding().etPhone.requestFocus();
    }

    /**
     * Builds the consent popup from dialog_protocol_reminder. Window setup comes from
     * setupProtocolPopWindow and view wiring from bindProtocolPop.
     */
    public static BasePop createProtocolPop(PhoneLoginActivity activity) {
        return new BasePop<DialogProtocolReminderBinding>(R.layout.dialog_protocol_reminder, false,
                params -> setupProtocolPopWindow(params),
                (binding, fragment) -> bindProtocolPop(activity, binding, fragment));
    }

    /**
     * Returns true only when the recovery hint type is 2, after showing a dialog to keep the
     * account or verify WeChat. The caller then skips completeLogin. Either button later finishes
     * login: directly, or after a WeChat bind.
     */
    private final boolean showWeChatRecoveryHint(UserLoginResBean response) {
        if (response.getAccountRecoveryHintType() != 2) return false;

        AlterDialogUtil.commonDialogKind_2(this, "检测到本设备可能使用过微信登录的账号，验证微信后可继续使用原账号",
                "继续当前账号", "去验证微信",
                (dialog, view) -> onKeepAccountClick(this, response, dialog, view),
                (dialog, view) -> onVerifyWeChatClick(this, response, dialog, view))
                .setCanceledOnTouchOutside(false);
        return true;
    }

    /**
     * Login path: the duplicate-click guard, then the consent check, then submitLoginAction, which
     * ends in submitLogin.
     */
    public static void onSubmitLoginClick(PhoneLoginActivity activity, View view) {
        if (ClickGuard.isDuplicateClick()) return;
        activity.ensureProtocolAgreed(() -> submitLoginAction(activity));
    }

    private static final ViewModel viewMode_delegate$lambda$0$0() {
        return new LoginRegisterViewModule();
    }

    /**
     * Starts WeChat authorization. The returned code is handed to onWeChatAuthCode together with
     * this response.
     */
    private final void startWeChatAuth(UserLoginResBean response) {
        WxLoginUtils.startBindLogin(this, code -> onWeChatAuthCode(this, response, code));
    }

    public static void onServiceLinkClick(View view) {
        Navigator.openWebPageFull(Navigator.INSTANCE, ServerUrls.baseUrl + "/yhxy.html", true, null, 4, null);
    }

    public static void showHintToast(PhoneLoginActivity activity, String message) {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            try {
                Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
            } catch (Throwable e) {
                // A failing toast is ignored.
            }
        }
    }

    /**
     * Flips between VER_CODE and PWD. PWD makes the code field take masked numeric input, and
     * VER_CODE makes it plain numeric. The labels change to offer the opposite mode.
     */
    public final void toggleLoginMode() {
        LoginConstant.LoginEnumType current = this.loginType;
        switch (current) {
            case VER_CODE: {
                getBinding().etCode.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                LoginConstant.LoginEnumType type = LoginConstant.LoginEnumType.PWD;
                updateLoginTypeStyle(type);
                this.loginType = type;
                getBinding().tvSwitchLoginType.setText("验证码登录");
                getBinding().tvCodeLabel.setText("登录密码");
                break;
            }
            case PWD: {
                Analytics.trackEvent(Analytics.INSTANCE, "click_password", null, 2, null);
                getBinding().etCode.setInputType(InputType.TYPE_CLASS_NUMBER);
                LoginConstant.LoginEnumType type = LoginConstant.LoginEnumType.VER_CODE;
                updateLoginTypeStyle(type);
                this.loginType = type;
                getBinding().tvSwitchLoginType.setText("密码登录");
                getBinding().tvCodeLabel.setText("短信验证码");
                break;
            }
            default:
                break;
        }
        // updateLoginTypeStyle runs before loginType is assigned. When switching to VER_CODE, its
        // own updateSendCodeButton call still sees PWD and returns early, so this call repaints
        // the button with the new mode.
        updateSendCodeButton();
        updateLoginButtonState();
    }

    /**
     * An improveInformation of 0 opens profile completion and returns without recording success or
     * entering home. Any other value records analytics, reports the success and enters home with
     * the task cleared.
     */
    public final void completeLogin(UserLoginResBean response) {
        MaleRegisterGiftManager.markPendingIfNeeded(response);
        if (response.getImproveInformation() == 0) {
            Navigator.INSTANCE.openCompleteInfo(response);
            return;
        }

        Analytics.trackEvent(Analytics.INSTANCE, "successful_login", null, 2, null);
        ErrorReporter3.reportLoginSuccess(response);
        Navigator.INSTANCE.enterHomeClearTask();
    }

    /**
     * Runs the action at once when agreement is TRUE. When agreement is null or FALSE, the action
     * is stored as pendingAction and the consent popup is shown; its agree button runs the action
     * later.
     */
    public final void ensureProtocolAgreed(Function0<Unit> action) {
        if (Intrinsics.areEqual(protocolState.getAgreedLiveData().getValue(), Boolean.TRUE)) {
            action.invoke();
            return;
        }
        pendingAction = action;
        BasePop<DialogProtocolReminderBinding> protocolPop = getProtocolPop();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        protocolPop.show(supportFragmentManager);
    }

    /**
     * The keyboard request is posted, so it runs after the focus request.
     */
    public final void focusCodeInput() {
        getBinding().etCode.requestFocus();
        getBinding().etCode.post(() -> showCodeKeyboard(this));
    }

    /**
     * Rounds up to whole seconds with a minimum of 1. For example, 59001 ms gives (59001+999)/1000
     * = 60, so the label reads 60S, and 0 ms is coerced to 1.
     */
    public final String formatResendText(long remaining) {
        return RangesKt.coerceAtLeast((remaining + 999L) / 1000L, 1L) + "S后重新获取";
    }

    public final LoginConstant.LoginEnumType getLoginType() {
        return loginType;
    }

    /**
     * Example: a last send at 100000, an interval of 60000 and a current time of 130000 leave
     * 30000 ms. A time of 170000 gives a negative value, which is clamped to 0.
     */
    public final long getRemainingCooldownMs() {
        long lastSend = this.lastSendTimeMs;
        if (lastSend <= 0L) return 0L;
        long remaining = lastSend + resendIntervalMs - System.currentTimeMillis();
        return remaining > 0L ? remaining : 0L;
    }

    public final LoginRegisterViewModule getViewMode() {
        return (LoginRegisterViewModule) viewMode$delegate.getValue();
    }

    public final void invokeCallback(CommonDefCallback callback) {
        callback.onCommonRes();
    }

    /**
     * A WeChat recovery prompt takes priority; otherwise login finishes at once.
     */
    public final void handleLoginResponse(UserLoginResBean response) {
        if (showWeChatRecoveryHint(response)) {
            return;
        }
        completeLogin(response);
    }

    // Hides the keyboard when touching outside the focused input.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, and only when an EditText holds focus. Its bounds are built
        // from its screen location plus its width and height.
        if (ev != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
            View currentFocus = getCurrentFocus();
            if (currentFocus instanceof EditText) {
                int[] location = new int[2];
                View currentEditText = currentFocus;
                currentEditText.getLocationOnScreen(location);
                int left = location[0];
                int top = location[1];
                int right = currentEditText.getWidth() + left;
                int bottom = currentEditText.getHeight() + top;
                // getLocationOnScreen and getRawX/getRawY both use screen coordinates, so the
                // comparison is consistent. A touch exactly on the edge counts as inside.
                if (ev.getRawX() < left || ev.getRawX() > right || ev.getRawY() < top || ev.getRawY() > bottom) {
                    currentEditText.clearFocus();
                    Object systemService = getSystemService("input_method");
                    ((InputMethodManager) systemService).hideSoftInputFromWindow(currentEditText.getWindowToken(), 0);
                }
            }
        }
        // The event is always passed on, so the tap still reaches the view beneath it.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Repaints the tabs, hint and send button for the given type. It does not change loginType;
     * callers assign that themselves.
     */
    public final void updateLoginTypeStyle(LoginConstant.LoginEnumType type) {
        switch (type) {
            case VER_CODE:
                getBinding().tvSendCode.setVisibility(View.VISIBLE);
                getBinding().etCode.setHint("请输入验证码");
                getBinding().tvCodeTab.setTextColor(ContextCompat.getColor(this, R.color.color_FF4A8F));
                getBinding().tvPwdTab.setBackgroundColor(ContextCompat.getColor(this, R.color.color_transparent));
                getBinding().tvPwdTab.setTextColor(ContextCompat.getColor(this, R.color.color_282828));
                updateSendCodeButton();
                return;
            case PWD:
                getBinding().tvSendCode.setVisibility(View.GONE);
                getBinding().etCode.setHint("请输入密码");
                getBinding().tvCodeTab.setBackgroundColor(ContextCompat.getColor(this, R.color.color_transparent));
                getBinding().tvCodeTab.setTextColor(ContextCompat.getColor(this, R.color.color_282828));
                getBinding().tvPwdTab.setTextColor(ContextCompat.getColor(this, R.color.color_FF4A8F));
                return;
            default:
                return;
        }
    }

    @Override
    public int initContentView() {
        return R.layout.act_phone_code_login;
    }

    @Override
    public void initData() {
        // Every observer is tied to this activity's lifecycle. loading drives the progress UI,
        // userLoginRes the post-login flow and smsSendResult the cooldown. The two single events
        // show one-off delivery failures and block messages.
        LiveData loading = getViewMode().getLoading();
        Function1 loadingObserver = (Function1<Boolean, Unit>) value -> onLoadingChanged(this, value);
        loading.observe(this, new PhoneLoginActivity$FunctionObserver(loadingObserver));
        LiveData userLoginRes = getViewMode().getUserLoginRes();
        Function1 loginResObserver = (Function1<UserLoginResBean, Unit>) value -> onUserLoginRes(this, value);
        userLoginRes.observe(this, new PhoneLoginActivity$FunctionObserver(loginResObserver));
        LiveData smsSendResult = getViewMode().getSmsSendResult();
        Function1 smsSendObserver = (Function1<LoginRegisterViewModule.SmsSendResult, Unit>) value -> onSmsSendResult(this, value);
        smsSendResult.observe(this, new PhoneLoginActivity$FunctionObserver(smsSendObserver));
        SingleLiveEvent smsDeliveryFailure = getViewMode().getSmsDeliveryFailure();
        Function1 deliveryFailureObserver = (Function1<String, Unit>) PhoneLoginActivity::onSmsDeliveryFailure;
        smsDeliveryFailure.observe(this, new PhoneLoginActivity$FunctionObserver(deliveryFailureObserver));
        SingleLiveEvent loginBizBlockMsg = getViewMode().getLoginBizBlockMsg();
        Function1 blockMsgObserver = (Function1<String, Unit>) value -> onLoginBizBlockMsg(this, value);
        loginBizBlockMsg.observe(this, new PhoneLoginActivity$FunctionObserver(blockMsgObserver));
    }

    @Override
    public void initView() {
        // protocolAgreed and fallbackHint come from the launching intent. The hint is trimmed and
        // null becomes empty, so a hint made only of spaces is treated as absent.
        boolean protocolAgreed = getIntent().getBooleanExtra("protocolAgreed", false);
        String trimmedHint = getIntent().getStringExtra("fallbackHint");
        if (trimmedHint != null) {
            trimmedHint = StringsKt.trim(trimmedHint).toString();
        }
        String fallbackHint = trimmedHint != null ? trimmedHint : "";
        protocolState.init(this, protocolAgreed);
        if (fallbackHint.length() > 0) {
            getBinding().tvHint.setText(fallbackHint);
            String hint = fallbackHint;
            // The toast repeats the hint after 220 ms, and showHintToast checks that the activity
            // is still alive at that moment.
            getBinding().getRoot().postDelayed(() -> showHintToast(this, hint), 220L);
        }
        // The protocol links are looked up by id and wired only when they are found.
        TextView tvService = getBinding().layoutProtocol.findViewById(R.id.tvService);
        if (tvService != null) {
            tvService.setOnClickListener(PhoneLoginActivity::onServiceLinkClick);
        }
        TextView tvPrivacy = getBinding().layoutProtocol.findViewById(R.id.tvPrivacy);
        if (tvPrivacy != null) {
            tvPrivacy.setOnClickListener(PhoneLoginActivity::onPrivacyLinkClick);
        }
        PhoneFormatHelper.INSTANCE.addPhoneFormatter(getBinding().etPhone);
        getBinding().ivBack.setOnClickListener(view -> onBackClick(this, view));
        getBinding().ivClearPhone.setOnClickListener(view -> onClearPhoneClick(this, view));
        getBinding().tvRegister.setOnClickListener(PhoneLoginActivity::onRegisterClick);
        getBinding().btnLogin.setOnClickListener(view -> onSubmitLoginClick(this, view));
        getBinding().tvSendCode.setOnClickListener(view -> onSendCodeClick(this, view));
        getBinding().tvSwitchLoginType.setOnClickListener(view -> onSwitchLoginTypeClick(this, view));
        // One watcher serves both fields. Each edit shows the clear icon only while the phone
        // field is non-empty, and it recomputes both buttons.
        final TextWatcher loginFormWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                boolean z;
                Editable phoneText = getBinding().etPhone.getText();
                if (phoneText != null && phoneText.length() != 0) {
                    z = false;
                } else {
                    z = true;
                }
                if (z) {
                    getBinding().ivClearPhone.setVisibility(View.GONE);
                } else {
                    getBinding().ivClearPhone.setVisibility(View.VISIBLE);
                }
                PhoneLoginActivity.access$updateSendCodeButton(PhoneLoginActivity.this);
                PhoneLoginActivity.access$updateLoginButtonState(PhoneLoginActivity.this);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };
        getBinding().etPhone.addTextChangedListener(loginFormWatcher);
        getBinding().etCode.addTextChangedListener(loginFormWatcher);
        // Reads the persisted send time, so a cooldown started on an earlier visit keeps the send
        // button locked.
        restoreCountdown();
        updateLoginButtonState();
        Editable phoneTextAfterInit = getBinding().etPhone.getText();
        // The focus and keyboard are requested only when the phone field is still empty after
        // setup.
        if (phoneTextAfterInit != null && phoneTextAfterInit.length() != 0) {
            return;
        }
        getBinding().etPhone.postDelayed(() -> focusPhoneAndKeyboard(this), 150L);
    }

    /**
     * Enables login only when the trimmed phone number is valid and the trimmed code or password
     * is long enough for the current mode.
     */
    public final void updateLoginButtonState() {
        Editable phoneText = getBinding().etPhone.getText();
        String phoneString;
        String phone;
        if (phoneText != null && (phoneString = phoneText.toString()) != null) {
            phone = StringsKt.trim(phoneString).toString();
        } else {
            phone = null;
        }
        boolean phoneReady = AppInfo.isValidPhone(phone == null ? "" : phone);
        Editable codeText = getBinding().etCode.getText();
        String codeString;
        String trimmed;
        int codeLength;
        if (codeText != null && (codeString = codeText.toString()) != null
                && (trimmed = StringsKt.trim(codeString).toString()) != null) {
            codeLength = trimmed.length();
        } else {
            codeLength = 0;
        }
        // The minimum is 4 characters for VER_CODE and 6 otherwise. For example, a 5-character
        // password leaves the button disabled.
        int minLength = loginType == LoginConstant.LoginEnumType.VER_CODE ? 4 : 6;
        getBinding().btnLogin.setEnabled(phoneReady && codeLength >= minLength);
    }

    /**
     * Manages the send button only in VER_CODE mode. While a send is in flight or a cooldown
     * remains, the button is disabled and grey. Otherwise it is enabled and highlighted exactly
     * when the phone number is valid.
     */
    public final void updateSendCodeButton() {
        if (loginType != LoginConstant.LoginEnumType.VER_CODE) return;
        if (!sendingCode && getRemainingCooldownMs() <= 0L) {
            Editable phone = getBinding().etPhone.getText();
            String phoneString;
            if (phone == null || (phoneString = phone.toString()) == null) {
                phoneString = "";
            }
            boolean phoneReady = AppInfo.isValidPhone(phoneString);
            getBinding().tvSendCode.setEnabled(phoneReady);
            getBinding().tvSendCode.setTextColor(ContextCompat.getColor(this, phoneReady ? R.color.color_FF4A8F : R.color.color_9C9C9C));
            getBinding().tvSendCode.setBackgroundResource(phoneReady ? R.drawable.login_sms_pill_enabled_bg : R.drawable.login_sms_pill_disabled_bg);
            return;
        }
        getBinding().tvSendCode.setEnabled(false);
        getBinding().tvSendCode.setTextColor(ContextCompat.getColor(this, R.color.color_9C9C9C));
        getBinding().tvSendCode.setBackgroundResource(R.drawable.login_sms_pill_disabled_bg);
    }

    /**
     * Clears all cooldown state, both in memory and persisted, and empties both inputs. With a
     * masked number, the hint asks for that registered number; with an empty one, fallbackHint is
     * shown as it is.
     */
    public final void resetToPhoneLogin(String maskedPhone, String fallbackHint) {
        CountDownTimer timer = this.countDownTimer;
        if (timer != null) {
            timer.cancel();
        }
        countDownTimer = null;
        sendingCode = false;
        lastSendTimeMs = 0L;
        KeyValueStore2.putLong(lastSendKey, 0L);
        getBinding().tvSendCode.setText("获取验证码");
        getBinding().etCode.setText("");
        getBinding().etPhone.setText("");
        String msg = maskedPhone.length() > 0 ? "请使用已注册手机号 " + maskedPhone + " 获取验证码登录" : fallbackHint;
        getBinding().tvHint.setText(msg);
        updateSendCodeButton();
        updateLoginButtonState();
        getBinding().etPhone.requestFocus();
        getBinding().etPhone.post(() -> showPhoneKeyboard(this));
    }

    /**
     * Cancels the countdown so it stops ticking once the activity is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        CountDownTimer timer = this.countDownTimer;
        if (timer != null) {
            timer.cancel();
        }
        countDownTimer = null;
    }

    /**
     * Example: a saved time of 100000 and a current time of 130000 resume a 30000 ms countdown. At
     * 170000 nothing remains, so the stored value is reset to 0.
     */
    public final void restoreCountdown() {
        Long saved = KeyValueStore2.getLong(lastSendKey);
        lastSendTimeMs = saved != null ? saved.longValue() : 0L;
        long remaining = getRemainingCooldownMs();
        if (remaining > 0L) {
            startCountdown(remaining);
        } else if (lastSendTimeMs > 0L) {
            KeyValueStore2.putLong(lastSendKey, 0L);
            lastSendTimeMs = 0L;
        }
        updateSendCodeButton();
    }

    /**
     * Switches at once when no countdown has started. Otherwise a confirmation dialog names the
     * target mode, and only its confirm button calls toggleLoginMode.
     */
    public final void confirmToggleLoginMode() {
        if (!countdownActive) {
            toggleLoginMode();
            return;
        }
        LoginConstant.LoginEnumType current = this.loginType;
        String message;
        switch (current) {
            case VER_CODE:
                message = "确定切换登录方式为 密码登录？";
                break;
            case PWD:
                message = "确定切换登录方式为 验证码登录？";
                break;
            default:
                message = "";
                break;
        }
        Dialog dialog = AlterDialogUtil.commonDialogKind_2(this, message);
        ((TextView) dialog.findViewById(R.id.common_cancel_tv)).setOnClickListener(view -> onSwitchDialogCancel(dialog, view));
        ((TextView) dialog.findViewById(R.id.common_confirm_tv)).setOnClickListener(view -> onSwitchDialogConfirm(dialog, this, view));
    }

    /**
     * Checks run in order: phone validity, then cooldown, then an in-flight request. A remaining
     * cooldown restarts the display with what is left. Only when every check passes is sendingCode
     * set and the button greyed before loginSendMsg, so repeated taps are refused until
     * onSmsSendResult arrives.
     */
    public final void submitSendCode() {
        String phone = StringsKt.trim(getBinding().etPhone.getText().toString()).toString();
        if (!AppInfo.isValidPhone(phone)) {
            KotlinUtilKt.showToastMessage("请输入正确的11位手机号", false, 1, null);
            return;
        }
        long remaining = getRemainingCooldownMs();
        if (remaining > 0L) {
            KotlinUtilKt.showToastMessage("短信请求过于频繁,请稍后重试", false, 1, null);
            startCountdown(remaining);
            return;
        }
        if (sendingCode) {
            KotlinUtilKt.showToastMessage("验证码发送中，请稍候", false, 1, null);
            return;
        }
        sendingCode = true;
        getBinding().tvSendCode.setEnabled(false);
        getBinding().tvSendCode.setTextColor(ContextCompat.getColor(this, R.color.color_9C9C9C));
        getBinding().tvSendCode.setBackgroundResource(R.drawable.login_sms_pill_disabled_bg);
        getViewMode().loginSendMsg(phone);
    }

    public final void setLoginType(LoginConstant.LoginEnumType type) {
        loginType = type;
    }

    /**
     * Offsets the toast vertically by the status bar height plus 12 dp.
     */
    public final void showToast(String message) {
        ToastUtils.make().setGravity(49, 0, KotlinUtilKt.getStatusBarHeight() + DensityUtils.dpToPx(12.0f)).show(message);
    }

    /**
     * Does nothing for a non-positive remaining time. Any running timer is cancelled before it is
     * replaced, so only one timer drives tvSendCode. The disabled look and the starting text are
     * set before start(); for example, 60000 ms shows 60S.
     */
    public final void startCountdown(long remaining) {
        if (remaining > 0L) {
            countdownActive = true;
            CountDownTimer timer = this.countDownTimer;
            if (timer != null) {
                timer.cancel();
            }
            (this.countDownTimer = new SmsCountDownTimer(remaining, 1000L))
                    .bindTextViews(getBinding().tvSendCode,
                    ContextCompat.getDrawable(this, R.drawable.login_sms_pill_disabled_bg),
                    ContextCompat.getDrawable(this, R.drawable.login_sms_pill_enabled_bg),
                    ContextCompat.getColor(this, R.color.color_9C9C9C),
                    ContextCompat.getColor(this, R.color.color_FF4A8F));
            getBinding().tvSendCode.setEnabled(false);
            getBinding().tvSendCode.setText(formatResendText(remaining));
            getBinding().tvSendCode.setTextColor(ContextCompat.getColor(this, R.color.color_9C9C9C));
            getBinding().tvSendCode.setBackgroundResource(R.drawable.login_sms_pill_disabled_bg);
            CountDownTimer newTimer = this.countDownTimer;
            if (newTimer != null) {
                newTimer.start();
            }
        }
    }

    /**
     * Rejects an invalid phone number, or a code that is empty after trimming. It then passes the
     * mode, the trimmed phone number and the code text to phoneLogin.
     */
    public final void submitLogin() {
        String phone = StringsKt.trim(getBinding().etPhone.getText().toString()).toString();
        String code = getBinding().etCode.getText().toString();
        if (!AppInfo.isValidPhone(phone)) {
            KotlinUtilKt.showToastMessage("请输入正确的11位手机号", false, 1, null);
            return;
        }
        if (StringsKt.trim(code).toString().length() == 0) {
            KotlinUtilKt.showToastMessage("请输入短信验证码", false, 1, null);
            return;
        }
        getViewMode().phoneLogin(loginType, phone, code);
    }
}
