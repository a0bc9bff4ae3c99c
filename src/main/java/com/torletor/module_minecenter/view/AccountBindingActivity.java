/*
 * Shows the account's phone number and WeChat binding state, and lets an unbound user link WeChat.
 * initData asks SettingViewModel for bind info; BindInfoCallback stores the result in mBindInfo
 * and posts a BindInfoUpdater to the main thread to fill the views. The WeChat row reads mBindInfo
 * to decide whether to open the binding dialog. Confirming the dialog runs bindWechat: WeChat
 * authorisation yields a code, wxBind is called with the current user id, and success updates the
 * status views on the main thread.
 */
package com.torletor.module_minecenter.view;

import android.view.View;

import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonui.utils.CommonResCallback;
import com.torletor.lib_common.commonui.widget.commdialog.AlterDialogUtil;
import com.torletor.lib_http.bean.BindInfoBean;
import com.torletor.lib_http.bean.UserLoginResBean;
import com.torletor.module_minecenter.MineCenterResources;
import com.torletor.module_minecenter.databinding.UserActAccountBindingLayBinding;
import com.torletor.module_minecenter.viewmodule.SettingViewModel;

import unnamed.UserSession;
import unnamed.ClickGuard;
import unnamed.ThreadExecutors;
import unnamed.WxLoginUtils;

public class AccountBindingActivity extends BaseBindingActivity<UserActAccountBindingLayBinding> {

    /** 绑定信息数据 */
    public BindInfoBean mBindInfo;
    /**
     * Created in initView and used by initData, so initView must run before initData or the
     * bind-info request hits a null field.
     */
    public SettingViewModel settingViewModel;


    @Override
    public int initContentView() {
        return MineCenterResources.layout.user_act_account_binding_lay;
    }


    @Override
    public void initData() {
        /** 获取绑定详情 */
        settingViewModel.getBindInfo(new BindInfoCallback(this));
    }


    @Override
    public void initView() {
        settingViewModel = new SettingViewModel();
        binding.backTv.setOnClickListener(v -> AccountBindingActivity.this.finish());
        binding.wechatBindRl.setOnClickListener(v -> {
            if (ClickGuard.isFastClick()) return;
            /** 绑定信息未加载或已绑定微信时不处理 */
            if (mBindInfo == null || mBindInfo.getBindWx() == 1) {
                return;
            }
            /** 弹出微信绑定提示框 */
            AlterDialogUtil.showWxBindingDialog(AccountBindingActivity.this, (dialog, view) -> bindWechat());
        });
    }


    /** 空实现 */
    public void onBindMessage(String message) {
    }


    /** 发起微信授权，拿到 code 后请求绑定接口 */
    public void bindWechat() {
        // The bind request is sent only once the authorisation callback delivers a code, and its
        // success handler posts the view changes to the main thread.
        WxLoginUtils.startBindLogin(this, code ->
                settingViewModel.wxBind(UserSession.INSTANCE.getUserId(), code, new CommonResCallback<UserLoginResBean>() {
                    @Override public void onCommonCb(UserLoginResBean data) {
                        ThreadExecutors.postOnMainThread(() -> {
                            binding.wechatStatusTv.setText("已绑定  ");
                            binding.wechatBindTv.setVisibility(View.GONE);
                        });
                    }
                }));
    }


    /** 获取已绑定账号信息 */
    public static class BindInfoCallback implements CommonResCallback<BindInfoBean> {
        /**
         * Held so the callback can store mBindInfo on the activity and so BindInfoUpdater can
         * reach the activity's binding through it.
         */
        private final AccountBindingActivity activity;
        public BindInfoCallback(AccountBindingActivity activity) { this.activity = activity; }
        @Override public void onCommonCb(BindInfoBean data) {
            // A null result is ignored, so mBindInfo stays null and the WeChat row keeps ignoring
            // clicks.
            if (data == null) return;
            // Stored before the post, so the click handler can see the data even before the views
            // refresh.
            activity.mBindInfo = data;
            ThreadExecutors.postOnMainThread(new BindInfoUpdater(this, data));
        }
    }


    public static class BindInfoUpdater implements Runnable {
        private final BindInfoBean bean;
        private final BindInfoCallback callback;
        public BindInfoUpdater(BindInfoCallback callback, BindInfoBean bean) {
            this.bean = bean;
            this.callback = callback;
        }
        @Override public void run() {
            /** 手机号 */
            callback.activity.binding.phoneNumTv.setText(bean.getMobile());
            /** 微信绑定状态 0-未绑定 1-已绑定 */
            if (bean.getBindWx() == 0) {
                callback.activity.binding.wechatStatusTv.setText("未绑定");
            } else {
                callback.activity.binding.wechatStatusTv.setText("已绑定  ");
                callback.activity.binding.wechatBindTv.setVisibility(View.GONE);
            }
        }
    }
}
