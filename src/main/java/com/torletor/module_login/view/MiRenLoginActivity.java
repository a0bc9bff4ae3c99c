/*
 * Runs a one-key login screen built from an option bean passed in the launching intent.
 * bindOptInfo parses the "mrOptInfo" extra into a MiRenOptBean, fills the masked number, service
 * label and agreement text, and wires fourthText to loginWithOneKey. loginWithOneKey blocks the
 * request until the protocolChecked flag, flipped by tapping firstImage, is true, then sends the
 * bean's zuid, token and signature to the view model. The result callback either shows a failure
 * toast or goes through onLoginSuccess, which chooses the next screen and finishes this one;
 * secondText opens phone login instead.
 */
package com.torletor.module_login.view;

import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelLazy;

import com.blankj.utilcode.util.SpanUtils;
import com.torletor.lib_common.bean.MiRenOptBean;
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonbase.baseview.BaseFactoryKt;
import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torletor.lib_common.commonui.utils.MaleRegisterGiftManager;
import com.torletor.lib_http.bean.UserLoginResBean;
import com.torletor.module_login.R;
import com.torletor.module_login.constant.LoginConstant;
import com.torletor.module_login.databinding.ActMirenLoginBinding;
import com.torletor.module_login.viewmodule.LoginChannelViewModel;

import unnamed.Analytics;
import unnamed.Navigator;
import unnamed.ErrorReporter3;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import unnamed.ServerUrls;

public final class MiRenLoginActivity extends BaseBindingActivity<ActMirenLoginBinding> {
    /**
     * The view model is held in this activity's ViewModelStore: ViewModelLazy builds it through
     * the factory wrapping createLoginViewModel on the first getValue and returns the stored
     * instance after that.
     */
    public final Lazy viewModelDelegate = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(LoginChannelViewModel.class),
            () -> MiRenLoginActivity.this.getViewModelStore(),
            () -> BaseFactoryKt.viewModelFactory(MiRenLoginActivity::createLoginViewModel),
            () -> MiRenLoginActivity.this.getDefaultViewModelCreationExtras()
    );
    /**
     * Starts false, so one-key login is refused until firstImage has been tapped an odd number of
     * times.
     */
    public boolean protocolChecked;

    private static ViewModel createLoginViewModel() {
        return new LoginChannelViewModel();
    }

    private final LoginChannelViewModel getLoginViewModel() {
        return (LoginChannelViewModel) viewModelDelegate.getValue();
    }

    @Override
    public int initContentView() {
        return R.layout.act_miren_login;
    }

    @Override
    public void initData() {
        bindOptInfo();
    }

    @Override
    public void initView() {
        getBinding().secondText.setOnClickListener(MiRenLoginActivity::onOtherLoginClick);
        getBinding().firstImage.setOnClickListener(v -> {
            toggleProtocolCheck();
        });
    }


    /**
     * The protocol check runs before any request, so an unchecked box only shows a toast and
     * mrLogin is never called.
     */
    public final void loginWithOneKey(MiRenOptBean miRenOptBean) {
        if (!protocolChecked) {
            KotlinUtilKt.showToast("请先阅读并同意相关协议", false, 1, null);
            return;
        }
        getLoginViewModel().mrLogin(LoginConstant.LoginEnumType.ONE_KEY, miRenOptBean.getZuid(), miRenOptBean.getToken(), miRenOptBean.getSignature(), it -> {
            onOneKeyLoginResult(MiRenLoginActivity.this, it);
        });
    }

    /**
     * A null result counts as a failed login; the "success_oneclick" event is tracked only for a
     * non-null bean, just before navigation.
     */
    public static void onOneKeyLoginResult(MiRenLoginActivity it, UserLoginResBean loginBean) {
        if (loginBean == null) {
            KotlinUtilKt.showToast("登录失败，请尝试其他登录方式", false, 1, null);
            return;
        }
        Analytics.track(Analytics.INSTANCE, "success_oneclick", null, 2, null);
        it.onLoginSuccess(loginBean);
    }

    /**
     * markPendingIfNeeded runs for every successful login, before either branch.
     * improveInformation equal to 0 routes to the profile completion screen; any other value
     * reports the bean and enters home with the task cleared. Both branches finish this activity.
     */
    public final void onLoginSuccess(UserLoginResBean loginBean) {
        MaleRegisterGiftManager.markPendingIfNeeded(loginBean);
        boolean profileIncomplete = loginBean.getImproveInformation() == 0;
        if (profileIncomplete) {
            Navigator.INSTANCE.openCompleteInfo(loginBean);
        } else {
            ErrorReporter3.report(loginBean);
            Navigator.INSTANCE.enterHomeClearTask();
        }
        finish();
    }

    public static void onOtherLoginClick(View view) {
        Navigator.INSTANCE.openPhoneLogin();
    }

    /**
     * The image is chosen from the state before the flip: if protocolChecked was true, the
     * unpressed image is shown and the flag becomes false, and the reverse when it was false.
     */
    public final void toggleProtocolCheck() {
        if (protocolChecked) {
            getBinding().firstImage.setImageResource(R.mipmap.protocol_btn_unpre);
        } else {
            getBinding().firstImage.setImageResource(R.mipmap.protocol_btn_pre);
        }
        protocolChecked=!protocolChecked;
    }

    /**
     * With a null intent nothing is bound and fourthText gets no click listener, so one-key login
     * cannot be started.
     */
    public final void bindOptInfo(){
        if (getIntent()!=null) {
            String optInfoJson = getIntent().getStringExtra("mrOptInfo");
             MiRenOptBean miRenOptBean=MiRenOptBean.Companion.convert(optInfoJson);
            getBinding().thirdText.setText(miRenOptBean.getMask());
            getBinding().firstText.setText(miRenOptBean.getService());
            getBinding().fourthText.setOnClickListener(v -> loginWithOneKey(miRenOptBean));
            // Builds one sentence in fifthText with three underlined, clickable titles: the bean's
            // own term name opening its term URL, then two fixed pages under
            // ServerUrls.WEB_BASE_URL. The connecting text uses the grey colour.
            SpanUtils.with(getBinding().fifthText)
                    .append("登录即代表同意").setForegroundColor(getResources().getColor(R.color.color_3D3D3D))
                    .append("《"+miRenOptBean.getTermName()+"》").setUnderline().setForegroundColor(getResources().getColor(R.color.tuIm_color_6885f6)).setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            Navigator.openWeb(Navigator.INSTANCE, miRenOptBean.getTermUrl(), true, null, 4, null);
                        }
                    })
                    .append("和").setForegroundColor(getResources().getColor(R.color.color_3D3D3D))
                    .append("《用户协议》、").setUnderline().setForegroundColor(getResources().getColor(R.color.tuIm_color_6885f6)).setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            Navigator.openWeb(Navigator.INSTANCE, ServerUrls.WEB_BASE_URL + "/yhxy.html", true, null, 4, null);
                        }
                    })
                    .append("《隐私政策》").setUnderline().setForegroundColor(getResources().getColor(R.color.tuIm_color_6885f6)).setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            Navigator.openWeb(Navigator.INSTANCE, ServerUrls.WEB_BASE_URL + "/yszc.html", true, null, 4, null);
                        }
                    })
                    .create();

        }

    }
}
