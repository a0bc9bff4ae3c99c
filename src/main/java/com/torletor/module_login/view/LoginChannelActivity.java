/*
 * Runs the login entry screen: it wires the buttons in initView, then observes the view model's
 * results and sends an activation report in initData. The phone button checks the one-key flag,
 * prepares one-key login, then shows the auth page. Its result is parsed for a token; a missing
 * token closes that page and falls back to phone login. A successful login goes to completeLogin,
 * which closes any auth page, picks the next screen and finishes this activity.
 */
package com.torletor.module_login.view;

import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelLazy;

import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonbase.baseview.BaseFactoryKt;
import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torletor.lib_common.commonui.GApplication;
import com.torletor.lib_common.commonui.utils.MaleRegisterGiftManager;
import com.torletor.lib_common.commonui.utils.OneKeyLoginUtils;
import com.torletor.lib_http.bean.UserLoginResBean;
import com.torletor.module_login.R;
import com.torletor.module_login.constant.LoginConstant;
import com.torletor.module_login.databinding.ActChannelLoginBinding;
import com.torletor.module_login.viewmodule.LoginChannelViewModel;

import org.json.JSONObject;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;
import unnamed.ErrorReporter3;
import unnamed.Navigator;
import unnamed.UserSession;
import unnamed.WxLoginUtils;

/**
 * The login entry (route /login/LoginChannelActivity): one-key login with the phone's number when
 * the config enables it (else phone and SMS login), WeChat login when the config shows it, the
 * help link and the two agreement links. A finished login goes to profile completion or home, as on the phone login screen.
 */
public final class LoginChannelActivity extends BaseBindingActivity<ActChannelLoginBinding> {
    /**
     * Created on first getValue and kept in this activity's ViewModelStore, so the same instance
     * survives configuration changes; the factory builds it with createLoginViewModel.
     */
    public final Lazy viewModelDelegate = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(LoginChannelViewModel.class),
            () -> LoginChannelActivity.this.getViewModelStore(),
            () -> BaseFactoryKt.viewModelFactory(LoginChannelActivity::createLoginViewModel),
            () -> LoginChannelActivity.this.getDefaultViewModelCreationExtras()
    );

    private static ViewModel createLoginViewModel() {
        return new LoginChannelViewModel();
    }

    public final LoginChannelViewModel getLoginViewModel() {
        return (LoginChannelViewModel) viewModelDelegate.getValue();
    }

    @Override
    public int initContentView() {
        return R.layout.act_channel_login;
    }

    @Override
    public void initView() {
        // Read once per initView; a later change to the flag does not show until the view is set
        // up again.
        getBinding().wxLogin.setVisibility(UserSession.isWxLoginVisibleEnabled() ? View.VISIBLE : View.GONE);
        getBinding().phoneLogin.setOnClickListener(v -> onPhoneLoginClick());
        // The SMS entry skips the one-key check and always opens phone login.
        getBinding().otherSmsLogin.setOnClickListener(v -> Navigator.INSTANCE.openPhoneLogin());
        // The code from the login flow goes to loginAppWx; its result comes back through the
        // userLoginRes observer set in initData.
        getBinding().wxLogin.setOnClickListener(v -> WxLoginUtils.startRandomLogin(this, code -> getLoginViewModel().loginAppWx(code)));
        getBinding().helpText.setOnClickListener(v -> Navigator.INSTANCE.openKeFuWeb("", true));
        // Link handlers are shared static methods of the phone login screen, so both screens open
        // the same pages.
        getBinding().getRoot().findViewById(R.id.tvService).setOnClickListener(PhoneLoginActivity::onServiceLinkClick);
        getBinding().getRoot().findViewById(R.id.tvPrivacy).setOnClickListener(PhoneLoginActivity::onPrivacyLinkClick);
    }

    @Override
    public void initData() {
        // Tied to this activity's lifecycle, so results arriving after destruction are not
        // delivered here.
        getLoginViewModel().getUserLoginRes().observe(this, bean -> completeLogin(this, bean));
        getLoginViewModel().getLoginBizBlockMsg().observe(this, msg -> KotlinUtilKt.showToast((String) msg, false, 1, null));
        // Sent on every initData call, i.e. each time the screen is set up.
        getLoginViewModel().dataReportActivation();
    }

    /** One-key login when it is configured, else the phone number screen. */
    public final void onPhoneLoginClick() {
        if (!UserSession.isOneKeyLoginEnabled()) {
            Navigator.INSTANCE.openPhoneLogin();
            return;
        }
        // The first lambda runs once preparation succeeds and shows the auth page. The second
        // lambda shows the toast and opens phone login instead.
        GApplication.getInstance2().preLogin(new OneKeyPrepareCallback("loginChannel", this,
                () -> {
                    OneKeyLoginUtils.showOkLoginPhone(this, null, null, (code, result) -> onOneKeyResult(code, result));
                    return Unit.INSTANCE;
                },
                (code, message) -> {
                    // Without a usable number the phone screen takes over, told why.
                    KotlinUtilKt.showToast("本机号码暂不可用，请使用验证码登录", false, 1, null);
                    Navigator.INSTANCE.openPhoneLogin();
                    return Unit.INSTANCE;
                }));
    }

    /** The auth page's result: a token to log in with, or a failure that leads to SMS login. */
    public final void onOneKeyResult(int code, String result) {
        // The empty default covers both a missing key (optString returns "") and unparsable text.
        // For example, a null result becomes "", which throws in the JSONObject constructor and is
        // caught, so the token stays empty.
        String token = "";
        try {
            token = new JSONObject(result == null ? "" : result).optString("token");
        } catch (Exception ignored) {
        }
        if (token.isEmpty()) {
            // The auth page is closed first so it does not stay on top of the phone screen.
            OneKeyLoginUtils.finishAuthActivityNoAnim();
            Navigator.INSTANCE.openPhoneLogin();
            return;
        }
        getLoginViewModel().oneKeyLogin(LoginConstant.LoginEnumType.ONE_KEY, token, "", null, new LoginResultCallback(this));
    }

    public static void completeLogin(LoginChannelActivity activity, UserLoginResBean bean) {
        // Runs before navigation, on every login result.
        MaleRegisterGiftManager.markPendingIfNeeded(bean);
        OneKeyLoginUtils.finishAuthActivityNoAnim();
        // Only 0 leads to profile completion; any other value reports success and clears the task
        // into home.
        if (bean.getImproveInformation() == 0) {
            Navigator.INSTANCE.openCompleteInfo(bean);
        } else {
            ErrorReporter3.reportLoginSuccess(bean);
            Navigator.INSTANCE.enterHomeClearTask();
        }
        // Finished on both paths so back does not return to this screen.
        activity.finish();
    }

    /** Log-safe message: never null, on one line. */
    public static String sanitizeMessageFromActivity(LoginChannelActivity activity, String message) {
        // Each line break becomes a space, so "a\r\nb" gives "a  b" with two spaces.
        return message == null ? "" : message.replace('\n', ' ').replace('\r', ' ');
    }
}
