/*
 * Guides the user through turning on message notifications, the floating-window and full-screen
 * call alerts, and unrestricted battery use, and shows any reward for doing so. Click handlers
 * send the user to the runtime permission dialog or to system settings. The launcher callback and
 * onResume then re-read every permission state through refreshStatusUi and try to claim rewards.
 * pendingShowRationale carries the pre-request rationale state from requestNotificationPermission
 * to the launcher callback. The launcher is created as a field so that it is registered before the
 * activity starts, as the AndroidX result API requires.
 */
package com.torletor.module_minecenter.view;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.torletor.lib_common.R;
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torletor.lib_common.commonui.utils.AppPermissionSnapshotReporter;
import com.torletor.lib_common.commonui.utils.FloatingWindowHelper;
import com.torletor.lib_common.commonui.utils.NotificationTipHelper;
import com.torletor.lib_common.commonui.utils.OpenNotifyRewardManager;
import com.torletor.lib_common.commonui.utils.SystemBarInsetHelper;
import com.torletor.module_minecenter.MineCenterResources;
import com.torletor.module_minecenter.databinding.UserActAndroidMsgGuideLayBinding;
import com.torletor.module_minecenter.utils.BrandPermissionNavigator;

import unnamed.ClickGuard;
import unnamed.KeyValueStore2;
import unnamed.UserSession;
import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.Result;
import kotlin.ResultKt;

