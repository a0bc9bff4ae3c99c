/*
 * Drives phone registration: initView wires the gender radio group, phone formatting, password
 * masking and the click handlers, while initData subscribes to the LiveData of a
 * LoginRegisterViewModule obtained lazily through viewModelDelegate. A send-code tap validates the
 * phone and asks the view model for an SMS, and onSmsResult then either starts the shared
 * countdown or re-enables sending. A register tap validates the fields and calls phoneRegister
 * with the chosen gender, and onRegisterSuccess stores the result and navigates on. The fields
 * codeSending, passwordVisible, gender and countDownTimer carry state between these callbacks.
 */
package com.torletor.module_login.view.register;

import android.app.Dialog;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonbase.baseview.BaseFactoryKt;
import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torletor.lib_common.commonui.utils.CommonDefCallback;
import com.torletor.lib_common.commonui.utils.MaleRegisterGiftManager;
import com.torletor.lib_common.commonui.utils.TeenagerDialogRegisterOnceManager;
import com.torletor.lib_common.commonui.widget.commdialog.AlterDialogUtil;
import com.torletor.lib_http.bean.UserLoginResBean;
import com.torletor.module_login.R;
import com.torletor.module_login.databinding.ActUserRegisterBinding;
import com.torletor.module_login.viewmodule.LoginRegisterViewModule;

import unnamed.AppInfo;
import unnamed.ButtonUtil;
import unnamed.ClickGuard;
import unnamed.DensityUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import unnamed.ErrorReporter3;
import unnamed.Navigator;
import unnamed.PhoneFormatHelper;
import kotlin.jvm.internal.Reflection;
import unnamed.SmsCountDownTimer;
import kotlin.text.StringsKt;
import unnamed.TextInputHelper;
import kotlin.Unit;

public final class UserRegisterActivity extends BaseBindingActivity<ActUserRegisterBinding> {
    /**
     * Set true when an SMS request is issued and cleared only in onSmsResult; while it is true,
     * requestSmsCode refuses a second request.
     */
    public boolean codeSending;
    /**
     * Created on the first successful send and reused afterwards; cancelled and cleared in
     * onDestroy.
     */
    public SmsCountDownTimer countDownTimer;
    /**
     * Tracks the masking state shared by etLoginPw and etLoginPwAgain; only togglePasswordVisibility flips it.
     */
    public boolean passwordVisible;

