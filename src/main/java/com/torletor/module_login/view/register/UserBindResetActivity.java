/*
 * Drives one screen that either binds a phone number to an existing login or resets the login
 * password, depending on an int extra read from the launching intent. The phone, code and password
 * fields share one text watcher that recomputes the enabled state of the send-code and submit
 * buttons. A send-code tap goes to BindResetViewModel, and its reply comes back through the
 * LiveData observers registered in initData. The smsSending and countingDown flags together keep
 * the send button disabled from the request until the 60-second countdown ends. A successful bind
 * or reset arrives as a UserLoginResBean and is routed to a caller result, the real-name flow,
 * profile completion or home.
 */
package com.torletor.module_login.view.register;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonbase.baseview.BaseFactoryKt;
import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torletor.lib_common.commonui.utils.MaleRegisterGiftManager;
import com.torletor.lib_http.bean.UserLoginResBean;
import com.torletor.module_login.R;
import com.torletor.module_login.constant.LoginConstant;
import com.torletor.module_login.databinding.ActUserBindResetBinding;
import com.torletor.module_login.viewmodule.BindResetViewModel;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import unnamed.AppInfo;
import unnamed.Navigator;
import unnamed.ClickGuard;
import unnamed.ErrorReporter3;
import unnamed.RouteNavigator;
import unnamed.SmsCountDownTimer;
import unnamed.PhoneFormatHelper;
import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;

public final class UserBindResetActivity extends BaseBindingActivity<ActUserBindResetBinding> {

    public static final String RESULT_MODE_KEY = "resultMode";
    public static final String BIND_RESULT_KEY = "bindResult";
    private static final String KEY_BIND_RESET_TYPE = "bindResetType";
    private static final String KEY_USER_INFO = "userInfoBean";
    private static final String KEY_AFTER_BIND_TO_REAL_NAME = "afterBindToRealName";
    /**
     * A bind-reset type equal to this value selects bind mode; any other value, including the
     * default 0 when the extra is absent, selects password reset.
     */
    private static final int BINDING_STEP = 1;
    public static final Companion Companion = new Companion(null);