public final class AndroidMsgGuideActivity extends BaseBindingActivity<UserActAndroidMsgGuideLayBinding> {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        public Companion() {
        }
    }

    // Whether a rationale could be shown right before the last runtime permission request
    public boolean pendingShowRationale = false;
    /**
     * Created in a field initializer so that registration happens during construction; registering
     * after the activity has started is rejected by the AndroidX result API.
     */
    public final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            granted -> {
                // Read, then reset, so a later callback cannot reuse the rationale state of an
                // earlier request.
                boolean shownRationale = pendingShowRationale;
                pendingShowRationale = false;
                refreshStatusUi();
                AppPermissionSnapshotReporter.report("msg_guide_notify_callback", true);
                // A grant triggers reward claiming right away instead of waiting for the next
                // onResume.
                if (granted) {
                    tryAutoClaimRewards();
                    return;
                }
                // Settings opens only when no rationale was possible both before the request and
                // after the denial. If the rationale was possible before, the user has just seen
                // the dialog and declined it, so they are not sent elsewhere.
                if (!shownRationale && !ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        NOTIFICATION_PERMISSION
                )) {
                    openAppNotificationSettings();
                }
            }
    );

    @Override
    public int initContentView() {
        return MineCenterResources.MinecenterResourceIdsMain.user_act_android_msg_guide_lay;
    }

    @Override
    public void initData() {
        // The sync reports back through a callback that may run after the activity is gone, so the
        // UI is refreshed only while it is still alive. Unit is returned because the callback is a
        // Kotlin function type.
        OpenNotifyRewardManager.syncGuideRewardStatus(() -> {
            if (!isFinishing() && !isDestroyed()) {
                refreshStatusUi();
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public void initView() {
        TextView titleText = getBinding().getRoot().findViewById(MineCenterResources.Id.tv_title);
        ImageView closeIcon = getBinding().getRoot().findViewById(MineCenterResources.Id.iv_back);
        titleText.setText("消息与来电提醒设置");
        closeIcon.setOnClickListener(v -> finish());

        View rootView = getBinding().getRoot();
        SystemBarInsetHelper.apply(rootView, SystemBarInsetHelper.padding(getBinding().scrollContainer));

        String brandName = NotificationTipHelper.INSTANCE.getDetectedBrandShortName();
        // Strips the two suffix phrases from the OS hint and trims it. If nothing is left, for
        // example when the hint was only " 专属适配", the else branch shows the brand name alone with
        // no separator.
        String brandOsHint = StringsKt.trim(StringsKt.replace(StringsKt.replace(NotificationTipHelper.INSTANCE.getDetectedBrandOsHint(),
                " 专属适配", "", false), "智能适配", "", false)).toString();
        String detectedText = brandOsHint.length() > 0
                ? "已自动识别：" + brandName + " · " + brandOsHint
                : "已自动识别：" + brandName;
        getBinding().firstTipText.setText(detectedText);

        // Gender 0 picks one set of copy and every other value picks the second. refreshStatusUi
        // instead checks for exactly 1, so a value other than 0 or 1 gets the second copy here but
        // the non-1 reward behaviour there.
        if (UserSession.INSTANCE.getGender() == 0) {
            getBinding().contentFirstText.setText("不错过每一通视频来电与消息收益");
            getBinding().contentSecondText.setText("✓ 男嘉宾发消息、打招呼，锁屏立即响铃秒回不错过");
            getBinding().secondTipText.setText("✓ 男嘉宾打视频语音来电，直接弹出接听稳赚砖石收益");
        } else {
            getBinding().contentFirstText.setText("不错过心仪女士的每一条回复与视频");
            getBinding().contentSecondText.setText("✓ 同城女士回消息、发语音私照，锁屏立即响铃提醒");
            getBinding().secondTipText.setText("✓ 对方打视频语音过来，像微信电话一样弹出直接接听");
        }
        getBinding().bottomTipText.setText(BrandPermissionNavigator.INSTANCE.getBatteryTip());

        // Each handler first calls ClickGuard.isFastClick, so a rapid second tap does not launch a
        // second settings screen or permission request. The main button runs the ordered
        // multi-step flow, while each step row goes straight to its own action.
        getBinding().descriptionText.setOnClickListener(v -> {
            if (ClickGuard.isFastClick()) return;
            handleFloatingWindowStep();
        });
        getBinding().stepTwoLayout.setOnClickListener(v -> {
            if (ClickGuard.isFastClick()) return;
            requestNotificationPermission();
        });
        getBinding().stepOneLayout.setOnClickListener(v -> {
            if (ClickGuard.isFastClick()) return;
            openFloatingOrFullScreenSettings();
        });
        getBinding().subtitleText.setOnClickListener(v -> {
            if (ClickGuard.isFastClick()) return;
            BrandPermissionNavigator.INSTANCE.openPowerSettings(this);
        });
        getBinding().titleText.setOnClickListener(v -> {
            if (ClickGuard.isFastClick()) return;
            BrandPermissionNavigator.INSTANCE.openBrandSettings(this);
        });

        // Fills in the status views for the first time. onResume refreshes them again after the
        // user comes back from settings.
        refreshStatusUi();
    }

    /**
     * The runtime dialog is used only on API 33+, when notifications are off and the permission is
     * not granted. It is also used only if this is the first ask (per the stored flag) or the
     * system still allows a rationale. Every other case opens settings. On API 32, for example,
     * the first condition fails and settings opens directly. If the permission is granted but
     * notifications are switched off in app settings, settings also opens.
     */
    public final void requestNotificationPermission() {
        if (!isNotificationEnabled() && Build.VERSION.SDK_INT >= 33) {
            boolean permissionGranted = ContextCompat.checkSelfPermission(this, NOTIFICATION_PERMISSION)
                    == PackageManager.PERMISSION_GRANTED;
            boolean alreadyAsked = KeyValueStore2.get(GUIDE_ASKED_ONCE_KEY, false);
            boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, NOTIFICATION_PERMISSION);
            if (!permissionGranted && (!alreadyAsked || showRationale)) {
                // The flag is stored before launching. Once a denial leaves no rationale
                // available, later taps therefore go straight to settings instead of a request the
                // system would dismiss silently.
                KeyValueStore2.put(GUIDE_ASKED_ONCE_KEY, true);
                // The launcher callback reads this to tell a dialog that was declined from one
                // that was never shown.
                pendingShowRationale = showRationale;
                permissionLauncher.launch(NOTIFICATION_PERMISSION);
                return;
            }
        }
        openAppNotificationSettings();
    }

    /**
     * Fixes the order: floating-window permission first, then full-screen intent. When both are
     * already on, it falls through to the floating-window settings again so the user can review
     * them.
     */
    public final void openFloatingOrFullScreenSettings() {
        boolean floatEnabled = FloatingWindowHelper.INSTANCE.checkFloatPermission(this);
        boolean fullScreenEnabled = NotificationTipHelper.INSTANCE.canUseFullScreenIntent(this);
        if (!floatEnabled) {
            FloatingWindowHelper.INSTANCE.openFloatingWindowSettings(this);
            return;
        }
        if (!fullScreenEnabled) {
            NotificationTipHelper.INSTANCE.openFullScreenIntentSettings(this);
            return;
        }
        FloatingWindowHelper.INSTANCE.openFloatingWindowSettings(this);
    }

    /**
     * The two claims run independently of each other. Each callback refreshes the UI only when its
     * claim succeeded and the activity is still alive, so a claim that fails changes nothing on
     * screen.
     */
    public final void tryAutoClaimRewards() {
        OpenNotifyRewardManager.tryAutoClaimNotifyRewardIfPermitted(
                this,
                granted -> {
                    if (granted && !isFinishing() && !isDestroyed()) {
                        refreshStatusUi();
                    }
                    return Unit.INSTANCE;
                }
        );
        OpenNotifyRewardManager.tryAutoClaimFloatWindowRewardIfPermitted(
                this,
                granted -> {
                    if (granted && !isFinishing() && !isDestroyed()) {
                        refreshStatusUi();
                    }
                    return Unit.INSTANCE;
                }
        );
    }

    /**
     * Notifications must come first. Only once they are on does the flow toast that everything is
     * ready or move on to the floating-window and full-screen settings.
     */
    public final void handleFloatingWindowStep() {
        boolean notificationGranted = isNotificationEnabled();
        boolean floatEnabled = FloatingWindowHelper.INSTANCE.checkFloatPermission(this);
        boolean fullScreenEnabled = NotificationTipHelper.INSTANCE.canUseFullScreenIntent(this);

        if (!notificationGranted) {
            requestNotificationPermission();
            return;
        }

        if (floatEnabled && fullScreenEnabled) {
            KotlinUtilKt.showToast("核心消息与视频来电提醒均已开启，放心畅聊吧", false, 1, null);
            return;
        }

        openFloatingOrFullScreenSettings();
    }

    /**
     * Reads every permission state and reward display fresh each time and rewrites all status
     * views. Repeated calls are therefore harmless, and calls come from initView, onResume, the
     * launcher and the reward callbacks.
     */
    public final void refreshStatusUi() {
        boolean notificationEnabled = isNotificationEnabled();
        boolean floatEnabled = FloatingWindowHelper.INSTANCE.checkFloatPermission(this);
        boolean fullScreenEnabled = NotificationTipHelper.INSTANCE.canUseFullScreenIntent(this);
        boolean floatAndFullReady = floatEnabled && fullScreenEnabled;
        boolean isBatteryIgnored = isBatteryUnrestricted();
        boolean isVipRole = UserSession.INSTANCE.getGender() == 1;
        OpenNotifyRewardManager.TaskRewardDisplay notifyReward = OpenNotifyRewardManager.getNotifyRewardDisplay();
        OpenNotifyRewardManager.TaskRewardDisplay floatReward = OpenNotifyRewardManager.getFloatRewardDisplay();
        String notifyRewardText = notifyReward.formatShortText();
        String floatRewardText = floatReward.formatShortText();
        // A reward counts as available only when the manager says it may be offered and its short
        // text is non-empty. The text check keeps the reward strings below from showing a blank
        // amount.
        boolean isNotifyRewardAvailable = OpenNotifyRewardManager.canOfferGuideNotifyReward(this)
                && notifyRewardText.length() > 0;
        boolean isFloatRewardAvailable = OpenNotifyRewardManager.canOfferFloatWindowReward(this)
                && floatRewardText.length() > 0;
        // Only two items are counted: notifications, and floating window together with full
        // screen. Battery does not count. With notifications on, float on and full screen off, for
        // example, the count is 1 + 0 = 1 and the footer reads "待开启 1 项".
        int completedCount = (notificationEnabled ? 1 : 0) + (floatAndFullReady ? 1 : 0);

        if (completedCount >= 2) {
            getBinding().footerFirstText.setText("✓ 核心已就绪");
            getBinding().footerFirstText.setBackgroundResource(MineCenterResources.drawable.bg_status_done);
            getBinding().footerFirstText.setTextColor(Color.parseColor("#0E9F6E"));
        } else {
            getBinding().footerFirstText.setText("待开启 " + (2 - completedCount) + " 项");
            getBinding().footerFirstText.setBackgroundResource(MineCenterResources.drawable.bg_status_pending);
            getBinding().footerFirstText.setTextColor(Color.parseColor("#D97706"));
        }

        String summaryText;
        // Priority order: gender 1 with both rewards gets the combined line. Otherwise any user
        // with a notify reward gets that line, then gender 1 with a float reward gets the call
        // line. An empty result hides the whole layout instead of showing an empty banner.
        if (isVipRole && isNotifyRewardAvailable && isFloatRewardAvailable) {
            summaryText = "开启福利：开消息通知送 " + notifyRewardText + "，开来电弹窗再送 " + floatRewardText + "（开启自动到账）";
        } else if (isNotifyRewardAvailable) {
            summaryText = "开启福利：开启新消息提醒，免费立领 " + notifyRewardText + "（开启自动到账）";
        } else if (isVipRole && isFloatRewardAvailable) {
            summaryText = "开启福利：开启视频来电弹窗，免费立领 " + floatRewardText + "（开启自动到账）";
        } else {
            summaryText = "";
        }
        if (summaryText.length() > 0) {
            getBinding().stepTwoTextLayout.setVisibility(View.VISIBLE);
            getBinding().footerSecondText.setText(summaryText);
        } else {
            getBinding().stepTwoTextLayout.setVisibility(View.GONE);
        }

        // The main button has three states, in the same order as handleFloatingWindowStep:
        // notifications missing, floating window or full screen missing, and everything done.
        if (!notificationEnabled) {
            getBinding().descriptionText.setBackgroundResource(R.drawable.common_setting_btn_primary_r24);
            getBinding().descriptionText.setTextColor(Color.WHITE);
            getBinding().descriptionText.setText(
                    isNotifyRewardAvailable
                            ? "一键开启消息提醒 · 领" + notifyRewardText
                            : "一键开启新消息提醒"
            );
        } else if (!floatAndFullReady) {
            getBinding().descriptionText.setBackgroundResource(R.drawable.common_setting_btn_primary_r24);
            getBinding().descriptionText.setTextColor(Color.WHITE);
            // The reward suffix appears only while the floating-window permission itself is off.
            // If only full screen is missing, the plain text is shown.
            getBinding().descriptionText.setText(
                    isVipRole && isFloatRewardAvailable && !floatEnabled
                            ? "下一步：开启视频来电弹窗 · 领" + floatRewardText
                            : "下一步：开启视频来电弹窗"
            );
        } else {
            getBinding().descriptionText.setBackgroundResource(MineCenterResources.drawable.bg_btn_done);
            getBinding().descriptionText.setTextColor(Color.parseColor("#0E9F6E"));
            getBinding().descriptionText.setText("✓ 消息与视频来电提醒已全部开启");
        }

        // The notify reward tag shows only while notifications are off and a reward is available,
        // so it disappears once the reward can no longer be earned here.
        if (notificationEnabled || !isNotifyRewardAvailable) {
            getBinding().stepOneFirstText.setVisibility(View.GONE);
        } else {
            getBinding().stepOneFirstText.setVisibility(View.VISIBLE);
            getBinding().stepOneFirstText.setText(notifyReward.formatTagText());
        }

        if (notificationEnabled) {
            getBinding().stepOneSecondText.setText("✓ 已开启");
            getBinding().stepOneSecondText.setBackgroundResource(MineCenterResources.drawable.bg_status_done);
            getBinding().stepOneSecondText.setTextColor(Color.parseColor("#0E9F6E"));
            getBinding().stepOneThirdText.setText("已开启消息通知（点此可检查锁屏与横幅开关）");
            getBinding().stepOneFourthText.setVisibility(View.GONE);
        } else {
            getBinding().stepOneSecondText.setText("去开启");
            getBinding().stepOneSecondText.setBackgroundResource(MineCenterResources.drawable.bg_btn_primary_small);
            getBinding().stepOneSecondText.setTextColor(Color.WHITE);
            getBinding().stepOneThirdText.setText(
                    isVipRole
                            ? "收到女士回复、语音和私照时，手机响铃与锁屏提醒"
                            : "收到男嘉宾消息时，手机立即响铃并在锁屏提醒"
            );
            getBinding().stepOneFourthText.setVisibility(View.VISIBLE);
            getBinding().stepOneFourthText.setText(BrandPermissionNavigator.INSTANCE.getNotificationTip());
        }

        // The float reward tag needs gender 1, the floating window still off, and an available
        // reward. If any one of these is missing, it is hidden.
        if (floatEnabled || !isVipRole || !isFloatRewardAvailable) {
            getBinding().stepTwoFirstText.setVisibility(View.GONE);
        } else {
            getBinding().stepTwoFirstText.setVisibility(View.VISIBLE);
            getBinding().stepTwoFirstText.setText(floatReward.formatTagText());
        }

        // When the floating window is on but full screen is not, the heading and the hint switch
        // to the full-screen wording. This matches where openFloatingOrFullScreenSettings will
        // send the user.
        boolean showFullScreenGuide = floatEnabled && !fullScreenEnabled;
        getBinding().stepTwoSecondText.setText(showFullScreenGuide ? "2. 锁屏全屏来电提醒" : "2. 视频来电弹窗");
        if (floatAndFullReady) {
            getBinding().stepTwoThirdText.setText("✓ 已开启");
            getBinding().stepTwoThirdText.setBackgroundResource(MineCenterResources.drawable.bg_status_done);
            getBinding().stepTwoThirdText.setTextColor(Color.parseColor("#0E9F6E"));
            getBinding().stepTwoFourthText.setText("后台或锁屏收到视频来电时，将直接弹出接听界面");
            getBinding().stepTwoFifthText.setVisibility(View.GONE);
        } else {
            getBinding().stepTwoThirdText.setText("去开启");
            // While notifications are still off, this button is drawn as an outline instead of
            // solid, which marks it as the second step.
            if (notificationEnabled) {
                getBinding().stepTwoThirdText.setBackgroundResource(MineCenterResources.drawable.bg_btn_primary_small);
                getBinding().stepTwoThirdText.setTextColor(Color.WHITE);
            } else {
                getBinding().stepTwoThirdText.setBackgroundResource(MineCenterResources.drawable.bg_btn_outline_blue);
                getBinding().stepTwoThirdText.setTextColor(Color.parseColor("#0284C7"));
            }
            getBinding().stepTwoFourthText.setText("锁屏或看其他软件时，来视频直接全屏弹出接听");
            getBinding().stepTwoFifthText.setVisibility(View.VISIBLE);
            getBinding().stepTwoFifthText.setText(BrandPermissionNavigator.INSTANCE.getPermissionHint(showFullScreenGuide));
        }

        // Battery status only changes this row and its icon. It affects neither completedCount nor
        // the main button.
        if (isBatteryIgnored) {
            getBinding().stepThreeIcon.setVisibility(View.VISIBLE);
            getBinding().subtitleText.setText("✓ 省电已无限制");
            getBinding().subtitleText.setBackgroundResource(MineCenterResources.drawable.bg_status_done);
            getBinding().subtitleText.setTextColor(Color.parseColor("#0E9F6E"));
        } else {
            getBinding().stepThreeIcon.setVisibility(View.GONE);
            getBinding().subtitleText.setText("省电设为无限制");
            getBinding().subtitleText.setBackgroundResource(MineCenterResources.drawable.bg_btn_outline_blue);
            getBinding().subtitleText.setTextColor(Color.parseColor("#0284C7"));
        }
    }

    /**
     * Runs every time the user returns from a settings screen. Permission changes made there show
     * up in the UI and can trigger a reward claim without any further tap.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshStatusUi();
        tryAutoClaimRewards();
        AppPermissionSnapshotReporter.report("msg_guide_resume", true);
    }

    /**
     * Requires the app-level notification switch to be on. On API 33+ it also requires the
     * POST_NOTIFICATIONS runtime grant, so a granted permission with the switch off still counts
     * as disabled.
     */
    public final boolean isNotificationEnabled() {
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 33) {
            return ContextCompat.checkSelfPermission(
                    this,
                    NOTIFICATION_PERMISSION
            ) == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }

    /**
     * Written in Kotlin's runCatching form: any Throwable from building or starting the intent
     * becomes a failure result. That failure, for example a device with no matching settings
     * screen, falls back to the brand navigator's app details page.
     */
    public final void openAppNotificationSettings() {
        Object result;
        try {
            Intent intent = new Intent();
            // API 26+ has a per-app notification settings screen keyed by package name. Older
            // versions only offer the general application details page.
            if (Build.VERSION.SDK_INT >= 26) {
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
            } else {
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", getPackageName(), null));
            }
            startActivity(intent);
            result = (Object) (Unit.INSTANCE);
        } catch (Throwable e) {
            result = (Object) (ResultKt.createFailure(e));
        }
        if ((result instanceof Result.Failure ? ((Result.Failure) result).exception : null) != null) {
            BrandPermissionNavigator.INSTANCE.openAppDetails(this);
        }
    }

    /**
     * Returns false when the "power" service is missing or is not a PowerManager. The UI then
     * shows the not-yet-unrestricted state instead of failing.
     */
    public final boolean isBatteryUnrestricted() {
        Object systemService = getSystemService("power");
        PowerManager powerManager = systemService instanceof PowerManager ? (PowerManager) systemService : null;
        if (powerManager == null) return false;
        return powerManager.isIgnoringBatteryOptimizations(getPackageName());
    }

    /**
     * The permission string used for both the runtime request and the grant checks. Its flag key
     * is read and written only by requestNotificationPermission.
     */
    public static final String NOTIFICATION_PERMISSION = "android.permission.POST_NOTIFICATIONS";
    public static final String GUIDE_ASKED_ONCE_KEY = "guide_notify_runtime_asked_once";
}
