/*
 * Shows whether the app holds camera, microphone, location, notification and overlay access, and
 * lets the user request each one or jump to the matching system settings page. initView binds each
 * row to a static click handler. Single permissions go through one shared launcher and location
 * through a multi-permission launcher. Each request first stores the permission and its rationale
 * flag in the pending fields, and the result callbacks read and clear them to decide whether to
 * redirect to settings. refreshPermissionState redraws the status pills, reward tags and reward
 * tip; it runs on resume, after every result and after reward sync or claim callbacks.
 */
package com.torletor.module_minecenter.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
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
import com.torletor.module_minecenter.databinding.UserActSystemPermissionLayBinding;

import java.util.Map;

import unnamed.UserSession;
import unnamed.ClickGuard;
import unnamed.KeyValueStore2;
import unnamed.RouteNavigator;
import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

public final class SystemPermissionActivity extends BaseBindingActivity<UserActSystemPermissionLayBinding> {
    public static final String postNotificationsPermission = "android.permission.POST_NOTIFICATIONS";
    public static final String notifyAskedOnceKey = "sys_perm_notify_asked_once";
    public static final Companion Companion = new Companion(null);
    /**
     * Permission most recently sent to notificationLauncher; set right before launch and cleared
     * in onNotificationPermissionResult, so null means no single-permission request is waiting.
     */
    public String pendingPermission;
    /**
     * Rationale flag captured before the single-permission launch; the callback compares it with
     * the post-result value to detect a denial that can no longer be asked again.
     */
    public boolean pendingRationale;
    /**
     * Same role as pendingRationale, but for the fine/coarse location pair sent through
     * locationLauncher.
     */
    public boolean pendingLocationRationale;
    /**
     * Registered in a field initializer so registration happens during construction, as androidx
     * requires before the activity starts; the camera and microphone requests reuse this launcher
     * and the callback distinguishes them by pendingPermission.
     */
    public final ActivityResultLauncher<String> notificationLauncher = registerForActivityResult(
        new ActivityResultContracts.RequestPermission(), granted -> onNotificationPermissionResult(this, granted));
    public final ActivityResultLauncher<String[]> locationLauncher = registerForActivityResult(
        new ActivityResultContracts.RequestMultiplePermissions(), results -> onLocationPermissionResult(this, results));

    @Override
    public int initContentView() {
        return MineCenterResources.layout.user_act_system_permission_lay;
    }

    @Override
    public void initData() {
        // The callback may arrive after the screen has closed, so it goes through refreshIfAlive
        // instead of touching views directly.
        OpenNotifyRewardManager.syncGuideRewardStatus(() -> refreshIfAlive(this));
    }

    @Override
    public void initView() {
        ((TextView) getBinding().getRoot().findViewById(MineCenterResources.id.title_text)).setText("\u7cfb\u7edf\u6743\u9650\u8bbe\u7f6e");
        ((ImageView) getBinding().getRoot().findViewById(MineCenterResources.id.back_button)).setOnClickListener(v -> onBackClick(this, v));
        SystemBarInsetHelper.apply(getBinding().getRoot(),
            SystemBarInsetHelper.padding(getBinding().scrollContainer));
        // The detected brand name is spliced into both labelOne and labelTwo.
        String brand = NotificationTipHelper.INSTANCE.getDetectedBrandShortName();
        getBinding().labelOne.setText(brand + " \u6d88\u606f\u4e0e\u6765\u7535\u9632\u6f0f\u63a5");
        getBinding().labelTwo.setText("\u5df2\u81ea\u52a8\u9002\u914d\u60a8\u7684" + brand + "\uff0c\u4e00\u952e\u52a0\u56fa\u9501\u5c4f\u6536\u6d88\u606f\u4e0d\u65ad\u8054");
        // Only when UserSession.getUserType() returns "0" are labelThree to labelFive overwritten;
        // otherwise the layout's own texts stay.
        if ("0".equals(UserSession.getUserType())) {
            getBinding().labelThree.setText("\u5f00\u542f\u5e38\u7528\u6743\u9650\uff0c\u4e0d\u6f0f\u63a5\u89c6\u9891\u6765\u7535\u4e0e\u6536\u76ca");
            getBinding().labelFour.setText("\u5f00\u542f\u901a\u77e5\u4e0e\u6765\u7535\u60ac\u6d6e\u7a97\u540e\uff0c\u7537\u5609\u5bbe\u53d1\u6d88\u606f\u3001\u6253\u89c6\u9891\u9501\u5c4f\u4e5f\u80fd\u7acb\u5373\u54cd\u94c3\u63a5\u542c\u3002");
            getBinding().labelFive.setText("\u7537\u5609\u5bbe\u53d1\u6d88\u606f\u3001\u6253\u62db\u547c\u65f6\u9501\u5c4f\u7acb\u5373\u54cd\u94c3\u63d0\u9192");
        }
        getBinding().rowOne.setOnClickListener(v -> onCameraClick(this, v));
        getBinding().rowTwo.setOnClickListener(v -> onRecordAudioClick(this, v));
        getBinding().rowThree.setOnClickListener(v -> onLocationClick(this, v));
        // These handlers take only the view because they touch no activity state.
        getBinding().rowFour.setOnClickListener(SystemPermissionActivity::onSystemSecurityTipClick);
        getBinding().rowFive.setOnClickListener(SystemPermissionActivity::onAlbumTipClick);
        getBinding().rowSix.setOnClickListener(v -> onNotifyPermissionClick(this, v));
        getBinding().rowSeven.setOnClickListener(v -> onFloatWindowClick(this, v));
        getBinding().rowEight.setOnClickListener(SystemPermissionActivity::onMsgGuideClick);
    }

