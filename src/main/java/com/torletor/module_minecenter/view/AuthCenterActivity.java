/*
 * Shows the user's real-person, real-name and WeChat verification status and routes taps to the
 * matching auth flow. Statuses are fetched through UserDefViewModel on data init and on every
 * resume, then copied into the activity's fields in a task posted to the main thread. They are
 * then painted onto three status buttons. The row layouts forward taps to those buttons, whose
 * handlers read the same fields. Depending on them, a tap shows a toast, opens an auth screen or,
 * for real-name reverification, opens a notice dialog. That dialog leads to a fee confirmation
 * that asks the view model to check before the flow opens.
 */
package com.torletor.module_minecenter.view;

import android.app.Dialog;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;

import com.torletor.lib_common.R;
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torletor.lib_common.commonui.widget.commdialog.AlterDialogUtil;
import com.torletor.lib_common.commonui.widget.commdialog.PromptDialogStyle;
import com.torletor.lib_http.bean.ResRealStatusBean;
import com.torletor.module_minecenter.MineCenterResources;
import com.torletor.module_minecenter.databinding.UserActAuthCenterLayBinding;
import com.torletor.module_minecenter.viewmodule.UserDefViewModel;

import unnamed.Navigator;
import unnamed.Analytics;
import kotlin.jvm.functions.Function0;
import unnamed.ClickGuard;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import unnamed.ThreadExecutors;
import kotlin.Unit;

/**
 * 功能描述：认证中心
 */