    /**
     * Resolves the view model from this activity's ViewModelStore on the first getValue and
     * returns the same instance afterwards; the factory builds a plain LoginRegisterViewModule,
     * and the extras provider gets a null producer, so it always falls back to the activity's
     * default creation extras.
     */
    public final Lazy viewModelDelegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(LoginRegisterViewModule.class), new ViewModelStoreProvider(this), UserRegisterActivity::provideViewModelFactory, new CreationExtrasProvider(null, this));
    // 0 = female, 1 = male
    public int gender = 1;

    /**
     * The first call triggers creation through the lazy delegate; later calls return the cached
     * instance.
     */
    public final LoginRegisterViewModule getViewModel() {
        return (LoginRegisterViewModule) this.viewModelDelegate.getValue();
    }

    /**
     * Passed to ViewModelLazy as the factory producer; the factory it returns creates view models
     * through createRegisterViewModel.
     */
    public static ViewModelProvider.Factory provideViewModelFactory() {
        return BaseFactoryKt.viewModelFactory(() -> createRegisterViewModel());
    }

    private static final ViewModel createRegisterViewModel() {
        return new LoginRegisterViewModule();
    }

    @Override
    public int initContentView() {
        return R.layout.act_user_register;
    }

    @Override
    public void initData() {
        // Every observer uses this activity as its lifecycle owner, so values arrive only while it
        // is started and the observers are removed on destroy.
        getViewModel().getLoading().observe(this, new FunctionObserver(new Function1() {
            @Override
            public final Object invoke(Object obj) {
                return UserRegisterActivity.onLoadingChanged(UserRegisterActivity.this, (Boolean) obj);
            }
        }));
        // A register result drives storage and navigation in onRegisterSuccess.
        getViewModel().getUserRegisterRes().observe(this, new FunctionObserver(new Function1() {
            @Override
            public final Object invoke(Object obj) {
                return UserRegisterActivity.onRegisterSuccess((UserLoginResBean) obj);
            }
        }));
        getViewModel().getSmsSendResult().observe(this, new FunctionObserver(new Function1() {
            @Override
            public final Object invoke(Object obj) {
                return UserRegisterActivity.onSmsResult(UserRegisterActivity.this, (LoginRegisterViewModule.SmsSendResult) obj);
            }
        }));
        getViewModel().getSmsDeliveryFailure().observe(this, new FunctionObserver(new Function1() {
            @Override
            public final Object invoke(Object obj) {
                return UserRegisterActivity.onErrorMessage((String) obj);
            }
        }));
        // A business block message opens a dialog offering to go to login instead of registering.
        getViewModel().getLoginBizBlockMsg().observe(this, new FunctionObserver(new Function1() {
            @Override
            public final Object invoke(Object obj) {
                return UserRegisterActivity.showLoginPromptDialog(UserRegisterActivity.this, (String) obj);
            }
        }));
    }

    @Override
    public void initView() {
        getBinding().rgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup radioGroup, int i) {
                UserRegisterActivity.onGenderChanged(UserRegisterActivity.this, radioGroup, i);
            }
        });
        PhoneFormatHelper phoneFormatHelper = PhoneFormatHelper.INSTANCE;
        EditText etPhone = getBinding().etPhoneNum;
        phoneFormatHelper.addPhoneFormatter(etPhone);
        // tvRegister, whose click submits the registration, starts disabled; from here on its enabled state
        // is left to TextInputHelper together with the text of etLoginPwAgain.
        ButtonUtil.setViewEnabled(getBinding().tvRegister, false);
        TextInputHelper.bindTextViewNonEmpty(getBinding().etLoginPwAgain, getBinding().tvRegister);
        getBinding().etLoginPw.setTransformationMethod(PasswordTransformationMethod.getInstance());
        getBinding().etLoginPwAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
        getBinding().ivPswVisibility.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                UserRegisterActivity.togglePasswordVisibility(UserRegisterActivity.this, view);
            }
        });
        getBinding().tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                UserRegisterActivity.onBackClick(UserRegisterActivity.this, view);
            }
        });
        getBinding().tvHaveAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                UserRegisterActivity.onLoginLinkClick(view);
            }
        });
        getBinding().tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                UserRegisterActivity.onRegisterClick(UserRegisterActivity.this, view);
            }
        });
        getBinding().tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                UserRegisterActivity.onSendCodeClick(UserRegisterActivity.this, view);
            }
        });
    }

    public static void onGenderChanged(UserRegisterActivity userRegisterActivity, RadioGroup radioGroup, int checkedId) {
        // Only rbFemale maps to 0; any other checked id maps to 1, which matches the initial value
        // of gender.
        userRegisterActivity.gender = checkedId == R.id.rbFemale ? 0 : 1;
    }

    public static Unit onLoadingChanged(UserRegisterActivity userRegisterActivity, Boolean loading) {
        // Forwards the loading flag to the base class unchanged.
        userRegisterActivity.showLoading(loading);
        return Unit.INSTANCE;
    }

    /**
     * Switches etLoginPw and etLoginPwAgain together, so they always share one masking state, sets the icon on ivPswVisibility to
     * match, flips passwordVisible, and then moves the caret of both fields to the end of their
     * text so that editing continues after the last character.
     */
    public static void togglePasswordVisibility(UserRegisterActivity userRegisterActivity, View view) {
        if (userRegisterActivity.passwordVisible) {
            userRegisterActivity.getBinding().etLoginPw.setTransformationMethod(PasswordTransformationMethod.getInstance());
            userRegisterActivity.getBinding().etLoginPwAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
            userRegisterActivity.getBinding().ivPswVisibility.setImageResource(R.mipmap.icon_login_close);
            userRegisterActivity.passwordVisible = false;
        } else {
            userRegisterActivity.getBinding().etLoginPw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            userRegisterActivity.getBinding().etLoginPwAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            userRegisterActivity.getBinding().ivPswVisibility.setImageResource(R.mipmap.icon_login_open);
            userRegisterActivity.passwordVisible = true;
        }
        userRegisterActivity.getBinding().etLoginPw.setSelection(userRegisterActivity.getBinding().etLoginPw.getText().toString().length());
        userRegisterActivity.getBinding().etLoginPwAgain.setSelection(userRegisterActivity.getBinding().etLoginPwAgain.getText().toString().length());
    }

    public static void onBackClick(UserRegisterActivity userRegisterActivity, View view) {
        userRegisterActivity.finish();
    }

    public static void onLoginLinkClick(View it) {
        // A blocked click returns without navigating and leaves this activity open.
        if (ClickGuard.isBlocked()) {
            return;
        }
        Navigator.INSTANCE.openPhoneLogin();
    }

    /**
     * Invokes the callback at once, so onRegisterClick reaches submitRegister synchronously on the
     * same click.
     */
    private final void runCommonCallback(CommonDefCallback c) {
        c.onCommonRes();
    }

    public static void onRegisterClick(final UserRegisterActivity userRegisterActivity, View it) {
        if (ClickGuard.isBlocked()) {
            return;
        }
        userRegisterActivity.runCommonCallback(new CommonDefCallback() {
            @Override
            public final void onCommonRes() {
                UserRegisterActivity.runSubmitRegister(userRegisterActivity);
            }
        });
    }

    public static void onSendCodeClick(UserRegisterActivity userRegisterActivity, View it) {
        if (ClickGuard.isBlocked()) {
            return;
        }
        userRegisterActivity.requestSmsCode();
    }

    public static Unit onSmsResult(UserRegisterActivity userRegisterActivity, LoginRegisterViewModule.SmsSendResult it) {
        // Cleared before the outcome is checked, so a new request is allowed whether the send
        // succeeded or failed.
        userRegisterActivity.codeSending = false;
        if (it.isSuccess()) {
            // On success, tvGetCode stays disabled from requestSmsCode and is handed to the countdown.
            userRegisterActivity.startCountDown();
            userRegisterActivity.showToast("验证码已发送");
        } else {
            // A blank message from the result falls back to a fixed text, so a failure always
            // shows something; sending is then re-enabled for a retry.
            KotlinUtilKt.showToastMessage(!StringsKt.isBlank(it.getMessageText()) ? it.getMessageText() : "验证码发送失败，请稍后重试", false, 1, null);
            userRegisterActivity.setSendEnabled(true);
        }
        return Unit.INSTANCE;
    }

    public static Unit onErrorMessage(String message) {
        // Blank or whitespace-only messages show no toast.
        if (!StringsKt.isBlank(message)) {
            KotlinUtilKt.showToastMessage(message, false, 1, null);
        }
        return Unit.INSTANCE;
    }

    public static Unit showLoginPromptDialog(final UserRegisterActivity activity, String message) {
        // No dialog is built for a blank message, or once the activity is finishing or destroyed,
        // because a dialog needs a live window.
        if (!StringsKt.isBlank(message) && !activity.isFinishing() && !activity.isDestroyed()) {
            Dialog dialog = AlterDialogUtil.commonDialogKind_2(activity, message, "取消", "去登录",
                    (dialog1, view) -> onDialogCancel(dialog1, view),
                    (dialog1, view) -> onDialogGoLogin(activity, dialog1, view));
            if (dialog != null) {
                // Touching outside the dialog does not dismiss it.
                dialog.setCanceledOnTouchOutside(false);
            }
        }
        return Unit.INSTANCE;
    }

    private static final void onDialogCancel(Dialog dialog, View view) {
        dialog.dismiss();
    }

    public static final void onDialogGoLogin(UserRegisterActivity userRegisterActivity, Dialog dialog, View view) {
        dialog.dismiss();
        // Opens phone login and then finishes, so going back from login does not return to this
        // registration screen.
        Navigator.INSTANCE.openPhoneLogin();
        userRegisterActivity.finish();
    }

    public static Unit onRegisterSuccess(UserLoginResBean it) {
        // Login info and both pending-for-register markers are saved before the branch, so they
        // are written whichever way navigation goes.
        ErrorReporter3.saveLoginInfo(it);
        MaleRegisterGiftManager.markPendingForRegister(it);
        TeenagerDialogRegisterOnceManager.markPendingForRegister(it);
        // An improveInformation of 0 opens profile completion without calling saveUserInfo; any
        // other value, e.g. 1, saves user info and calls enterHomeClearTask. This activity is not
        // finished here in either branch.
        if (it.getImproveInformation() == 0) {
            Navigator.INSTANCE.openCompleteInfo(it);
        } else {
            ErrorReporter3.saveUser(it);
            Navigator.INSTANCE.enterHomeClearTask();
        }
        return Unit.INSTANCE;
    }

    private final void requestSmsCode() {
        // The same trimmed text from etPhoneNum is both validated and sent.
        String phone = StringsKt.trim(getBinding().etPhoneNum.getText().toString()).toString();
        if (!AppInfo.isPhoneNumber(phone)) {
            KotlinUtilKt.showWarningToast("手机号码格式不正确", false, 1, null);
            return;
        }
        // The phone is checked first, so an invalid number still gets the format warning while a
        // request is pending.
        if (this.codeSending) {
            KotlinUtilKt.showWarningToast("验证码发送中，请稍候", false, 1, null);
            return;
        }
        // The flag and the disabled state are set before the request, so repeated taps are refused
        // until onSmsResult resets them.
        this.codeSending = true;
        setSendEnabled(false);
        getViewModel().loginSendMsg(phone);
    }

    private final void startCountDown() {
        // Only the first call builds the timer with 60000L and 1000L and binds it to tvGetCode with the
        // same two colors setSendEnabled uses; later calls restart that same instance.
        if (this.countDownTimer == null) {
            SmsCountDownTimer smsCountDownTimer = new SmsCountDownTimer(60000L, 1000L);
            this.countDownTimer = smsCountDownTimer;
            smsCountDownTimer.bindTextViews(getBinding().tvGetCode, ContextCompat.getDrawable(this, R.color.transparent), ContextCompat.getDrawable(this, R.color.transparent), ContextCompat.getColor(this, R.color.color_9C9C9C), ContextCompat.getColor(this, R.color.color_FF4A8F));
        }
        SmsCountDownTimer smsCountDownTimer2 = this.countDownTimer;
        if (smsCountDownTimer2 != null) {
            smsCountDownTimer2.start();
        }
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled and the field cleared, so no further ticks are scheduled and any
        // later startCountDown would build a fresh timer.
        super.onDestroy();
        SmsCountDownTimer smsCountDownTimer = this.countDownTimer;
        if (smsCountDownTimer != null) {
            smsCountDownTimer.cancel();
        }
        this.countDownTimer = null;
    }

    private final void showToast(String message) {
        ToastUtils toastUtils = ToastUtils.make();
        // The status bar height plus 12dp converted to pixels is passed together with 49 and 0
        // before the message is shown.
        toastUtils.setGravity(49, 0, KotlinUtilKt.getStatusBarHeight() + DensityUtils.dpToPx(12.0F)).show(message);
    }

    /**
     * Sets the enabled state of tvGetCode and its text color together: FF4A8F when enabled, 9C9C9C when
     * disabled.
     */
    public final void setSendEnabled(boolean enabled) {
        getBinding().tvGetCode.setEnabled(enabled);
        getBinding().tvGetCode.setTextColor(ContextCompat.getColor(this, enabled ? R.color.color_FF4A8F : R.color.color_9C9C9C));
    }

    /**
     * A static bridge that lets the anonymous callback in onRegisterClick reach submitRegister.
     */
    public static final void runSubmitRegister(UserRegisterActivity userRegisterActivity) {
        userRegisterActivity.submitRegister();
    }

    public final void submitRegister() {
        // Only the phone is trimmed; the code and both passwords are read raw.
        String phone = StringsKt.trim(getBinding().etPhoneNum.getText().toString()).toString();
        String code = getBinding().etCodeNum.getText().toString();
        String pwd = getBinding().etLoginPw.getText().toString();
        String pwdRe = getBinding().etLoginPwAgain.getText().toString();
        if (!AppInfo.isPhoneNumber(phone)) {
            KotlinUtilKt.showWarningToast("手机号码格式不正确", false, 1, null);
            return;
        }
        // The code is trimmed only for the emptiness test: "  " is rejected, but " 1234 " passes
        // and is sent with its spaces.
        if (StringsKt.trim(code).toString().length() == 0) {
            KotlinUtilKt.showWarningToast("请输入验证码", false, 1, null);
        } else {
            // Passwords are compared exactly, so "abc" and "abc " differ, while two empty fields
            // are equal and pass this check.
            if (!Intrinsics.areEqual(pwd, pwdRe)) {
                KotlinUtilKt.showWarningToast("密码不一致，请重新输入", false, 1, null);
                return;
            }
            // Both password fields are forwarded along with gender, which is 0 for female and 1
            // otherwise.
            getViewModel().phoneRegister(phone, code, pwd, pwdRe, this.gender);
        }
    }
}
