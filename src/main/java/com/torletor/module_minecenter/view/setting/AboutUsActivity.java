/*
 * Drives the about screen: initView fills the title, app name and version, sets the update
 * indicator to its no-update look and attaches a handler to each row. Policy rows ask
 * AppConfigManager for a page path, while the version-info and contact handlers go through
 * Navigator. An update check goes through a lazily created SettingViewModel. Its callback passes
 * through handleAppInfo and checkVersion, which posts to the main thread, to handleVersionResult,
 * which updates the indicator and shows either the update dialog or a toast.
 */
package com.torletor.module_minecenter.view.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonbase.baseview.BaseFactoryKt;
import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torletor.lib_common.commonui.GApplication;
import com.torletor.lib_common.commonui.utils.AppVersionUpdateHelper;
import com.torletor.lib_common.commonui.utils.CdxToolsUtils;
import com.torletor.lib_common.commonui.utils.SystemBarInsetHelper;
import com.torletor.lib_common.commonui.widget.commdialog.AlterDialogUtil;
import com.torletor.lib_http.bean.AppInfoBean;
import com.torletor.lib_resources.R;
import com.torletor.module_minecenter.MineCenterResources;
import com.torletor.module_minecenter.databinding.UserActAboutUsLayBinding;
import com.torletor.module_minecenter.viewmodule.SettingViewModel;

import kotlin.text.StringsKt;
import unnamed.AppInfo;
import unnamed.AppConfigManager;
import unnamed.ClickGuard;
import unnamed.Navigator;
import kotlin.jvm.internal.Reflection;
import unnamed.ThreadExecutors;
import kotlin.Lazy;

/**
 * description: 关于我们
 */
public final class AboutUsActivity extends BaseBindingActivity<UserActAboutUsLayBinding> {
    /**
     * Builds SettingViewModel on the first getValue and keeps it in this activity's ViewModelStore
     * via StoreProducer. It uses createViewModelFactory and default creation extras, since
     * ExtrasProducer gets a null producer; later calls return the same instance.
     */
    public final Lazy viewModelLazy = new ViewModelLazy(
        Reflection.getOrCreateKotlinClass(SettingViewModel.class),
        new StoreProducer(this),
        AboutUsActivity::createViewModelFactory,
        new ExtrasProducer(null, this));

    /**
     * Used only when the store holds no SettingViewModel yet; builds one with the no-argument
     * constructor.
     */
    public static ViewModelProvider.Factory createViewModelFactory() {
        return BaseFactoryKt.viewModelFactory(() -> new SettingViewModel());
    }