public final class AuthCenterActivity extends BaseBindingActivity<UserActAuthCenterLayBinding> {
    /**
     * ViewModelLazy builds this on the first getViewModel() call, scoped to this activity's store
     * with its default factory and default extras; no extras producer is passed, so
     * CreationExtrasProvider always uses the activity's defaults.
     */
    public final Lazy viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(UserDefViewModel.class), new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this), new CreationExtrasProvider(null, this));
    /**
     * -1 means not loaded yet: updateAuthButton blanks the button and the click handlers ignore
     * it. Judging by the labels the code sets, loaded values are 0 (not started), 1 (done), 2
     * (under review) and 3 (certify again).
     */
    public int realPersonStatus = -1;
    public int realNameStatus = -1;
    public int wechatAuthStatus = -1;
    /**
     * realNameReverify and realNameReverifyPaid are only compared with 1. The two fees are
     * replaced by defaults when negative (see showReverifyPaymentDialog).
     */
    public int realNameReverify;
    public int realNameReverifyPaid;
    public int realNameReverifyCoinFee;
    public int realNameReverifyDiamondFee;
    /**
     * Shown in the reverify dialog, with "--" substituted when the StringsKt.Q3 test holds.
     */
    public String realNameReverifyPayeeName = "";
    public String realNameReverifyPayeeCardNo = "";

    /**
     * Every call goes through the same lazy holder, so all handlers and callbacks talk to one view
     * model instance.
     */
    public final UserDefViewModel getViewModel() {
        return (UserDefViewModel) this.viewModel.getValue();
    }

    @Override
    public int initContentView() {
        return MineCenterResources.layout.user_act_auth_center_lay;
    }

    @Override
    public void initView() {
        // The shared title bar is looked up from the root view rather than through a binding
        // field, and its text is cleared.
        View findViewById = getBinding().getRoot().findViewById(MineCenterResources.id.tv_title);
        TextView textView = (TextView) findViewById;
        textView.setText("");
        ((ImageView) getBinding().getRoot().findViewById(MineCenterResources.id.iv_back)).setOnClickListener(view -> initView$lambda$9(this, view));
        ((UserActAuthCenterLayBinding) getBinding()).panelOne.setOnClickListener(view -> initView$lambda$1(this, view));
        ((UserActAuthCenterLayBinding) getBinding()).panelTwo.setOnClickListener(view -> initView$lambda$2(this, view));
        ((UserActAuthCenterLayBinding) getBinding()).panelThree.setOnClickListener(view -> initView$lambda$3(this, view));
        ((UserActAuthCenterLayBinding) getBinding()).panelOneThirdText.setOnClickListener(view -> initView$lambda$5(this, view));
        ((UserActAuthCenterLayBinding) getBinding()).panelTwoThirdText.setOnClickListener(view -> initView$lambda$7(this, view));
        ((UserActAuthCenterLayBinding) getBinding()).panelThreeThirdText.setOnClickListener(AuthCenterActivity::initView$lambda$8);
    }

    /**
     * Row taps are redirected to the status button so the fast-click guard and status checks live
     * in one handler.
     */
    public static void initView$lambda$1(AuthCenterActivity this$0, View view) {
        ((UserActAuthCenterLayBinding) this$0.getBinding()).panelOneThirdText.performClick();
    }

    public static void initView$lambda$2(AuthCenterActivity this$0, View view) {
        ((UserActAuthCenterLayBinding) this$0.getBinding()).panelTwoThirdText.performClick();
    }

    public static void initView$lambda$3(AuthCenterActivity this$0, View view) {
        ((UserActAuthCenterLayBinding) this$0.getBinding()).panelThreeThirdText.performClick();
    }

    /**
     * Status 1 and 2 only show a toast, and 0 and 3 log click_realname and open openRealNameAuth.
     * Any other value, including -1 before loading, does nothing.
     */
    public static void initView$lambda$5(AuthCenterActivity this$0, View view) {
        // A rapid repeat tap returns here before any toast or navigation.
        if (ClickGuard.isFastClick()) {
            return;
        }
        int i = this$0.realPersonStatus;
        if (i == 1) {
            KotlinUtilKt.showToast$default("已认证完成", false, 1, null);
            return;
        }
        // Both 0 and 3 fall past this block to the tracking and routing below.
        if (i != 0) {
            if (i == 2) {
                KotlinUtilKt.showToast$default("资料审核中", false, 1, null);
                return;
            }
            if (i != 3) {
                return;
            }
        }
        Analytics.trackEvent$default(Analytics.INSTANCE, "click_realname", null, 2, null);
        Navigator.INSTANCE.openRealNameAuth();
    }

    /**
     * The real-name flow needs real-person status 1 first. Example: realNameStatus 3,
     * realPersonStatus 1, realNameReverify 1, realNameReverifyPaid 0 reaches
     * showRealNameReverifyDialog; with paid 1 it opens auth directly.
     */
    public static void initView$lambda$7(AuthCenterActivity this$0, View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        int i = this$0.realNameStatus;
        if (i == 1) {
            KotlinUtilKt.showToast$default("已认证完成", false, 1, null);
        } else {
            // Checked only after the done case, so an already verified real name still gets its
            // toast whatever the real-person status.
            if (this$0.realPersonStatus != 1) {
                KotlinUtilKt.showToast$default("请先通过真人认证", false, 1, null);
                return;
            }
            // Values other than 0, 2 and 3 (such as -1 before loading) match no branch and do
            // nothing.
            if (i == 0 || i == 3) {
                Analytics.trackEvent$default(Analytics.INSTANCE, "click_deexchange", null, 2, null);
                if (this$0.realNameReverify != 1) {
                    Navigator.INSTANCE.openAuthSmOrRealAuth();
                } else if (this$0.realNameReverifyPaid != 1) {
                    this$0.showRealNameReverifyDialog();
                } else {
                    Navigator.INSTANCE.openAuthSmOrRealAuth();
                }
            } else if (i == 2) {
                KotlinUtilKt.showToast$default("资料审核中", false, 1, null);
            }
        }
    }

    /**
     * Opens WeChat auth without consulting wechatAuthStatus; only the fast-click guard applies.
     */
    public static void initView$lambda$8(View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        Navigator.INSTANCE.openWechatAuth();
    }

    public static void initView$lambda$9(AuthCenterActivity this$0, View view) {
        this$0.finish();
    }

    @Override
    public void initData() {
        loadRealStatus();
    }

    public final void loadRealStatus() {
        // The callback only hands the bean to ThreadExecutors.postOnMainThread, and the fields and
        // views are written inside the posted task.
        getViewModel().loadRealStatus(it -> loadRealStatus$lambda$11(this, it));
    }

    public static void loadRealStatus$lambda$11(AuthCenterActivity this$0, ResRealStatusBean it) {
        ThreadExecutors.postOnMainThread(() -> loadRealStatus$lambda$11$lambda$10(this$0, it));
    }

    public static final void loadRealStatus$lambda$11$lambda$10(AuthCenterActivity this$0, ResRealStatusBean it) {
        // Every value is copied before the refresh because the click handlers and dialogs read
        // these fields later, not the bean.
        this$0.realPersonStatus = it.getRealPersonStatus();
        this$0.realNameStatus = it.getRealNameStatus();
        this$0.wechatAuthStatus = it.getWechatAuthStatus();
        this$0.realNameReverify = it.getRealNameReverify();
        this$0.realNameReverifyPaid = it.getRealNameReverifyPaid();
        this$0.realNameReverifyCoinFee = it.getRealNameReverifyCoinFee();
        this$0.realNameReverifyDiamondFee = it.getRealNameReverifyDiamondFee();
        this$0.realNameReverifyPayeeName = it.getRealNameReverifyPayeeName();
        this$0.realNameReverifyPayeeCardNo = it.getRealNameReverifyPayeeCardNo();
        this$0.refreshAuthButtons();
    }

    /**
     * Each button passes its own background for the 0 and 3 cases; the done and reviewing
     * backgrounds are shared.
     */
    public final void refreshAuthButtons() {
        TextView textView = ((UserActAuthCenterLayBinding) getBinding()).panelOneThirdText;
        updateAuthButton(textView, this.realPersonStatus, MineCenterResources.drawable.bg_real_person_auth);
        TextView textView2 = ((UserActAuthCenterLayBinding) getBinding()).panelTwoThirdText;
        updateAuthButton(textView2, this.realNameStatus, MineCenterResources.drawable.bg_real_name_auth);
        TextView textView3 = ((UserActAuthCenterLayBinding) getBinding()).panelThreeThirdText;
        updateAuthButton(textView3, this.wechatAuthStatus, MineCenterResources.drawable.bg_wechat_auth);
    }

    /**
     * Maps a status to label and background: 0 → "certify now", 1 → "certified", 2 → "under
     * review", 3 → "certify again". Anything else, e.g. -1, gives empty text on a transparent
     * background.
     */
    public final void updateAuthButton(TextView button, int status, int reverifyBackgroundRes) {
        if (status == 0) {
            button.setText("立即认证");
            button.setBackgroundResource(reverifyBackgroundRes);
            return;
        }
        if (status == 1) {
            button.setText("已认证");
            button.setBackgroundResource(MineCenterResources.drawable.bg_auth_done);
            return;
        }
        if (status == 2) {
            button.setText("审核中");
            button.setBackgroundResource(MineCenterResources.drawable.bg_auth_reviewing);
        } else if (status != 3) {
            button.setText("");
            button.setBackgroundResource(android.R.color.transparent);
        } else {
            button.setText("重新认证");
            button.setBackgroundResource(reverifyBackgroundRes);
        }
    }

    @Override
    public void onResume() {
        // Reloading on each resume refreshes the buttons after the user returns from an auth
        // screen opened here.
        super.onResume();
        loadRealStatus();
    }

    /**
     * Builds a prompt whose confirm button opens the real-name auth flow and then dismisses the
     * dialog. No cancel action is wired here.
     */
    public final Dialog showRealNameGuideDialog() {
        Dialog dialog = new Dialog(mContext, R.style.CommonPromptDialogTheme);
        dialog.setContentView(MineCenterResources.layout.user_dialog_prompt);
        PromptDialogStyle.apply(dialog);

        TextView textView = (TextView) dialog.findViewById(MineCenterResources.id.tv_prompt_title);

        TextView textView2 = (TextView) dialog.findViewById(MineCenterResources.id.tv_prompt_content);

        TextView textView3 = (TextView) dialog.findViewById(MineCenterResources.id.tv_prompt_confirm);

        textView.setText("温馨提示");
        textView2.setText("请先完成实名认证");
        textView3.setText("立即认证");
        textView3.setOnClickListener(it -> showRealNameGuideDialog$lambda$14$lambda$13(dialog, it));

        dialog.show();
        return dialog;
    }

    public static void showRealNameGuideDialog$lambda$14$lambda$13(Dialog this_apply, View it) {
        Navigator.INSTANCE.openAuthSmOrRealAuth();
        this_apply.dismiss();
    }

    public final Dialog showRealNameReverifyDialog() {
        // Notice dialog showing the stored payee name and card number; its confirm button leads to
        // the fee dialog unless the fee is already paid.
        Dialog dialog = new Dialog(mContext, MineCenterResources.style.RealNameReverifyDialogTheme);
        dialog.setContentView(R.layout.common_dialog_realname_reverify);

        Window window = dialog.getWindow();

        WindowManager.LayoutParams attributes = window.getAttributes();
        Display defaultDisplay = window.getWindowManager().getDefaultDisplay();

        // 17 is Gravity.CENTER and -2 is WRAP_CONTENT, so the dialog is centered, wraps its
        // content vertically and takes 75% of the display width, e.g. 1080 px → 810 px.
        attributes.gravity = 17;
        attributes.height = -2;
        attributes.width = (int) (defaultDisplay.getWidth() * 0.75d);

        window.setAttributes(attributes);

        TextView textView = (TextView) dialog.findViewById(R.id.tvTitle);
        TextView textView2 = (TextView) dialog.findViewById(R.id.tvContent);
        TextView textView3 = (TextView) dialog.findViewById(R.id.tvInfoTitle);
        TextView textView4 = (TextView) dialog.findViewById(R.id.tvRealName);
        TextView textView5 = (TextView) dialog.findViewById(R.id.tvRealCard);
        TextView textView6 = (TextView) dialog.findViewById(R.id.btnCancel);
        TextView textView7 = (TextView) dialog.findViewById(R.id.btnConfirm);

        // The card-number line below uses the same test with its branches swapped, so both fall
        // back to "--" alike.
        String str = StringsKt.isBlank(this.realNameReverifyPayeeName) ? "--" : this.realNameReverifyPayeeName;
        String str2 = !StringsKt.isBlank(this.realNameReverifyPayeeCardNo) ? this.realNameReverifyPayeeCardNo : "--";

        textView.setText("系统检测到您近期账号异常");
        textView2.setText("保护您的个人隐私及财产安全，请重新进行认证\n(收费:1元/次)");
        textView3.setText("该账号实名信息为:");
        textView4.setText("真实姓名:" + str);
        textView5.setText("身份证号码:" + str2);
        textView6.setText("取消");
        textView7.setText("立即认证");
        textView6.setOnClickListener(it -> showRealNameReverifyDialog$lambda$17$lambda$14(dialog, it));
        // Confirm needs the activity for the paid flag and the payment dialog, so this lambda
        // captures both the dialog and the activity.
        textView7.setOnClickListener(it -> showRealNameReverifyDialog$lambda$17$lambda$16(dialog, this, it));

        dialog.show();
        return dialog;
    }

    public static void showRealNameReverifyDialog$lambda$17$lambda$14(Dialog this_apply, View it) {
        this_apply.dismiss();
    }

    /**
     * Dismisses first so the notice is gone before the payment dialog or auth screen appears.
     */
    public static void showRealNameReverifyDialog$lambda$17$lambda$16(Dialog this_apply, AuthCenterActivity this$0, View it) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        this_apply.dismiss();
        if (this$0.realNameReverifyPaid != 1) {
            this$0.showReverifyPaymentDialog(() -> showRealNameReverifyDialog$lambda$17$lambda$16$lambda$15());
        } else {
            Navigator.INSTANCE.openAuthSmOrRealAuth();
        }
    }

    /**
     * Reached only through onSuccess, after checkRealNameReverify reports success.
     */
    public static final Unit showRealNameReverifyDialog$lambda$17$lambda$16$lambda$15() {
        Navigator.INSTANCE.openAuthSmOrRealAuth();
        return Unit.INSTANCE;
    }

    /**
     * Negative fees fall back to 10 coins and 100 diamonds. Example: coin fee -1 and diamond fee
     * 50 give a message asking to deduct 10 coins or 50 diamonds. Cancel just dismisses through
     * DismissClickListener.
     */
    public final void showReverifyPaymentDialog(Function0<Unit> onSuccess) {
        int i = this.realNameReverifyCoinFee;
        if (i < 0) {
            i = 10;
        }
        final int i2 = i;
        int i3 = this.realNameReverifyDiamondFee;
        if (i3 < 0) {
            i3 = 100;
        }
        final int i4 = i3;
        // When the fee is already paid, the message only asks whether to continue and shows no
        // amounts.
        String str = this.realNameReverifyPaid == 1 ? "认证费用已支付，是否继续认证？" : "本次认证将扣除" + i2 + "金币或" + i4 + "钻石，是否继续？";
        AlterDialogUtil.commonDialogKind_2(this, str, "取消", "继续", new DismissClickListener(),

                new AlterDialogUtil.OnDialogViewClickListener() {
                    @Override // com.torletor.lib_common.commonui.widget.commdialog.AlterDialogUtil.OnDialogViewClickListener
                    public void onClick(Dialog dialog, View view) {
                        dialog.dismiss();
                        // The confirmation is closed before the check starts, and its result
                        // decides whether onSuccess runs.
                        AuthCenterActivity.this.getViewModel().checkRealNameReverify((z, message) -> invoke$lambda$1(onSuccess, z, message));
                    }

                    // On success runs onSuccess. On failure shows the returned message as a toast,
                    // and stays silent when the message is empty.
                    public static Unit invoke$lambda$1(Function0 onSuccess2, boolean z, String message) {
                        if (z) {
                            onSuccess2.invoke();
                        } else if (message.length() > 0) {
                            KotlinUtilKt.showToast$default(message, false, 1, null);
                        }
                        return Unit.INSTANCE;
                    }
                });
    }
}