    /**
     * The ViewModel is scoped to this activity's ViewModelStore and built by
     * createViewModelFactory. CreationExtrasProvider receives a null producer, so it always falls
     * back to the activity's default creation extras.
     */
    public final Lazy viewModelDelegate =
            new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(BindResetViewModel.class),
                    new ViewModelStoreProvider(this),
                    UserBindResetActivity::createViewModelFactory,
                    new CreationExtrasProvider(null, this));
    /**
     * The four delegates below read their values from the launching intent through the read
     * helpers; each getter casts the delegate's value.
     */
    public final Lazy bindResetTypeDelegate = LazyKt.lazy(() -> {
        return readBindResetType(this);
    });
    public final Lazy resultModeDelegate = LazyKt.lazy(() -> {
        return readResultMode(this);
    });
    public final Lazy afterBindToRealNameDelegate = LazyKt.lazy(() -> {
        return readAfterBindToRealName(this);
    });
    public final Lazy userInfoDelegate = LazyKt.lazy(() -> {
        return readUserInfoBean(this);
    });
    /**
     * Kept so that a new countdown, or onDestroy, can cancel the running timer.
     */
    public SmsCountDownTimer countDownTimer;
    /**
     * Set by startCountDown and cleared by the timer's onFinish; while it is true,
     * refreshSmsButtonState keeps the send button disabled.
     */
    public boolean countingDown;
    public boolean passwordVisible;
    /**
     * True from the moment a code is requested until onSmsResult runs, which blocks duplicate
     * requests.
     */
    public boolean smsSending;

    /**
     * Clears smsSending before anything else, so the later refresh can re-enable the button. On
     * success it starts the countdown, moves focus to the code field and shows the keyboard. On
     * failure it shows the server message, or a fallback text when fkd.Q3 rejects that message,
     * and then refreshes the button.
     */
    public static Unit onSmsResult(UserBindResetActivity userBindResetActivity,
                                  BindResetViewModel.SmsSendResult smsSendResult) {
        userBindResetActivity.smsSending = false;
        if (smsSendResult.isSuccess()) {
            userBindResetActivity.startCountDown();
            KotlinUtilKt.showToast("验证码已发送，请注意查收", false, 1, null);
            userBindResetActivity.getBinding().etCodeNum.requestFocus();
            // The keyboard request is posted to the field's queue so it runs after the focus
            // change above has been applied.
            userBindResetActivity.getBinding().etCodeNum.post(() -> {
                showKeyboard(userBindResetActivity);
            });
        } else {
            KotlinUtilKt.showErrorToast(!StringsKt.isBlank(smsSendResult.getMessage()) ? smsSendResult.getMessage() : "验证码发送失败，请稍后重试", false, 1, null);
            userBindResetActivity.refreshSmsButtonState();
        }
        return Unit.INSTANCE;
    }

    public static Unit onLoadingChanged(UserBindResetActivity userBindResetActivity, Boolean bool) {
        userBindResetActivity.showLoading(bool);
        return Unit.INSTANCE;
    }

    /**
     * Routes are checked in a fixed order: result mode returns the bean to the caller, then
     * after-bind-to-real-name, then the default flow. For example, with resultMode false,
     * afterBindToRealName true and improveInformation 0, the user goes to CompleteInfoActivity
     * with afterCompleteToRealName set.
     */
    public static Unit onBindSuccess(UserBindResetActivity bindResetActivity, UserLoginResBean userLoginResBean) {
        MaleRegisterGiftManager.markPendingIfNeeded(userLoginResBean);
        if (bindResetActivity.isResultMode()) {
            Intent intent = new Intent();
            intent.putExtra(BIND_RESULT_KEY, userLoginResBean);
            // -1 is Activity.RESULT_OK; the bean travels under BIND_RESULT_KEY.
            bindResetActivity.setResult(-1, intent);
            bindResetActivity.finish();
            return Unit.INSTANCE;
        }
        if (bindResetActivity.isAfterBindToRealName()) {
            if (userLoginResBean.getImproveInformation() == 0) {
                Map map = new HashMap();
                map.put(KEY_USER_INFO, userLoginResBean);
                map.put("afterCompleteToRealName", Boolean.TRUE);
                RouteNavigator.navigate("/login/CompleteInfoActivity", map);
            } else {
                // A user whose profile is already complete has the login info saved before the
                // real-name screen opens.
                ErrorReporter3.saveLoginInfo(userLoginResBean);
                Navigator.INSTANCE.openRealNameAuth();
            }
            bindResetActivity.finish();
            return Unit.INSTANCE;
        }
        // Default flow: an incomplete profile (improveInformation 0) opens profile completion;
        // otherwise the login is saved and home opens, clearing the task.
        if (userLoginResBean.getImproveInformation() == 0) {
            Navigator.INSTANCE.openCompleteInfo(userLoginResBean);
        } else {
            ErrorReporter3.saveLoginInfo(userLoginResBean);
            Navigator.INSTANCE.enterHomeClearTask();
        }
        return Unit.INSTANCE;
    }

    /**
     * Receives the SMS delivery-failure LiveData; a message rejected by fkd.Q3 produces no toast.
     */
    public static Unit showMessage(String message) {
        if (!StringsKt.isBlank(message)) {
            KotlinUtilKt.showErrorToast(message, false, 1, null);
        }
        return Unit.INSTANCE;
    }

    public static boolean readResultMode(UserBindResetActivity userBindResetActivity) {
        return userBindResetActivity.getIntent().getBooleanExtra(RESULT_MODE_KEY, false);
    }

    public static UserLoginResBean readUserInfoBean(UserBindResetActivity userBindResetActivity) {
        Serializable serializableExtra = userBindResetActivity.getIntent().getSerializableExtra(KEY_USER_INFO);
        // A missing extra, or one of another type, gives null; initView and submitBind treat that
        // as an expired login in bind mode.
        if (serializableExtra instanceof UserLoginResBean) {
            return (UserLoginResBean) serializableExtra;
        }
        return null;
    }

    public static boolean readAfterBindToRealName(UserBindResetActivity userBindResetActivity) {
        return userBindResetActivity.getIntent().getBooleanExtra(KEY_AFTER_BIND_TO_REAL_NAME, false);
    }

    public static int readBindResetType(UserBindResetActivity userBindResetActivity) {
        return userBindResetActivity.getIntent().getIntExtra(KEY_BIND_RESET_TYPE, 0);
    }

    public static ViewModelProvider.Factory createViewModelFactory() {
        return BaseFactoryKt.viewModelFactory(() -> {
            return createBindResetViewModel();
        });
    }
    /**
     * When ClickGuard.check() returns true, the tap is dropped; onNextClick uses the same guard.
     */
    public static void onSendSmsClick(UserBindResetActivity userBindResetActivity, View view) {
        if (ClickGuard.check()) {
            return;
        }
        userBindResetActivity.requestSmsCode();
    }

    public static void onClearPhoneClick(UserBindResetActivity userBindResetActivity, View view) {
        userBindResetActivity.getBinding().etPhoneNum.setText("");
        userBindResetActivity.getBinding().etPhoneNum.requestFocus();
    }

    public static void onBackClick(UserBindResetActivity userBindResetActivity, View view) {
        userBindResetActivity.finish();
    }

    public static void onNextClick(UserBindResetActivity userBindResetActivity, View view) {
        if (ClickGuard.check()) {
            return;
        }
        if (userBindResetActivity.getBindResetType() == BINDING_STEP) {
            userBindResetActivity.submitBind();
        } else {
            userBindResetActivity.submitReset();
        }
    }
    /**
     * Both password fields always switch together, and the eye icon follows the new state.
     */
    public static void togglePasswordVisibility(UserBindResetActivity userBindResetActivity, View view) {
        if (userBindResetActivity.passwordVisible) {
            userBindResetActivity.getBinding().etLoginPw.setTransformationMethod(PasswordTransformationMethod.getInstance());
            userBindResetActivity.getBinding().etLoginPwAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
            userBindResetActivity.getBinding().ivPswVisibility.setImageResource(R.mipmap.icon_login_close);
            userBindResetActivity.passwordVisible = false;
        } else {
            userBindResetActivity.getBinding().etLoginPw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            userBindResetActivity.getBinding().etLoginPwAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            userBindResetActivity.getBinding().ivPswVisibility.setImageResource(R.mipmap.icon_login_open);
            userBindResetActivity.passwordVisible = true;
        }
        // Moves the cursor back to the end of each field after its transformation method changes.
        userBindResetActivity.getBinding().etLoginPw.setSelection(userBindResetActivity.getBinding().etLoginPw.getText().toString().length());
        userBindResetActivity.getBinding().etLoginPwAgain.setSelection(userBindResetActivity.getBinding().etLoginPwAgain.getText().toString().length());
    }

    public static final void onInputChanged(UserBindResetActivity userBindResetActivity) {
        userBindResetActivity.refreshSubmitState();
    }

    public static final void onSmsButtonChanged(UserBindResetActivity userBindResetActivity) {
        userBindResetActivity.refreshSmsButtonState();
    }

    /**
     * Static setter used by the countdown's onFinish to clear the flag.
     */
    public static final void setCountingDown(UserBindResetActivity userBindResetActivity, boolean countingDown) {
        userBindResetActivity.countingDown = countingDown;
    }

    private UserLoginResBean getUserInfoBean() {
        return (UserLoginResBean) this.userInfoDelegate.getValue();
    }

    private static ViewModel createBindResetViewModel() {
        return new BindResetViewModel();
    }

    /**
     * Steps run in order: validate the phone, refuse while a request is in flight, choose
     * BIND_PHONE or PWD from the mode, then set smsSending and refresh so the button disables
     * before the network call. The reply arrives in onSmsResult.
     */
    private void requestSmsCode() {
        String phone = StringsKt.trim((CharSequence) getBinding().etPhoneNum.getText().toString()).toString();
        if (!AppInfo.isValidPhone(phone)) {
            KotlinUtilKt.showToast("请输入正确的11位手机号", false, 1, null);
            return;
        }
        if (this.smsSending) {
            KotlinUtilKt.showToast("验证码发送中，请稍候", false, 1, null);
            return;
        }
        LoginConstant.SmsEnumType smsEnumType = getBindResetType() == BINDING_STEP ? LoginConstant.SmsEnumType.BIND_PHONE : LoginConstant.SmsEnumType.PWD;
        this.smsSending = true;
        refreshSmsButtonState();
        getViewModel().bindResetSendMsg(phone, smsEnumType);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // For a field at screen (100, 400) measuring 300 by 50, a touch
        // at raw y 460 lies outside 400..450, so the field loses focus and the keyboard is hidden.
        if (motionEvent != null && motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            View currentFocus = getCurrentFocus();
            if (currentFocus instanceof EditText) {
                int[] location = new int[2];
                EditText editText = (EditText) currentFocus;
                editText.getLocationOnScreen(location);
                int left = location[0];
                int top = location[1];
                int right = editText.getWidth() + left;
                int bottom = editText.getHeight() + top;
                // A touch outside the focused input closes the keyboard
                if (motionEvent.getRawX() < left || motionEvent.getRawX() > right || motionEvent.getRawY() < top || motionEvent.getRawY() > bottom) {
                    editText.clearFocus();
                    Object systemService = getSystemService(Context.INPUT_METHOD_SERVICE);
                    ((InputMethodManager) systemService).hideSoftInputFromWindow(editText.getWindowToken(), 0);
                }
            }
        }
        // The event is always passed on, so the touched view still receives it.
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public int initContentView() {
        return R.layout.act_user_bind_reset;
    }

    @Override
    public void initData() {
        // Each LiveData gets its own LiveDataObserver bound to this activity's lifecycle; the
        // bind-user result drives onBindSuccess for both bind and reset.
        getViewModel().getLoading().observe(this, new LiveDataObserver(loading -> {
            return onLoadingChanged(this, (Boolean) loading);
        }));
        getViewModel().getBingUserInfo().observe(this, new LiveDataObserver(userLoginResBean -> {
            return onBindSuccess(this, (UserLoginResBean) userLoginResBean);
        }));
        getViewModel().getSmsSendResult().observe(this, new LiveDataObserver(smsSendResult -> {
            return onSmsResult(this, (BindResetViewModel.SmsSendResult) smsSendResult);
        }));
        getViewModel().getSmsDeliveryFailure().observe(this, new LiveDataObserver(message -> {
            return showMessage((String) message);
        }));
    }

    @Override
    public void initView() {
        // In bind mode without a user bean, the activity finishes before any listener is attached.
        if (getBindResetType() == BINDING_STEP && getUserInfoBean() == null) {
            KotlinUtilKt.showToast("登录状态已失效，请重新登录", false, 1, null);
            finish();
            return;
        }
        PhoneFormatHelper textInputHelper = PhoneFormatHelper.INSTANCE;
        EditText editText = getBinding().etPhoneNum;
        textInputHelper.addPhoneFormatter(editText);
        getBinding().etLoginPw.setTransformationMethod(PasswordTransformationMethod.getInstance());
        getBinding().etLoginPwAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
        getBinding().ivPswVisibility.setOnClickListener(view -> {
            togglePasswordVisibility(this, view);
        });
        // The back and title views are looked up by id and null-checked, since they may be missing
        // from this layout.
        View backView = (ImageView) getBinding().getRoot().findViewById(R.id.tvBack);
        if (backView != null) {
            backView.setOnClickListener(view -> {
                onBackClick(this, view);
            });
        }
        getBinding().ivClearPhone.setOnClickListener(view -> {
            onClearPhoneClick(this, view);
        });
        getBinding().tvSendCode.setOnClickListener(view -> {
            onSendSmsClick(this, view);
        });

        if (getBindResetType() == BINDING_STEP) {
            getBinding().tvBindMainTitle.setText("绑定手机号码");
            getBinding().tvBindReset.setText("为保障交友安全，请绑定本人手机号，下次可直接用该号码一键登录");
            TextView textView = getBinding().getRoot().findViewById(R.id.tvTitle);
            if (textView != null) {
                textView.setText("绑定手机号");
            }

            // Bind mode hides the header and the repeat-password row; the reset mode keeps both.
            getBinding().llBindHeader.setVisibility(View.GONE);
            getBinding().conInputPwAgainLay.setVisibility(View.GONE);
            getBinding().tvCommit.setText("立即绑定");
        } else {
            getBinding().tvBindMainTitle.setText("找回登录密码");
            getBinding().tvBindReset.setText("验证手机号后即可重新设置6位登录密码");
            TextView textView = getBinding().getRoot().findViewById(R.id.tvTitle);
            if (textView != null) {
                textView.setText("找回密码");
            }
            getBinding().tvCommit.setText("确认重置");
        }
        // One watcher serves all four fields and recomputes everything, whichever field changed.
        TextWatcher inputWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                ImageView imageView = getBinding().ivClearPhone;
                Editable text = getBinding().etPhoneNum.getText();
                // 8 is View.GONE; the clear icon shows only while the phone field holds text.
                imageView.setVisibility((text == null || text.length() == 0) ? View.GONE : View.VISIBLE);
                onSmsButtonChanged(UserBindResetActivity.this);
                onInputChanged(UserBindResetActivity.this);
            }
        };
        getBinding().etPhoneNum.addTextChangedListener(inputWatcher);
        getBinding().etCodeNum.addTextChangedListener(inputWatcher);
        getBinding().etLoginPw.addTextChangedListener(inputWatcher);
        getBinding().etLoginPwAgain.addTextChangedListener(inputWatcher);
        getBinding().tvCommit.setOnClickListener(view -> {
            onNextClick(this, view);
        });
        // Sets the initial button states before the user types anything.
        refreshSmsButtonState();
        refreshSubmitState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops the timer from calling back into this destroyed activity.
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        this.countDownTimer = null;
    }

    public static final void showKeyboard(UserBindResetActivity userBindResetActivity) {
        Object systemService = userBindResetActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The service is type-checked, so a missing InputMethodManager is skipped quietly.
        InputMethodManager inputMethodManager = systemService instanceof InputMethodManager ? (InputMethodManager) systemService : null;
        if (inputMethodManager != null) {
            // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
            inputMethodManager.showSoftInput(userBindResetActivity.getBinding().etCodeNum, 1);
        }
    }

    /**
     * Cancels any earlier timer, then runs 60 seconds with 1-second ticks. SmsCountDownTimer is given
     * the send button plus its disabled and enabled backgrounds and colors.
     */
    public final void startCountDown() {
        this.countingDown = true;
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        SmsCountDownTimer smsCountDown = new SmsCountDownTimer(60 * 1000L, 1000L) {
            @Override
            public void onFinish() {
                // The flag is cleared before the refresh, so refreshSmsButtonState sees
                // countingDown as false and can re-enable the button.
                setCountingDown(UserBindResetActivity.this, false);
                super.onFinish();
                onSmsButtonChanged(UserBindResetActivity.this);
            }
        };
        smsCountDown.bindTextViews(getBinding().tvSendCode, ContextCompat.getDrawable(this, R.drawable.login_sms_pill_disabled_bg), ContextCompat.getDrawable(this, R.drawable.login_sms_pill_enabled_bg), ContextCompat.getColor(this, R.color.color_9C9C9C), ContextCompat.getColor(this, R.color.color_FF4A8F));
        smsCountDown.start();
        this.countDownTimer = smsCountDown;
    }

    public final boolean isAfterBindToRealName() {
        return ((Boolean) this.afterBindToRealNameDelegate.getValue()).booleanValue();
    }

    public final int getBindResetType() {
        return ((Number) this.bindResetTypeDelegate.getValue()).intValue();
    }

    public final boolean isResultMode() {
        return ((Boolean) this.resultModeDelegate.getValue()).booleanValue();
    }

    public final BindResetViewModel getViewModel() {
        return (BindResetViewModel) this.viewModelDelegate.getValue();
    }

    /**
     * Bind mode needs a valid phone and a code of at least 4 characters; reset mode also needs
     * both passwords to be at least 6 characters. For example, code "123" keeps submit disabled.
     * Unlike the phone and code, the password lengths are counted on the raw text.
     */
    public final void refreshSubmitState() {
        Editable phoneText = getBinding().etPhoneNum.getText();
        String phone = phoneText != null ? StringsKt.trim((CharSequence) phoneText.toString()).toString() : null;
        boolean isValidPhone = AppInfo.isValidPhone(phone == null ? "" : phone);
        Editable codeText = getBinding().etCodeNum.getText();
        boolean codeReady = (codeText != null ? StringsKt.trim((CharSequence) codeText.toString()).toString().length() : 0) >= 4;
        if (getBindResetType() == BINDING_STEP) {
            TextView textView = getBinding().tvCommit;
            textView.setEnabled(isValidPhone && codeReady);
            return;
        }
        CharSequence password = getBinding().etLoginPw.getText();
        CharSequence passwordAgain = getBinding().etLoginPwAgain.getText();
        boolean passwordsReady = (password != null ? password.length() : 0) >= 6
                && (passwordAgain != null ? passwordAgain.length() : 0) >= 6;
        TextView textView2 = getBinding().tvCommit;
        textView2.setEnabled(isValidPhone && codeReady && passwordsReady);
    }

    public final void refreshSmsButtonState() {
        // While a request is in flight or the countdown runs, the button stays disabled and grey,
        // whatever the phone field holds.
        if (this.smsSending || this.countingDown) {
            getBinding().tvSendCode.setEnabled(false);
            getBinding().tvSendCode.setTextColor(ContextCompat.getColor(this, R.color.color_9C9C9C));
            getBinding().tvSendCode.setBackgroundResource(R.drawable.login_sms_pill_disabled_bg);
            return;
        }
        Editable phoneText = getBinding().etPhoneNum.getText();
        String phone = phoneText != null ? StringsKt.trim((CharSequence) phoneText.toString()).toString() : null;
        boolean isValidPhone = AppInfo.isValidPhone(phone == null ? "" : phone);
        // Otherwise the enabled state, text color and background all follow phone validity.
        getBinding().tvSendCode.setEnabled(isValidPhone);
        getBinding().tvSendCode.setTextColor(ContextCompat.getColor(this, isValidPhone ? R.color.color_FF4A8F : R.color.color_9C9C9C));
        getBinding().tvSendCode.setBackgroundResource(isValidPhone ? R.drawable.login_sms_pill_enabled_bg : R.drawable.login_sms_pill_disabled_bg);
    }

    /**
     * Checks the user bean again, because submit can run without the earlier check. Only the first
     * failing rule shows a toast, in this order: missing bean, invalid phone, empty code.
     */
    public final void submitBind() {
        UserLoginResBean userInfoBean = getUserInfoBean();
        if (userInfoBean == null) {
            KotlinUtilKt.showToast("登录状态已失效，请重新登录", false, 1, null);
            finish();
            return;
        }
        String phone = StringsKt.trim((CharSequence) getBinding().etPhoneNum.getText().toString()).toString();
        String code = StringsKt.trim((CharSequence) getBinding().etCodeNum.getText().toString()).toString();
        if (!AppInfo.isValidPhone(phone)) {
            KotlinUtilKt.showToast("请输入正确的11位手机号", false, 1, null);
        } else if (code.length() == 0) {
            KotlinUtilKt.showToast("请输入短信验证码", false, 1, null);
        } else {
            // The bind request uses the id of the user bean passed in at launch.
            getViewModel().userBind(userInfoBean.getId(), phone, code);
        }
    }

    /**
     * Validation order is phone, code, then password equality through q16.g; the passwords are
     * sent exactly as typed.
     */
    public final void submitReset() {
        String phone = StringsKt.trim((CharSequence) getBinding().etPhoneNum.getText().toString()).toString();
        String code = StringsKt.trim((CharSequence) getBinding().etCodeNum.getText().toString()).toString();
        String password = getBinding().etLoginPw.getText().toString();
        String passwordAgain = getBinding().etLoginPwAgain.getText().toString();
        if (!AppInfo.isValidPhone(phone)) {
            KotlinUtilKt.showToast("请输入正确的11位手机号", false, 1, null);
        } else if (code.length() == 0) {
            KotlinUtilKt.showToast("请输入短信验证码", false, 1, null);
        } else if (!Intrinsics.areEqual(password, passwordAgain)) {
            KotlinUtilKt.showToast("两次输入的密码不一致，请重新输入", false, 1, null);
        } else {
            getViewModel().userResetPwd(phone, code, password);
        }
    }

    public static final class Companion {
        /**
         * The gr2 argument is ignored; this constructor only delegates to the no-argument one.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