    @Override
    public void initView() {
        ((TextView) getBinding().getRoot().findViewById(MineCenterResources.id.title_name)).setText("关于我们");
        ((ImageView)getBinding().getRoot().findViewById(MineCenterResources.id.title_left)).setOnClickListener(v -> onClickBack(this,v));
        View root = getBinding().getRoot();
        NestedScrollView nsvContent = getBinding().scrollContainer;
        SystemBarInsetHelper.apply(root, SystemBarInsetHelper.padding(nsvContent));
        // Read the app label; any failure leaves the name empty
        String appName;
        try {
            String rawName = getApplicationInfo().loadLabel(getPackageManager()).toString();
            appName = StringsKt.trim(rawName).toString();
        } catch (Throwable e) {
            appName = null;
        }
        String appNamefinal = appName;
        if (null == appNamefinal) {
            appNamefinal = "";
        }
        appName = appNamefinal;
        // With null already turned into "", a blank name, including a label that was only
        // whitespace before trimming, falls back to the fixed default title.
        getBinding().titleText.setText( StringsKt.isBlank(appName) ? "同城交友" : appName);
        getBinding().versionText.setText("当前版本 v" + AppInfo.getVersionName(GApplication.appContext));

        // The dot starts hidden, as no version check has run yet. It is replaced only after the
        // user taps to check for updates.
        setUpdateState(false);
        getBinding().itemContact.setOnClickListener(AboutUsActivity::onClickContactUs);
        getBinding().itemUserAgreement.setOnClickListener(AboutUsActivity::onClickUserAgreement);
        getBinding().itemPrivacy.setOnClickListener(AboutUsActivity::onClickPrivacyPolicy);
        getBinding().itemFeedback.setOnClickListener( AboutUsActivity::onClickInfoCollect);
        getBinding().itemShare.setOnClickListener( AboutUsActivity::onClickInfoSharingList);
        getBinding().itemHelp.setOnClickListener(AboutUsActivity::onClickVersionInfo);
        View.OnClickListener privacyListener = v -> {
            onClickCheckUpdate(this, v);
        };
        getBinding().itemCheckUpdate.setOnClickListener(privacyListener);
        getBinding().copyrightText.setOnClickListener(privacyListener);
    }
    @Override
    public int initContentView() {
        return MineCenterResources.layout.user_act_about_us_lay;
    }
    @Override
    public void initData() {
    }
    /**
     * In this class the lazy is first forced here, so the view model is created only when an
     * update check is requested.
     */
    public final SettingViewModel getSettingViewModel() {
        return (SettingViewModel)(this.viewModelLazy.getValue());
    }
    public final void setUpdateState(boolean hasUpdate) {
        getBinding().divider.setVisibility( hasUpdate ? View.VISIBLE :  View.GONE);
        getBinding().copyrightText.setText(hasUpdate ? "发现新版本" : "检查更新");
        getBinding().copyrightText.setTextColor(ContextCompat.getColor(this, hasUpdate ? R.color.color_FF4A8F : R.color.color_85898f));
        getBinding().copyrightText.getPaint().setFakeBoldText(hasUpdate);
    }
    public static void onClickBack(AboutUsActivity activity ,View v){
        activity.finish();
    }
    /**
     * Each click handler here first returns when ClickGuard.isFastClick reports true, so a tap it
     * flags starts nothing.
     */
    public static  void onClickVersionInfo(View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        Navigator.openVersionInfo$default(Navigator.INSTANCE, null, false, 3, null);
    }
    public static void onClickContactUs(View v) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        Navigator.INSTANCE.openHelpUser();

    }
    /**
     * The four policy rows differ only in the page path passed to fetchPolicyConfig.
     */
    public static void onClickUserAgreement(View v) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        AppConfigManager.INSTANCE.fetchPolicyConfig("/yhxy.html");
    }

    public static void onClickPrivacyPolicy(View v) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        AppConfigManager.INSTANCE.fetchPolicyConfig("/yszc.html");
    }

    public static void onClickInfoCollect(View v) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        AppConfigManager.INSTANCE.fetchPolicyConfig("/grxxsj.html");
    }
    public static  void onClickInfoSharingList(View v) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        AppConfigManager.INSTANCE.fetchPolicyConfig("/grxxssysyqd.html");
    }
    public static void onClickCheckUpdate(AboutUsActivity activity, View v){
        if (ClickGuard.isFastClick()) {
            return;
        }
        // Whatever thread delivers the callback, the result reaches the views only after
        // checkVersion posts it to the main thread.
        activity.getSettingViewModel().checkVersion(bean -> handleAppInfo(activity, bean));
    }

    public final void checkVersion(final AppInfoBean.versionBean bean) {
        ThreadExecutors.postOnMainThread(() -> handleVersionResult(this, bean));
    }

    /**
     * bean is dereferenced here without a check, so the view model must not deliver null; a null
     * version inside it counts as no update later.
     */
    public static final void handleAppInfo(AboutUsActivity activity, AppInfoBean bean) {
        activity.checkVersion(bean.getVersion());
    }

    public static void handleVersionResult(AboutUsActivity activity, AppInfoBean.versionBean bean) {
        // The posted result can arrive after the user left the screen; a finishing or destroyed
        // activity is skipped so neither views nor a dialog are touched on it.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            String nativeVersionName = AppInfo.getVersionName(activity);
            // A null bean and a version the helper does not judge newer than the installed version
            // name both take the no-update branch.
            if (bean != null && AppVersionUpdateHelper.INSTANCE.hasNewVersion(bean, nativeVersionName)) {
                activity.setUpdateState(true);
                // The indicator switches to its update look before the dialog opens; the dialog's
                // callback leads to startApkUpdate.
                AlterDialogUtil.showUpdateDialog(activity, bean, true, t -> startApkUpdate(bean, activity, t));
            } else {
                activity.setUpdateState(false);
                KotlinUtilKt.showToast$default("当前已是最新版本", false, 1, null);
            }
        }
    }

    /**
     * 执行更新的操作
     *
     * @param bean 数据
     * @param context 上下文
     */
    public static final void startApkUpdate(AppInfoBean.versionBean bean, AboutUsActivity context, String t) {
        CdxToolsUtils.startUpLoadApk(bean, context);
    }
}
