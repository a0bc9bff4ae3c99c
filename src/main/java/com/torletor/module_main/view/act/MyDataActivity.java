/*
 * Shows a dashboard of user and income figures and lets the user share an invite link. The view
 * model is resolved lazily through ViewModelLazy using the activity's store, default factory and
 * default extras. initData starts the load and observes the result, and bindStats writes each
 * figure into its text view along with a local update time. Tapping share requests invite info,
 * opens a share dialog, and passes the chosen channel code to showInviteDialog.
 */
package com.torletor.module_main.view.act;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelLazy;

import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonui.utils.SystemBarInsetHelper;
import com.torletor.lib_common.commonui.widget.commdialog.AlterDialogUtil;
import com.torletor.lib_http.bean.MyDataBean;
import com.torletor.module_main.R;
import com.torletor.module_main.databinding.MainActMyDataLayBinding;
import com.torletor.module_main.viewmodule.MyDataViewModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.ClickGuard;
import unnamed.UserSession;
import unnamed.WeChatShare;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;

public final class MyDataActivity extends BaseBindingActivity<MainActMyDataLayBinding> {

    public final Lazy viewModelDelegate;
    /**
     * Month-day hour:minute in the default locale, applied to the device clock at bind time rather
     * than to any time held in the bean.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());

    public MyDataActivity() {
        Function0 factoryProducer = new ActivityFactorySupplier(this);
        // Nothing is resolved until getViewModel first calls getValue, so the constructor can run
        // before the activity is attached; later calls return the same instance from the
        // activity's store.
        this.viewModelDelegate = new ViewModelLazy<MyDataViewModel>(
                Reflection.getOrCreateKotlinClass(MyDataViewModel.class),
                new ActivityStoreSupplier(this), factoryProducer,
                new ActivityExtrasSupplier(null, this));
    }

    public final MyDataViewModel getViewModel() {
        return (MyDataViewModel) (this.viewModelDelegate.getValue());
    }

    @Override
    public int initContentView() {
        return R.layout.main_act_my_data_lay;
    }

    @Override
    public void initData() {
        // LiveData gives a newly added observer the latest value once the activity is started, so
        // a result that arrives before observe is called is still bound.
        getViewModel().loadMyData();
        getViewModel().getMyDataInfo().observe(this, new FunctionObserver((Function1<MyDataBean, Unit>) (bean) -> bindStats(MyDataActivity.this, bean)));
    }

    /**
     * A null bean leaves every text untouched; each figure is shown through String.valueOf. It
     * returns Unit so it can act as the body of the Function1 observer.
     */
    public static Unit bindStats(MyDataActivity activity, MyDataBean bean) {
        if (bean != null) {
            activity.getBinding().updateTimeText.setText("更新于 " + (activity.dateFormat.format(new Date())));
            activity.getBinding().newFemaleUsersText.setText(String.valueOf(bean.getNewFemaleUsers()));
            activity.getBinding().onlineFemaleUsersText.setText(String.valueOf(bean.getOnlineFemaleUsers()));
            activity.getBinding().todayActiveUsersText.setText(String.valueOf(bean.getTodayActiveUsers()));
            activity.getBinding().yesterdayActiveUsersText.setText(String.valueOf(bean.getYesterdayActiveUsers()));
            activity.getBinding().todayIncomeText.setText(String.valueOf(bean.getTodayIncome()));
            activity.getBinding().yesterdayIncomeText.setText(String.valueOf(bean.getYesterdayIncome()));
            activity.getBinding().thisWeekIncomeText.setText(String.valueOf(bean.getThisWeekIncome()));
            activity.getBinding().lastWeekIncomeText.setText(String.valueOf(bean.getLastWeekIncome()));
            activity.getBinding().totalInvitedUsersText.setText(String.valueOf(bean.getTotalInvitedUsers()));
        }
        return Unit.INSTANCE;
    }

    @Override
    public void initView() {
        View root = this.getBinding().getRoot();
        // getClass on the root and the scroll view acts as a null check, so a missing view fails
        // here.
        root.getClass();
        SystemBarInsetHelper.Target[] targets = new SystemBarInsetHelper.Target[1];
        NestedScrollView scrollView = this.getBinding().scrollView;
        scrollView.getClass();
        targets[0] = SystemBarInsetHelper.padding(scrollView);
        SystemBarInsetHelper.apply(root, targets);
        this.getBinding().backView.setOnClickListener((view) -> onBackClick(MyDataActivity.this, view));
        this.getBinding().shareView.setOnClickListener((view) -> onShareClick(MyDataActivity.this, view));
    }

    public static void onBackClick(MyDataActivity activity, View view) {
        activity.finish();
    }

    public static void onShareClick(MyDataActivity activity, View view) {
        if (ClickGuard.isFastClick()) return;
        activity.requestShare();
    }


    public final void requestShare() {
        // The invite title and url go through showShareOptions to the share dialog, then
        // onShareResult, and finally showInviteDialog.
        getViewModel().getInviteInfo((title, url) -> showShareOptions(this, title, url));
    }

    public static Unit showShareOptions(MyDataActivity activity, String title, String url) {
        title.getClass();
        url.getClass();
        // The dialog reports the chosen channel as an Integer, and onShareResult passes it,
        // unboxed, to showInviteDialog.
        AlterDialogUtil.showShareDialog(activity.activity, title, url,(result) -> onShareResult(activity, title, url, result));
        return Unit.INSTANCE;
    }

    public static final void onShareResult(MyDataActivity activity,
                                         String title,
                                         String url,
                                         Integer result) {
        result.getClass();
        activity.showInviteDialog(result.intValue(), title, url);
    }

    /**
     * Channel codes 0 and 1 are both sent to WeChatShare.shareWebpageFromUrl, each passing its own
     * code as the second argument, and 2 goes to notifyQqShareDisabled. Any other code does
     * nothing. Every path uses the fixed title text and desc together with the stored share icon.
     */
    public final void showInviteDialog(int shareType, String title, String url) {
        String desc = "附近单身美女等你来撩 你想要的都有";
        switch (shareType) {
            case 0:
                WeChatShare.shareWebpageFromUrl(this, 0, url, "想约会 来这里", desc, UserSession.INSTANCE.getShareIcon());
                break;
            case 1:
                WeChatShare.shareWebpageFromUrl(this, 1, url, "想约会 来这里", desc, UserSession.INSTANCE.getShareIcon());
                break;
            case 2:
                WeChatShare.notifyQqShareDisabled(activity, "想约会 来这里", desc, url, UserSession.INSTANCE.getShareIcon());
                break;
            default:
                break;
        }
    }
}