    public static void onBackClick(SystemPermissionActivity activity, View v) {
        activity.finish();
    }

    public static void onCameraClick(SystemPermissionActivity activity, View v) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        activity.requestPermission(Manifest.permission.CAMERA);
    }

    public static void onRecordAudioClick(SystemPermissionActivity activity, View v) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        activity.requestPermission(Manifest.permission.RECORD_AUDIO);
    }

    public static void onLocationClick(SystemPermissionActivity activity, View v) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        // An already granted permission can't be re-asked through the dialog, so the settings page
        // is opened instead.
        if (activity.hasLocationPermission()) {
            activity.openAppDetailSettings();
            return;
        }
        // The rationale flag must be read before launching, because the system dialog changes it;
        // true if either location permission currently warrants a rationale.
        activity.pendingLocationRationale = ActivityCompat.shouldShowRequestPermissionRationale(
            activity, Manifest.permission.ACCESS_FINE_LOCATION) || ActivityCompat.shouldShowRequestPermissionRationale(
            activity, Manifest.permission.ACCESS_COARSE_LOCATION);
        activity.locationLauncher.launch(new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        });
    }

    public static void onSystemSecurityTipClick(View v) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        KotlinUtilKt.showToast("\u8be5\u9879\u91c7\u7528\u7cfb\u7edf\u5b89\u5168\u673a\u5236\uff0c\u65e0\u9700\u624b\u52a8\u5f00\u542f\u6743\u9650", false, 1, null);
    }

    public static void onAlbumTipClick(View v) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        KotlinUtilKt.showToast("\u9009\u62e9\u7167\u7247\u4e0e\u89c6\u9891\u4f7f\u7528\u7cfb\u7edf\u5b89\u5168\u76f8\u518c\uff0c\u65e0\u9700\u624b\u52a8\u6388\u6743", false, 1, null);
    }

    public static void onNotifyPermissionClick(SystemPermissionActivity activity, View v) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        activity.requestNotificationPermission();
    }

    public static void onFloatWindowClick(SystemPermissionActivity activity, View v) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        activity.openOverlaySetting();
    }

    public static void onMsgGuideClick(View v) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        RouteNavigator.navigate("/usercenter/AndroidMsgGuideActivity");
    }

    /**
     * Shared by notification, camera and microphone requests. It consumes and clears the pending
     * fields first, so a second callback without a new request sees null and does nothing beyond a
     * refresh. For example, a granted POST_NOTIFICATIONS triggers reward claims, while a granted
     * camera permission only refreshes.
     */
    public static void onNotificationPermissionResult(SystemPermissionActivity activity, boolean granted) {
        String permission = activity.pendingPermission;
        boolean shouldShowRationale = activity.pendingRationale;
        activity.pendingPermission = null;
        activity.pendingRationale = false;
        activity.refreshPermissionState();
        AppPermissionSnapshotReporter.report("permission_callback", true);
        if (granted && Intrinsics.areEqual(permission, Manifest.permission.POST_NOTIFICATIONS)) {
            activity.tryClaimRewardsFromGrant();
            return;
        }
        // Permanently denied: the system dialog will no longer show, so send the user to settings
        if (!granted && permission != null && !StringsKt.isBlank(permission)
            && !shouldShowRationale && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            if (Intrinsics.areEqual(permission, Manifest.permission.POST_NOTIFICATIONS)) {
                activity.openAppNotificationSettingsFallback();
            } else {
                KotlinUtilKt.showToast("\u8bf7\u5728\u7cfb\u7edf\u6743\u9650\u7ba1\u7406\u4e2d\u5f00\u542f\u8be5\u6743\u9650", false, 1, null);
                activity.openAppDetailSettings();
            }
        }
    }

    /**
     * Location counts as granted if either fine or coarse maps to TRUE; a missing map entry gives
     * null, which compares unequal to TRUE and counts as not granted.
     */
    public static void onLocationPermissionResult(SystemPermissionActivity activity, Map<String, Boolean> results) {
        boolean shouldShowRationale = activity.pendingLocationRationale;
        activity.pendingLocationRationale = false;
        activity.refreshPermissionState();
        AppPermissionSnapshotReporter.report("permission_multi_callback", true);
        boolean granted = Intrinsics.areEqual(results.get(Manifest.permission.ACCESS_FINE_LOCATION), Boolean.TRUE)
            || Intrinsics.areEqual(results.get(Manifest.permission.ACCESS_COARSE_LOCATION), Boolean.TRUE);
        // Any rationale, before or after the request, means the dialog can still appear later, so
        // only a denial with no rationale on either side falls through to the toast and settings.
        if (granted || shouldShowRationale || ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)
            || ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return;
        }
        KotlinUtilKt.showToast("\u8bf7\u5728\u7cfb\u7edf\u6743\u9650\u7ba1\u7406\u4e2d\u5f00\u542f\u4f4d\u7f6e\u6743\u9650", false, 1, null);
        activity.openAppDetailSettings();
    }

    /**
     * Attempts the notification reward and the float-window reward independently; each success
     * callback redraws the page if the activity is still alive.
     */
    private void tryClaimRewardsFromGrant() {
        OpenNotifyRewardManager.tryAutoClaimNotifyRewardIfPermitted(this, success -> onNotifyRewardClaimed(this, success));
        OpenNotifyRewardManager.tryAutoClaimFloatWindowRewardIfPermitted(this, success -> onFloatRewardClaimed(this, success));
    }

    /**
     * Returns Unit because the claim API expects a Kotlin function; the alive check keeps a late
     * callback from touching views of a finishing or destroyed activity.
     */
    public static Unit onNotifyRewardClaimed(SystemPermissionActivity activity, boolean success) {
        if (success && !activity.isFinishing() && !activity.isDestroyed()) {
            activity.refreshPermissionState();
        }
        return Unit.INSTANCE;
    }

    public static Unit onFloatRewardClaimed(SystemPermissionActivity activity, boolean success) {
        if (success && !activity.isFinishing() && !activity.isDestroyed()) {
            activity.refreshPermissionState();
        }
        return Unit.INSTANCE;
    }

    // Asks through the system dialog only once, or again while the system still offers a rationale;
    // otherwise opens the notification settings.
    public final void requestNotificationPermission() {
        // Below API 33, or when notifications already count as enabled, no dialog is shown and the
        // settings page opens directly.
        if (!isNotificationEnabled() && Build.VERSION.SDK_INT >= 33) {
            boolean granted = ContextCompat.checkSelfPermission(this, postNotificationsPermission) == PackageManager.PERMISSION_GRANTED;
            boolean asked = KeyValueStore2.getBoolean(notifyAskedOnceKey, Boolean.FALSE);
            boolean shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, postNotificationsPermission);
            // Example: the first tap on API 33 with asked=false launches the dialog; a later tap
            // with asked=true and no rationale skips to the settings fallback instead.
            if (!granted && (!asked || shouldShowRationale)) {
                // The asked flag is persisted before launching, so it survives even if the
                // activity dies before the result arrives.
                KeyValueStore2.putBoolean(notifyAskedOnceKey, true);
                pendingPermission = postNotificationsPermission;
                pendingRationale = shouldShowRationale;
                notificationLauncher.launch(postNotificationsPermission);
                return;
            }
        }
        openAppNotificationSettingsFallback();
    }

    /**
     * Used for camera and microphone; a granted permission opens the app details page, since
     * revoking can only happen there.
     */
    public final void requestPermission(String permission) {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            openAppDetailSettings();
            return;
        }
        pendingPermission = permission;
        pendingRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
        notificationLauncher.launch(permission);
    }

    /**
     * Either precision is enough for the location row to show as enabled.
     */
    public final boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * On API 33 and above, both the runtime permission and the system-level notification switch
     * must be on; below that only the switch is checked.
     */
    public final boolean isNotificationEnabled() {
        if (Build.VERSION.SDK_INT >= 33) {
            boolean permitted = ContextCompat.checkSelfPermission(this, postNotificationsPermission) == PackageManager.PERMISSION_GRANTED;
            return permitted && NotificationManagerCompat.from(this).areNotificationsEnabled();
        }
        return NotificationManagerCompat.from(this).areNotificationsEnabled();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshPermissionState();
        // Permissions changed in system settings only become visible when the user returns, so
        // resume re-reads them and retries both reward claims.
        tryClaimRewardsFromGrant();
        AppPermissionSnapshotReporter.report("permission_page_resume", true);
    }

    /**
     * Shared guard for asynchronous callbacks so views are updated only while the activity is
     * alive.
     */
    public static Unit refreshIfAlive(SystemPermissionActivity activity) {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.refreshPermissionState();
        }
        return Unit.INSTANCE;
    }

    public final void refreshPermissionState() {
        boolean cameraGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        applyStatusStyle(getBinding().labelSix, cameraGranted, false);
        applyStatusStyle(getBinding().labelSeven, ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED, false);
        applyStatusStyle(getBinding().labelEight, hasLocationPermission(), false);
        // labelNine and labelTen always get the same fixed text and grey done style; no permission
        // check feeds them.
        getBinding().labelNine.setText("\u65e0\u9700\u5f00\u542f");
        getBinding().labelNine.setBackgroundResource(R.drawable.common_setting_pill_done_r18);
        getBinding().labelNine.setTextColor(Color.parseColor("#86909C"));
        getBinding().labelTen.setText("\u65e0\u9700\u5f00\u542f");
        getBinding().labelTen.setBackgroundResource(R.drawable.common_setting_pill_done_r18);
        getBinding().labelTen.setTextColor(Color.parseColor("#86909C"));
        boolean notifyEnabled = isNotificationEnabled();
        // The notification pill uses the highlighted style whenever notifications are off.
        applyStatusStyle(getBinding().labelEleven, notifyEnabled, true);
        boolean floatEnabled = FloatingWindowHelper.INSTANCE.checkFloatPermission(this);
        // The float pill is highlighted only when notifications are already on and the overlay is
        // still off; e.g. notify=true, float=false gives highlight, while notify=false,
        // float=false gives the default style.
        applyStatusStyle(getBinding().labelTwelve, floatEnabled, notifyEnabled && !floatEnabled);
        // The readiness pill needs notifications, overlay and full-screen intent all available;
        // any one missing shows the default style.
        boolean banReady = notifyEnabled && floatEnabled && NotificationTipHelper.INSTANCE.canUseFullScreenIntent(this);
        if (banReady) {
            getBinding().labelThirteen.setText("\u2713 \u5df2\u5c31\u7eea");
            getBinding().labelThirteen.setBackgroundResource(MineCenterResources.drawable.pill_enabled_bg);
            getBinding().labelThirteen.setTextColor(Color.parseColor("#0E9F6E"));
        } else {
            getBinding().labelThirteen.setText("\u53bb\u4f18\u5316");
            getBinding().labelThirteen.setBackgroundResource(MineCenterResources.drawable.pill_default_bg);
            getBinding().labelThirteen.setTextColor(Color.parseColor("#0284C7"));
        }
        boolean isVip = "1".equals(UserSession.getUserType());
        OpenNotifyRewardManager.TaskRewardDisplay notifyReward = OpenNotifyRewardManager.getNotifyRewardDisplay();
        OpenNotifyRewardManager.TaskRewardDisplay floatReward = OpenNotifyRewardManager.getFloatRewardDisplay();
        String notifyAmount = notifyReward.formatShortText();
        String floatAmount = floatReward.formatShortText();
        boolean canGuideOffer = OpenNotifyRewardManager.canOfferGuideNotifyReward(this);
        // A reward counts as offered only if the manager allows it and its short text is
        // non-empty, so an empty amount hides every tag and tip that depends on it.
        boolean notifyRewardOffered = canGuideOffer && notifyAmount.length() > 0;
        boolean canFloatOffer = OpenNotifyRewardManager.canOfferFloatWindowReward(this);
        boolean floatRewardOffered = canFloatOffer && floatAmount.length() > 0;
        if (!notifyEnabled && notifyRewardOffered) {
            getBinding().labelFourteen.setVisibility(View.VISIBLE);
            getBinding().labelFourteen.setText(notifyReward.formatTagText());
        } else {
            getBinding().labelFourteen.setVisibility(View.GONE);
        }
        // Unlike the notification tag, the float tag also requires isVip.
        if (!floatEnabled && isVip && floatRewardOffered) {
            getBinding().labelFifteen.setVisibility(View.VISIBLE);
            getBinding().labelFifteen.setText(floatReward.formatTagText());
        } else {
            getBinding().labelFifteen.setVisibility(View.GONE);
        }
        String rewardTip = "";
        // Checked in order, first match wins: e.g. a VIP with both off and both offered gets the
        // combined tip, while a non-VIP with notifications off and offered gets the
        // notification-only tip; if nothing matches, rewardTip stays empty and labelSixteen is
        // hidden.
        if (isVip && !notifyEnabled && notifyRewardOffered && !floatEnabled && floatRewardOffered) {
            rewardTip = "开启福利：开消息通知送 " + notifyAmount + "，开悬浮窗再送 " + floatAmount + "（开启自动到账）";
        } else if (!notifyEnabled && notifyRewardOffered) {
            rewardTip = "开启福利：开启新消息响铃通知，免费立领 " + notifyAmount;
        } else if (isVip && !floatEnabled && floatRewardOffered) {
            rewardTip = "开启福利：开启视频来电悬浮窗，免费立领 " + floatAmount;
        }
        if (rewardTip.length() > 0) {
            getBinding().labelSixteen.setVisibility(View.VISIBLE);
            getBinding().labelSixteen.setText(rewardTip);
        } else {
            getBinding().labelSixteen.setVisibility(View.GONE);
        }
    }

    /**
     * Picks one of three pill styles: enabled wins over guideOffer, and guideOffer only decides
     * between highlighted and default when disabled.
     */
    public final void applyStatusStyle(TextView view, boolean enabled, boolean guideOffer) {
        if (enabled) {
            view.setText("\u2713 \u5df2\u5f00\u542f");
            view.setBackgroundResource(MineCenterResources.drawable.pill_enabled_bg);
            view.setTextColor(Color.parseColor("#0E9F6E"));
        } else if (guideOffer) {
            view.setText("\u53bb\u5f00\u542f");
            view.setBackgroundResource(MineCenterResources.drawable.pill_highlight_bg);
            // -1 is the ARGB int for opaque white.
            view.setTextColor(-1);
        } else {
            view.setText("\u53bb\u5f00\u542f");
            view.setBackgroundResource(MineCenterResources.drawable.pill_default_bg);
            view.setTextColor(Color.parseColor("#0284C7"));
        }
    }

    /**
     * Any exception from building or starting the intent is caught and the failure value is
     * discarded, so a missing settings screen leaves the user on this page.
     */
    public final void openAppDetailSettings() {
        try {
            Result.Companion companion = Result.Companion;
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            ResultKt.createFailure(th);
        }
    }

    public final void openAppNotificationSettingsFallback() {
        Object result;
        try {
            Result.Companion wrapper = Result.Companion;
            Intent intent = new Intent();
            // API 26 and above can open the app's own notification settings via EXTRA_APP_PACKAGE;
            // older versions get the general app details page.
            if (Build.VERSION.SDK_INT >= 26) {
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
            } else {
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
            }
            startActivity(intent);
            result = (Object) (Unit.INSTANCE);
        } catch (Throwable th) {
            Result.Companion wrapper2 = Result.Companion;
            result = ResultKt.createFailure(th);
        }
        // Only a failed start falls back to the app details page, which itself swallows any
        // further failure.
        if ((result instanceof Result.Failure ? ((Result.Failure) result).exception : null) != null) {
            openAppDetailSettings();
        }
    }

    public final void openOverlaySetting() {
        FloatingWindowHelper.INSTANCE.openFloatingWindowSettings(this);
    }

    /**
     * Holds no state; the marker constructor just delegates to the no-argument one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {}
    }
}
