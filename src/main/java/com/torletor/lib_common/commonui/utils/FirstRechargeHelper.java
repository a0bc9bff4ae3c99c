/*
 * Shows a first-recharge dialog once its data has been fetched. showDialog checks the activity and
 * a session status, then asks a ViewModel scoped to the activity for the list through a callback.
 * An empty or missing list shows a toast; otherwise the dialog is posted to the main thread. There
 * showRechargeDialog checks the activity again, because it may have finished while the request was
 * pending.
 */
package com.torletor.lib_common.commonui.utils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.torletor.lib_common.commonui.panel.firstrecharge.FirstRechargeViewModel;
import com.torletor.lib_http.bean.FirstRechargeBean;

import java.util.List;

import kotlin.jvm.JvmStatic;
import unnamed.UserSession;
import unnamed.RechargeFirstDialog;
import unnamed.ThreadExecutors;

/**
 * 首冲弹窗通用辅助类：封装「请求首充列表数据 → 主线程弹窗展示」流程。
 */
public final class FirstRechargeHelper {
    public static final FirstRechargeHelper INSTANCE = new FirstRechargeHelper();

    private FirstRechargeHelper() {
    }

/**
     * 请求首冲列表并弹出首冲弹窗。Activity 已结束或首充状态为 0 时直接跳过；列表为空时提示。
     */
    @JvmStatic
public static final void showDialog(FragmentActivity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Only a status of exactly 0 stops here; any other value goes on to the request.
        if (UserSession.getFirstRechargeStatus() == 0) {
            return;
        }

        // ViewModelProvider on the activity returns the same ViewModel for repeated calls while
        // that activity lives.
        FirstRechargeViewModel viewModel = new ViewModelProvider(activity).get(FirstRechargeViewModel.class);
        viewModel.firstRechargeList(new CommonResCallback<FirstRechargeBean>() {
            @Override
            public void onCommonCb(FirstRechargeBean bean) {
                List<FirstRechargeBean.RechargeInfoBean> list = bean.getList();
                if (list == null || list.isEmpty()) {
                    ToastUtils.showLong("\u6682\u4e0d\u6ee1\u8db3\u6761\u4ef6");
                    return;
                }
                // Posting to the main thread keeps dialog creation off whatever thread delivers
                // the callback.
                ThreadExecutors.postOnMainThread(() -> showRechargeDialog(activity, bean));
            }
        });
    }

    private static void showRechargeDialog(FragmentActivity activity, FirstRechargeBean bean) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        new RechargeFirstDialog(activity, bean).show();
    }
}
