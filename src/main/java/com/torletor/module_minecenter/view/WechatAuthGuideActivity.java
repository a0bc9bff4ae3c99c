/*
 * Screen that guides the user through a verification step, with buttons that copy an account name
 * and a verification message to the clipboard. initView wires the back button and both copy
 * buttons, and initData asks the lazily created UserDefViewModel for the auth status. authStatus
 * is the shared state: buildVerifyText and the copy handlers read it at click time, so until the
 * status callback arrives they use the empty default bean.
 */
package com.torletor.module_minecenter.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;

import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torletor.lib_common.commonui.utils.CommonResCallback;
import com.torletor.lib_http.bean.WechatAuthStatusBean;
import com.torletor.module_minecenter.MineCenterResources;
import com.torletor.module_minecenter.databinding.UserActWechatAuthGuideLayBinding;
import com.torletor.module_minecenter.viewmodule.UserDefViewModel;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;

public final class WechatAuthGuideActivity extends BaseBindingActivity<UserActWechatAuthGuideLayBinding> {

    /**
     * Scopes the ViewModel to this activity through the three providers; the null producer makes
     * ExtrasProvider use the activity's default creation extras.
     */
    public final Lazy<UserDefViewModel> viewModelDelegate = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(UserDefViewModel.class), new StoreProvider(this), new FactoryProvider(this), new ExtrasProvider(null, this));
    /**
     * Starts as an empty bean so the click handlers and buildVerifyText have something to read
     * before the status request answers.
     */
    public WechatAuthStatusBean authStatus = new WechatAuthStatusBean();

    @Override
    public int initContentView() {
        return MineCenterResources.MinecenterResourceIdsMain.user_act_wechat_auth_guide_lay;
    }

    @Override
    public void initData() {
        getUserViewModel().loadWechatAuthStatus(new CommonResCallback<WechatAuthStatusBean>() {
            @Override
            public void onCommonCb(WechatAuthStatusBean authStatusBean) {
                // Replaces the placeholder bean, then refreshes the shown text so it reflects the
                // new status.
                WechatAuthGuideActivity.this.authStatus = authStatusBean;
                WechatAuthGuideActivity.this.getBinding().verifyText.setText(WechatAuthGuideActivity.this.buildVerifyText());
            }
        });
    }

    @Override
    public void initView() {
        ((TextView) getBinding().getRoot().findViewById(MineCenterResources.Id.tv_title)).setText("如何关注公众号");
        ImageView imageView = (ImageView) getBinding().getRoot().findViewById(MineCenterResources.Id.img_back);
        imageView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                WechatAuthGuideActivity.this.finish();
            }
        });
        getBinding().copyAccountName.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // A blank account name is replaced by a fixed non-blank default, so this button
                // never reaches the empty-value toast.
                WechatAuthGuideActivity.this.copyToClipboard(StringsKt.isBlank(WechatAuthGuideActivity.this.authStatus.getOfficialAccountName()) ? "示例资讯平台" : WechatAuthGuideActivity.this.authStatus.getOfficialAccountName(), "公众号名称");
            }
        });
        getBinding().copyVerifyText.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                WechatAuthGuideActivity.this.copyToClipboard(WechatAuthGuideActivity.this.buildVerifyText(), "认证文字");
            }
        });
    }

    private final UserDefViewModel getUserViewModel() {
        // The first call creates the ViewModel through the providers; later calls return that same
        // instance.
        return (UserDefViewModel) this.viewModelDelegate.getValue();
    }

    public final String buildVerifyText() {
        // Text already present in the status wins when it has any non-whitespace character;
        // otherwise a three-line message is built from the wechat number and user number.
        if (!StringsKt.isBlank(this.authStatus.getVerifyText())) {
            return this.authStatus.getVerifyText();
        }
        return "我的微信号：" + this.authStatus.getWechatNo() + "\n我的密约ID：" + this.authStatus.getUserNumber() + "\n请审核微信认证。";
    }

    private final void copyToClipboard(String val, String label) {
        // Blank values are not copied; the user is told that the labelled item is empty instead.
        if (StringsKt.isBlank(val)) {
            KotlinUtilKt.showToast(label + "为空", false, 1, (Object) null);
            return;
        }
        Object systemService = getSystemService("clipboard");
        ((ClipboardManager) systemService).setPrimaryClip(ClipData.newPlainText(label, val));
        KotlinUtilKt.showToast(label + "已复制", false, 1, (Object) null);
    }
}
