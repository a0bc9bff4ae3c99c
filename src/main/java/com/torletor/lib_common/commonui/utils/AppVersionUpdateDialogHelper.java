/*
 * Shows an app-update dialog for one activity at a time and drives the upgrade from it. The order
 * of preference is a store self-update when the store helper accepts the response, then a
 * previously downloaded APK that passes the package and signature checks, then a streaming OkHttp
 * download on a single background thread that ends by handing the file to the system installer.
 * The static activeSession lets repeated entry calls reuse the dialog already showing for the same
 * activity. Each DialogSession's volatile fields (isDownloading, activeCall, readyApkFile) are
 * written by the download thread and read on the main thread. The download thread changes the UI
 * only through posts to mainHandler. A session is built, shown, and then optionally started, and
 * dismissing it clears activeSession.
 */
package com.torletor.lib_common.commonui.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torletor.lib_common.R;
import com.torletor.lib_common.commonui.GApplication;
import com.torletor.lib_common.commonui.adapter.UpdateTextItemAdapter;
import com.torletor.lib_http.bean.AppInfoBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import kotlin.jvm.JvmStatic;
import kotlin.text.StringsKt;
import unnamed.Logger4;
import kotlin.ranges.RangesKt;
import java.nio.charset.StandardCharsets;
import kotlin.LazyKt;
import kotlin.text.Regex;
import unnamed.AppDialog;
import unnamed.DensityUtils;
import unnamed.ClickGuard;
import kotlin.Lazy;

public final class AppVersionUpdateDialogHelper {

    /**
     * Nested sessions reach the private file, signature and formatting helpers through this
     * instance.
     */
    public static final AppVersionUpdateDialogHelper INSTANCE = new AppVersionUpdateDialogHelper();
    private static final String TAG = "AppVersionUpdateDialog";

    /**
     * Upper bound for the benefits list, converted to pixels and applied after layout by
     * limitBenefitListHeight; shorter lists keep their natural height.
     */
    private static final float MAX_BENEFIT_LIST_HEIGHT_DP = 190f;
    /**
     * 500 KiB, that is 512000 bytes; smaller files are rejected before the package manager is
     * asked to parse them.
     */
    private static final long MIN_VALID_APK_BYTES = 500L * 1024L;
    /**
     * Progress is posted at most once per 80 ms, except for the chunk that completes a download of
     * known length.
     */
    private static final long PROGRESS_UI_INTERVAL_MS = 80L;

    /**
     * Main-looper handler; every UI change made on behalf of the download thread goes through it.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** 串行下载线程 */
    private static final ExecutorService downloadExecutor =
            Executors.newSingleThreadExecutor(runnable -> {
                Thread thread = new Thread(runnable, "cdx-app-update-downloader");
                thread.setDaemon(true);
                return thread;
            });

    /**
     * The one session the entry points reuse. Callers copy it into a local first so that the
     * checks and the use see the same object.
     */
    @Nullable
    private static volatile DialogSession activeSession;

    /**
     * Built on first use only. Following redirects, including http to https switches, lets a
     * download URL point at a redirecting host. The read timeout applies to each read, not to the
     * whole download.
     */
    private static final Lazy downloadHttpClientLazy = LazyKt.lazy(() -> new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .followRedirects(true)
            .followSslRedirects(true)
            .retryOnConnectionFailure(true)
            .build());

    private AppVersionUpdateDialogHelper() {
    }

    /**
     * A dialog already showing for the same activity is reused: its content is refreshed (unless
     * it is downloading) and the same dialog is returned, so repeated checks don't stack dialogs.
     * Otherwise a new session becomes activeSession. A null hasCheck counts as false. A forced
     * update turns logging on, and cleanupSessionOnDismiss turns it off again.
     */
    @JvmStatic
    public static final Dialog showUpdateDialog(@NonNull Activity mActivity,
                                                @NonNull AppInfoBean.versionBean response,
                                                Boolean hasCheck,
                                                CommonResCallback<String> callBack) {
        DialogSession current = activeSession;
        if (current != null && current.matchesActivity(mActivity) && current.getDialog().isShowing()) {
            current.refreshResponseIfNeeded(response);
            return current.getDialog();
        }

        boolean forceUpdate = response.isForceUpdate() == 1;
        DialogSession session = new DialogSession(mActivity, response, Boolean.TRUE.equals(hasCheck), callBack);
        activeSession = session;
        if (forceUpdate) {
            GApplication.setLogEnabled(true);
        }
        session.show();
        return session.getDialog();
    }

    /**
     * Starts the upgrade directly, opening a dialog first if none is showing for this activity;
     * the new session has no click callback. It does nothing for a finishing or destroyed
     * activity.
     */
    @JvmStatic
    public static final void startUpLoadApk(AppInfoBean.versionBean bean, @NonNull Activity mActivity) {
        if (mActivity.isFinishing() || mActivity.isDestroyed()) {
            return;
        }
        DialogSession current = activeSession;
        if (current != null && current.matchesActivity(mActivity) && current.getDialog().isShowing()) {
            current.startUpgradeAction();
            return;
        }
        DialogSession session = new DialogSession(mActivity, bean, false, null);
        activeSession = session;
        if (bean.isForceUpdate() == 1) {
            GApplication.setLogEnabled(true);
        }
        session.show();
        session.startUpgradeAction();
    }

    /**
     * Owns one dialog, its views and the state of one download and install attempt. The activity
     * is held weakly so a running download doesn't pin it, and every asynchronous path re-reads it
     * and checks finishing and destroyed before touching the UI.
     */
    public static final class DialogSession {

        @NonNull
        private final WeakReference<Activity> activityRef;
        @NonNull
        private final AppDialog dialog;
        /**
         * Replaced by refreshResponseIfNeeded while idle and read by callbacks posted from the
         * download thread, hence volatile.
         */
        @NonNull
        private volatile AppInfoBean.versionBean response;
        private final boolean hasCheck;
        private final CommonResCallback<String> callBack;

        private TextView tvTitle;
        private TextView tvVersionName;
        private TextView tvHighlightTag;
        private RecyclerView rvBenefits;
        private TextView tvReassurance;
        private View llActionButtons;
        private TextView tvSubmit;
        private TextView tvSubHint;
        private View tvCancel;
        private View llProgressArea;
        private TextView tvProgressStatus;
        private TextView tvProgressPercent;
        private ProgressBar pbProgress;
        private TextView tvProgressDetail;
        private TextView tvBrowserFallback;

        /**
         * Set by the download thread just before the blocking request and cancelled from the main
         * thread by cancelActiveDownload.
         */
        @Nullable
        private volatile Call activeCall;
        /**
         * True from startStreamingDownload until the download succeeds, fails or is cancelled.
         * While true it blocks new upgrade starts and content refreshes, and it gates progress
         * updates.
         */
        private volatile boolean isDownloading;
        /**
         * Set when the installer is launched on Android O or later without the
         * install-unknown-apps permission; the next focus regain with the permission granted
         * retries the install.
         */
        private volatile boolean waitingUnknownSourcePermission;
        /**
         * A file that passed isValidApkFile, written by the download thread on success and by
         * bindStaticContent on lookup.
         */
        @Nullable
        private volatile File readyApkFile;

        /**
         * Lets a click callback that itself reaches startUpgradeAction (for example through
         * startUpLoadApk) mark the upgrade as handled, so the click handler does not start it a
         * second time.
         */
        private boolean upgradeTriggeredInCurrentClick;

        public DialogSession(@NonNull Activity mActivity,
                             @NonNull AppInfoBean.versionBean response,
                             boolean hasCheck,
                             CommonResCallback<String> callBack) {
            this.response = response;
            this.hasCheck = hasCheck;
            this.callBack = callBack;
            this.activityRef = new WeakReference<>(mActivity);
            // dismiss runs cleanup before the window closes. onWindowFocusChanged fires when the
            // user comes back from the system install-permission screen, which is how a pending
            // install is resumed.
            this.dialog = new AppDialog(mActivity, R.style.ShareDialog) {
                @Override
                public void dismiss() {
                    cleanupSessionOnDismiss();
                    super.dismiss();
                }

                @Override
                public void onWindowFocusChanged(boolean hasFocus) {
                    super.onWindowFocusChanged(hasFocus);
                    if (hasFocus) {
                        onDialogRegainedFocus();
                    }
                }
            };
            // The content view must be set before the findViewById calls below, or they would all
            // return null.
            dialog.setContentView(R.layout.common_dialog_upload_app);
            Window window = dialog.getWindow();
            if (window != null) {
                // Centred, full width, content height, with the screen behind dimmed to 60%.
                final WindowManager.LayoutParams params = window.getAttributes();
                params.gravity = Gravity.CENTER;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.dimAmount = 0.6f;
                window.setAttributes(params);
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setWindowAnimations(android.R.style.Animation_Dialog);
            }

            tvTitle = (TextView) dialog.findViewById(R.id.tv_update_title);
            tvVersionName = (TextView) dialog.findViewById(R.id.tv_versionName);
            tvHighlightTag = (TextView) dialog.findViewById(R.id.tv_update_highlight_tag);
            rvBenefits = (RecyclerView) dialog.findViewById(R.id.iv_list);
            tvReassurance = (TextView) dialog.findViewById(R.id.tv_reassurance_text);
            llActionButtons = dialog.findViewById(R.id.ll_action_buttons);
            tvSubmit = (TextView) dialog.findViewById(R.id.tvSubmit);
            tvSubHint = (TextView) dialog.findViewById(R.id.tv_update_sub_hint);
            tvCancel = dialog.findViewById(R.id.tv_cancel);
            llProgressArea = dialog.findViewById(R.id.ll_progress_area);
            tvProgressStatus = (TextView) dialog.findViewById(R.id.tv_progress_status);
            tvProgressPercent = (TextView) dialog.findViewById(R.id.tv_progress_percent);
            pbProgress = (ProgressBar) dialog.findViewById(R.id.pb_update_progress);
            tvProgressDetail = (TextView) dialog.findViewById(R.id.tv_progress_detail);
            tvBrowserFallback = (TextView) dialog.findViewById(R.id.tv_browser_fallback);
            // The vertical layout manager is attached before bindStaticContent sets the adapter.
            LayoutManagerUtils.setRvLayoutVer(mActivity, rvBenefits);
            bindStaticContent(mActivity);

            // The callback runs first. The flag is cleared before it and checked after it, so
            // startUpgradeAction runs exactly once, either inside the callback or here.
            tvSubmit.setOnClickListener(v -> {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                upgradeTriggeredInCurrentClick = false;
                if (callBack != null) {
                    callBack.onCommonCb("");
                }
                if (!upgradeTriggeredInCurrentClick) {
                    startUpgradeAction();
                }
            });
            // Forced updates ignore cancel even though the button is hidden for them. Any running
            // download is cancelled before the dialog closes.
            tvCancel.setOnClickListener(v -> {
                if (ClickGuard.isFastClick() || this.response.isForceUpdate() == 1) {
                    return;
                }
                cancelActiveDownload();
                dialog.dismiss();
            });
            tvBrowserFallback.setOnClickListener(v -> {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                openBrowserDownloadFallback();
            });

            // Covers dismissals that don't pass through the overridden dismiss, such as a
            // dismissal started by the framework.
            dialog.setOnDismissListener(dialog -> cleanupSessionOnDismiss());
        }

        @NonNull
        public AppInfoBean.versionBean getResponse() {
            return response;
        }

        public void setResponse(@NonNull AppInfoBean.versionBean response) {
            this.response = response;
        }

        @NonNull
        public AppDialog getDialog() {
            return dialog;
        }

        /**
         * Identity comparison on the weak reference; it is false once the activity has been
         * collected.
         */
        public boolean matchesActivity(@NonNull Activity mActivity) {
            return activityRef.get() == mActivity;
        }

        /**
         * Skipped during a download so that bindStaticContent does not swap the progress area back
         * to the idle or ready layout.
         */
        public void refreshResponseIfNeeded(@NonNull AppInfoBean.versionBean latest) {
            if (isDownloading) {
                return;
            }
            response = latest;
            Activity mActivity = activityRef.get();
            if (mActivity != null && !mActivity.isFinishing() && !mActivity.isDestroyed()) {
                bindStaticContent(mActivity);
            }
        }

        /**
         * Does nothing if the activity is gone or the dialog is already visible, because showing a
         * dialog on a finishing activity fails.
         */
        public void show() {
            Activity mActivity = activityRef.get();
            if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed() || dialog.isShowing()) {
                return;
            }
            dialog.show();
        }

        /**
         * 点击立即升级的统一入口：优先商店自更新，其次本地已下载包，最后应用内流式下载。
         */
        public void startUpgradeAction() {
            // Set before any early return, so a click callback that ends up here counts as having
            // handled the upgrade even when nothing is started.
            upgradeTriggeredInCurrentClick = true;
            Activity mActivity = activityRef.get();
            if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
                return;
            }
            if (isDownloading) {
                return;
            }

            // 交给应用商店更新，不安装/不下载 APK
            if (VivoStoreUpdateHelper.shouldUseStoreUpdate(response)) {
                if (VivoStoreUpdateHelper.tryStartStoreUpdate(mActivity)) {
                    Logger4.info(TAG, "use vivo store self update");
                    if (response.isForceUpdate() != 1 && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    return;
                }
                // 商店升级不可用时回退 APK
                Logger4.warn(TAG, "vivo store self update unavailable, fallback to apk download");
            }

            // The cached file is checked again because it may have been deleted or replaced since.
            // If it fails, the expected target file for this version and URL is looked up.
            File apkFile = readyApkFile;
            if (apkFile != null && !INSTANCE.isValidApkFile(mActivity, apkFile)) {
                apkFile = null;
            }
            if (apkFile == null) {
                apkFile = INSTANCE.findExistingValidApk(mActivity, response);
            }
            // A ready file skips the download; autoInstall true launches the installer straight
            // away.
            if (apkFile != null) {
                readyApkFile = apkFile;
                showReadyToInstallState(mActivity, true);
                return;
            }

            String downUrl = StringsKt.trim(response.getDownUrl()).toString();
            if (downUrl.isEmpty() || (!StringsKt.startsWith(downUrl, "http://", true)
                    && !StringsKt.startsWith(downUrl, "https://", true))) {
                ToastUtils.showLong("升级包地址暂不可用，请稍后重试");
                return;
            }
            startStreamingDownload(mActivity, downUrl);
        }

        /**
         * Fills the title, version badge, benefit list and reassurance text from response, sets
         * cancelability, and then picks the ready-to-install layout or the idle layout depending
         * on whether a valid APK for this version and URL is already on disk. The ready layout is
         * shown with autoInstall false, so opening or refreshing the dialog never launches the
         * installer by itself.
         */
        private void bindStaticContent(@NonNull Activity mActivity) {
            boolean forceUpdate = response.isForceUpdate() == 1;
            tvTitle.setText(forceUpdate ? "全新版本 · 畅聊升级" : "发现全新版本");
            tvVersionName.setText(AppVersionUpdateHelper.formatVersionBadgeText(response.getNewVersionName()));
            tvHighlightTag.setText("视频更清晰 · 消息秒达");

            List<String> benefits = AppVersionUpdateHelper.parseDisplayBenefits(response.getRemark());
            rvBenefits.setAdapter(new UpdateTextItemAdapter(benefits));
            // Posted so it runs after layout, when the list's measured height is known.
            rvBenefits.post(() -> limitBenefitListHeight(this));
            tvReassurance.setText(AppVersionUpdateHelper.resolveReassuranceText(benefits));

            if (forceUpdate) {
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                tvCancel.setVisibility(View.GONE);
            } else {
                // A non-forced dialog is cancelable only while no download is running.
                dialog.setCanceledOnTouchOutside(!isDownloading);
                dialog.setCancelable(!isDownloading);
                tvCancel.setVisibility(isDownloading ? View.GONE : View.VISIBLE);
            }

            File existingApk = INSTANCE.findExistingValidApk(mActivity, response);
            if (existingApk != null) {
                readyApkFile = existingApk;
                showReadyToInstallState(mActivity, false);
            } else {
                readyApkFile = null;
                llProgressArea.setVisibility(View.GONE);
                llActionButtons.setVisibility(View.VISIBLE);
                tvBrowserFallback.setVisibility(View.GONE);
                tvSubmit.setText("立即免费升级");
                tvSubHint.setTextColor(ContextCompat.getColor(mActivity, com.torletor.lib_resources.R.color.color_85898f));
                tvSubHint.setText(forceUpdate
                        ? "升级仅需几秒 · 安装后自动恢复原账号继续畅聊"
                        : "免费覆盖安装 · 聊天与金币余额自动保留");
            }
        }

        /**
         * A forced update keeps its download running after dismiss. activeSession is cleared only
         * if it still points here, so closing an older dialog does not unregister a newer session.
         */
        final void cleanupSessionOnDismiss() {
            if (response.isForceUpdate() != 1) {
                cancelActiveDownload();
            }
            if (activeSession == this) {
                activeSession = null;
            }
            GApplication.setLogEnabled(false);
        }

        /**
         * The flag is cleared first so that progress posts still queued are dropped by
         * updateProgressUi. Cancelling the call makes the blocking read fail or isCanceled return
         * true, which ends the download loop silently. Any error from cancel is swallowed.
         */
        private void cancelActiveDownload() {
            isDownloading = false;
            try {
                Call call = activeCall;
                if (call != null) {
                    call.cancel();
                }
            } catch (Throwable ignored) {
            }
            activeCall = null;
        }

        /**
         * 从 Dialog Window 的 onWindowFocusChanged 触发。
         */
        final void onDialogRegainedFocus() {
            if (!waitingUnknownSourcePermission) {
                return;
            }
            Activity mActivity = activityRef.get();
            if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
                return;
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                    || !INSTANCE.canRequestPackageInstallsSafe(mActivity)) {
                return;
            }
            waitingUnknownSourcePermission = false;
            File apkFile = readyApkFile;
            if (apkFile == null || !INSTANCE.isValidApkFile(mActivity, apkFile)) {
                return;
            }
            mainHandler.postDelayed(() -> installApkDelayed(mActivity, this, apkFile), 180L);
        }

        /**
         * Locks the dialog and switches it to the progress layout on the main thread, then derives
         * the target and ".part" paths, for example cdx_update_2.3.0_ab12cd34.apk and
         * cdx_update_2.3.0_ab12cd34.apk.part. Other leftover update files in that directory are
         * deleted before the download is queued on the single worker.
         */
        private void startStreamingDownload(@NonNull Activity mActivity, @NonNull String urlStr) {
            isDownloading = true;
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            llActionButtons.setVisibility(View.GONE);
            tvBrowserFallback.setVisibility(View.GONE);
            llProgressArea.setVisibility(View.VISIBLE);
            pbProgress.setIndeterminate(false);
            pbProgress.setProgress(0);
            tvProgressStatus.setText("正在为您高速下载新版本...");
            tvProgressPercent.setText("0%");
            tvProgressDetail.setText("正在连接极速升级通道，请稍候...");

            File targetApkFile = INSTANCE.resolveTargetApkFile(mActivity, response);
            File partFile = new File(targetApkFile.getParentFile(), targetApkFile.getName() + ".part");

            File parentDir = targetApkFile.getParentFile();
            INSTANCE.cleanStaleApkFiles(parentDir, targetApkFile.getName());

            downloadExecutor.execute(() -> downloadApkFile(partFile, urlStr, this, targetApkFile));
        }

        /**
         * @see #startStreamingDownload
         */
        private static void downloadApkFile(@NonNull File partFile,
                                            @NonNull String urlStr,
                                            @NonNull DialogSession session,
                                            @NonNull File targetApkFile) {
            // Runs on the download thread. It streams the response into the part file, validates
            // it, renames it onto the target, and posts either the ready state or the error state.
            // Cancellation ends quietly without any UI change.
            long lastUiRefreshTime = 0L;
            long totalBytesRead = 0L;
            long contentLength = -1L;
            long startedAt;
            byte[] buffer = new byte[16 * 1024];

            try {
                // Removes a part file left by an earlier attempt so the stream starts from byte
                // zero.
                if (partFile.exists()) {
                    partFile.delete();
                }
                // Asking for identity encoding keeps the body uncompressed, so contentLength
                // matches the bytes written and the percentage is meaningful.
                Request request = new Request.Builder()
                        .url(urlStr)
                        .header("Accept-Encoding", "identity")
                        .get()
                        .build();
                Call call = INSTANCE.getDownloadHttpClient().newCall(request);
                // Published before the blocking execute so that cancelActiveDownload can abort it
                // from the main thread.
                session.activeCall = call;

                try (Response response = call.execute()) {
                    // Any non-2xx status becomes an exception and leads to the error state with
                    // its retry and browser options.
                    if (!response.isSuccessful()) {
                        throw new IllegalStateException("HTTP " + response.code());
                    }
                    ResponseBody body = response.body();
                    if (body == null) {
                        throw new IllegalStateException("Empty body");
                    }

                    // -1 when the server sends no length, which makes updateProgressUi switch to
                    // indeterminate mode.
                    contentLength = body.contentLength();
                    startedAt = SystemClock.elapsedRealtime();

                    try (InputStream input = body.byteStream();
                         FileOutputStream output = new FileOutputStream(partFile)) {
                        while (true) {
                            // Checked once per 16 KiB chunk; the InterruptedException takes the
                            // silent cancellation path below.
                            if (call.isCanceled()) {
                                throw new InterruptedException("Download cancelled");
                            }
                            int bytesRead = input.read(buffer);
                            if (bytesRead == -1) {
                                break;
                            }
                            output.write(buffer, 0, bytesRead);
                            totalBytesRead += bytesRead;

                            long currentTime = SystemClock.elapsedRealtime();
                            // Skips the post when under 80 ms have passed, unless this chunk
                            // completes a known-length download. For example, with contentLength
                            // 10,000,000, the chunk that brings the total to 10,000,000 is posted
                            // even 20 ms after the previous post. Because lastUiRefreshTime starts
                            // at 0, the first chunk is always posted.
                            if (currentTime - lastUiRefreshTime < PROGRESS_UI_INTERVAL_MS
                                    && (contentLength <= 0 || totalBytesRead < contentLength)) {
                                continue;
                            }
                            lastUiRefreshTime = currentTime;
                            // Average speed since the response arrived. For example, 2,097,152
                            // bytes after 1,000 ms gives 2,097,152 B/s, shown as "2.0MB/s". The
                            // floor of 1 ms avoids dividing by zero.
                            long bytesPerSec = (long) (totalBytesRead
                                    / (Math.max(currentTime - startedAt, 1L) / 1000.0));
                            session.postProgressUpdate(totalBytesRead, contentLength, bytesPerSec);
                        }
                        output.flush();
                    }
                }

                // If the activity is gone, the download stops here without validation and no state
                // is posted.
                Activity appActivity = session.activityRef.get();
                if (appActivity == null || appActivity.isFinishing() || appActivity.isDestroyed()) {
                    session.isDownloading = false;
                    return;
                }
                // The archive must carry this app's package name and the same signer set before it
                // may replace the target.
                if (!INSTANCE.isValidApkFile(appActivity, partFile)) {
                    partFile.delete();
                    throw new IllegalStateException("Downloaded APK archive check failed");
                }

                if (targetApkFile.exists()) {
                    targetApkFile.delete();
                }
                // If the rename fails, the validated part file itself becomes the ready file.
                File finalApkFile = partFile.renameTo(targetApkFile) ? targetApkFile : partFile;

                // These fields are written before the post, so the main thread sees the ready file
                // and the idle state when the runnable runs.
                session.readyApkFile = finalApkFile;
                session.isDownloading = false;
                session.activeCall = null;

                mainHandler.post(() -> {
                    Activity currentActivity = session.activityRef.get();
                    if (currentActivity == null || currentActivity.isFinishing() || currentActivity.isDestroyed()) {
                        return;
                    }
                    // No install after a cancel, or when a non-forced dialog has already closed; a
                    // forced dialog proceeds even if it was dismissed.
                    if (call.isCanceled() || (session.response.isForceUpdate() != 1 && !session.dialog.isShowing())) {
                        return;
                    }
                    session.showReadyToInstallState(currentActivity, true);
                });
            } catch (InterruptedException exception) {
                session.isDownloading = false;
                session.activeCall = null;
                partFile.delete();
            } catch (Exception exception) {
                session.isDownloading = false;
                session.activeCall = null;
                partFile.delete();
                Logger4.warn(TAG, "download update apk failed: " + exception.getMessage());
                mainHandler.post(() -> {
                    Activity appActivity = session.activityRef.get();
                    if (appActivity == null || appActivity.isFinishing() || appActivity.isDestroyed()) {
                        return;
                    }
                    session.showDownloadErrorState(appActivity);
                });
            }
        }

        private void postProgressUpdate(long downloadedBytes, long totalBytes, long speedBytesPerSec) {
            mainHandler.post(() -> updateProgressUi(this, downloadedBytes, speedBytesPerSec, totalBytes));
        }

        /**
         * Restores the action buttons with install wording. A non-forced dialog becomes cancelable
         * again. Only autoInstall true launches the installer.
         */
        private void showReadyToInstallState(@NonNull Activity mActivity, boolean autoInstall) {
            llProgressArea.setVisibility(View.GONE);
            llActionButtons.setVisibility(View.VISIBLE);
            tvBrowserFallback.setVisibility(View.GONE);
            tvSubmit.setText(autoInstall ? "下载完成 · 立即安装" : "新版本已就绪 · 立即安装");
            tvSubHint.setTextColor(ContextCompat.getColor(mActivity, com.torletor.lib_resources.R.color.color_FF4A8F));
            tvSubHint.setText("若系统提示“允许安装应用”，请开启后点继续安装");
            if (response.isForceUpdate() != 1) {
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
                tvCancel.setVisibility(View.VISIBLE);
            }
            if (autoInstall && readyApkFile != null) {
                launchInstallApk(mActivity, readyApkFile);
            }
        }

        /**
         * The submit button turns into a retry, whose click goes through startUpgradeAction again;
         * the browser fallback is also shown.
         */
        private void showDownloadErrorState(@NonNull Activity mActivity) {
            llProgressArea.setVisibility(View.GONE);
            llActionButtons.setVisibility(View.VISIBLE);
            tvBrowserFallback.setVisibility(View.VISIBLE);
            tvSubmit.setText("重新免费下载");
            tvSubHint.setTextColor(ContextCompat.getColor(mActivity, com.torletor.lib_resources.R.color.color_FF4A8F));
            tvSubHint.setText("网络波动导致下载中断，点击上方按钮重试即可");
            if (response.isForceUpdate() != 1) {
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
                tvCancel.setVisibility(View.VISIBLE);
            }
        }

        /**
         * The flag is computed before the installer launches. On O or later without the
         * permission, the system will ask for it, so the dialog stays open and
         * onDialogRegainedFocus can retry. Otherwise a non-forced dialog closes. If the launch
         * throws, the browser fallback is offered.
         */
        private void launchInstallApk(@NonNull Activity mActivity, @NonNull File apkFile) {
            try {
                waitingUnknownSourcePermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        && !INSTANCE.canRequestPackageInstallsSafe(mActivity);
                AppUtils.installApp(apkFile);
                if (response.isForceUpdate() != 1 && !waitingUnknownSourcePermission && dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception exception) {
                Logger4.warn(TAG, "installApp failed: " + exception.getMessage());
                tvBrowserFallback.setVisibility(View.VISIBLE);
                ToastUtils.showLong("调起系统安装器失败，可点击下方用浏览器下载安装");
            }
        }

        /**
         * Hands the raw download URL to any app that handles ACTION_VIEW. NEW_TASK is added to the
         * intent; a missing handler shows a toast.
         */
        private void openBrowserDownloadFallback() {
            Activity mActivity = activityRef.get();
            if (mActivity == null) {
                return;
            }
            String downUrl = StringsKt.trim(response.getDownUrl()).toString();
            if (downUrl.isEmpty()) {
                ToastUtils.showLong("下载地址不可用");
                return;
            }
            try {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(downUrl));
                browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mActivity.startActivity(browserIntent);
            } catch (Exception ignored) {
                ToastUtils.showLong("未找到可用浏览器，请稍后重试");
            }
        }
    }

    /**
     * Runs 180 ms after focus returns, so the activity is checked again before the install is
     * launched.
     */
    private static void installApkDelayed(@NonNull Activity mActivity,
                                          @NonNull DialogSession session,
                                          @NonNull File apkFile) {
        if (mActivity.isFinishing() || mActivity.isDestroyed()) {
            return;
        }
        session.launchInstallApk(mActivity, apkFile);
    }

    /**
     * Drops updates that arrive after a cancel or after the dialog closes. For a known length, the
     * percentage is downloaded*100/total: 3,145,728 of 10,485,760 gives 30. coerceIn keeps it
     * within 0 to 100 if the server under-reports the length.
     */
    private static void updateProgressUi(@NonNull DialogSession session,
                                         long downloadedBytes,
                                         long speedBytesPerSec,
                                         long totalBytes) {
        if (!session.isDownloading || !session.dialog.isShowing()) {
            return;
        }
        String downloadedStr = INSTANCE.formatMegabytes(downloadedBytes);
        String speedStr = INSTANCE.formatSpeed(speedBytesPerSec);
        if (totalBytes > 0) {
            int progress = (int) (downloadedBytes * 100L / totalBytes);
            progress = RangesKt.coerceIn(progress, 0, 100);
            String totalStr = INSTANCE.formatMegabytes(totalBytes);
            session.pbProgress.setIndeterminate(false);
            session.pbProgress.setProgress(progress);
            session.tvProgressPercent.setText(progress + "%");
            session.tvProgressDetail.setText("已下载 " + downloadedStr + " / 共 " + totalStr + "（" + speedStr + "）");
        } else {
            session.pbProgress.setIndeterminate(true);
            session.tvProgressPercent.setText(downloadedStr);
            session.tvProgressDetail.setText("已高速下载 " + downloadedStr + "（" + speedStr + "），请稍候...");
        }
    }

    /**
     * Below O no permission is needed, so this returns true; an error from the package manager
     * counts as not allowed.
     */
    private boolean canRequestPackageInstallsSafe(@NonNull Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true;
        }
        Object packageInstallerResult;
        try {
            packageInstallerResult = context.getPackageManager().canRequestPackageInstalls();
        } catch (Throwable ignored) {
            packageInstallerResult = Boolean.FALSE;
        }
        return (Boolean) packageInstallerResult;
    }

    /**
     * Deletes every entry whose name starts with "cdx_update_" or ends in ".apk" or ".apk.part"
     * (case-insensitive), except the active target and its part file. For example, with
     * cdx_update_2.3.0_ab12cd34.apk active, an older cdx_update_2.2.0_99aa00bb.apk is deleted.
     * listFiles returns null for a missing directory, and errors are ignored.
     */
    private void cleanStaleApkFiles(@Nullable File downloadDir, @NonNull String activeApkName) {
        if (downloadDir == null) {
            return;
        }
        try {
            File[] oldFiles = downloadDir.listFiles();
            if (oldFiles != null) {
                for (File oldFile : oldFiles) {
                    String oldName = oldFile.getName();
                    if (oldName.equals(activeApkName)) {
                        continue;
                    }
                    if (oldName.equals(activeApkName + ".part")) {
                        continue;
                    }
                    if (oldName.startsWith("cdx_update_")
                            || StringsKt.endsWith(oldName, ".apk", true)
                            || StringsKt.endsWith(oldName, ".apk.part", true)) {
                        oldFile.delete();
                    }
                }
            }
        } catch (Throwable ignored) {
        }

    }

    /**
     * A blank URL yields null, since the file name depends on a hash of that URL.
     */
    @Nullable
    private File findExistingValidApk(@NonNull Context context, @NonNull AppInfoBean.versionBean response) {
        if (StringsKt.isBlank(response.getDownUrl())) {
            return null;
        }
        File targetApkFile = resolveTargetApkFile(context, response);
        return isValidApkFile(context, targetApkFile) ? targetApkFile : null;
    }

    /**
     * An APK is valid when it is at least 512000 bytes, parses as an archive with this app's
     * package name, and has exactly the installed app's signer set. Any exception counts as
     * invalid.
     */
    private boolean isValidApkFile(@NonNull Context context, @NonNull File file) {
        if (!file.exists() || !file.isFile() || file.length() < MIN_VALID_APK_BYTES) {
            return false;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageArchiveInfo(file.getAbsolutePath(),
                    PackageManager.GET_SIGNATURES);

            if (packageInfo != null) {
                String packageName = packageInfo.packageName;
                if (packageName == null || StringsKt.isBlank(packageName)
                        || !packageName.equals(context.getPackageName())) {
                    return false;
                }
                PackageInfo installedInfo = packageManager.getPackageInfo(context.getPackageName(),
                        PackageManager.GET_SIGNATURES);
                return hasSameSignatures(packageInfo.signatures, installedInfo.signatures);
            }
            return false;
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * Compared as sets, so order and repeats don't matter. A null or empty array on either side
     * never matches.
     */
    private boolean hasSameSignatures(@Nullable Signature[] archiveSignatures,
                                      @Nullable Signature[] installedSignatures) {
        if (archiveSignatures == null || installedSignatures == null
                || archiveSignatures.length == 0 || installedSignatures.length == 0) {
            return false;
        }
        return new HashSet<>(Arrays.asList(archiveSignatures))
                .equals(new HashSet<>(Arrays.asList(installedSignatures)));
    }

    /**
     * Prefers the app-specific external Downloads directory and falls back to internal files. The
     * name combines the sanitized version and the URL hash: "v2.3 beta" becomes "v2.3_beta", an
     * empty version becomes "latest", and the same version served from a different URL gets a
     * different file.
     */
    @NonNull
    private File resolveTargetApkFile(@NonNull Context context, @NonNull AppInfoBean.versionBean response) {
        File downloadDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (downloadDir == null) {
            downloadDir = context.getFilesDir();
        }
        if (!downloadDir.exists()) {
            downloadDir.mkdirs();
        }
        String versionName = StringsKt.trim(response.getNewVersionName()).toString();
        Object _safeVersion = new Regex("[^0-9A-Za-z._-]").replace(versionName, "_");
        String safeVersion = _safeVersion.toString();
        if (safeVersion.length() == 0) {
            safeVersion = "latest";
        }
        String urlKey = sha256Short(StringsKt.trim(response.getDownUrl()).toString());
        return new File(downloadDir, "cdx_update_" + safeVersion + "_" + urlKey + ".apk");
    }

    /**
     * Keeps the first 4 digest bytes as 8 lowercase hex characters. If SHA-256 is unavailable, it
     * falls back to the hex of String.hashCode.
     */
    @NonNull
    private String sha256Short(@NonNull String value) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
            byte[] digest = messageDigest.digest(bytes);
            // 取摘要前 4 个字节，拼成十六进制
            StringBuilder hex = new StringBuilder();
            for (int index = 0; index < Math.min(4, digest.length); index++) {
                hex.append(String.format("%02x", digest[index]));
            }
            return hex.toString();
        } catch (Exception ignored) {
        }
        return Integer.toHexString(value.hashCode());
    }

    /**
     * MiB with one decimal: 1,572,864 bytes gives "1.5MB". Locale.US keeps the decimal point
     * fixed, and negative inputs count as 0.
     */
    @NonNull
    private String formatMegabytes(long bytes) {
        double mb = Math.max(bytes, 0L) / (1024.0 * 1024.0);
        return String.format(Locale.US, "%.1fMB", mb);
    }

    /**
     * From 1 MiB/s upward the speed is shown as MB/s with one decimal. Below that it is whole KB
     * rounded down, but at least 1: 500 B/s and 1,536 B/s both show "1KB/s".
     */
    @NonNull
    private String formatSpeed(long bytesPerSec) {
        long safeSpeed = Math.max(bytesPerSec, 0L);
        if (safeSpeed >= 1024 * 1024L) {
            return String.format(Locale.US, "%.1fMB/s", safeSpeed / (1024.0 * 1024.0));
        }
        long kbPerSec = Math.max(safeSpeed / 1024L, 1L);
        return kbPerSec + "KB/s";
    }

    @NonNull
    private OkHttpClient getDownloadHttpClient() {
        Object value = downloadHttpClientLazy.getValue();
        return (OkHttpClient) value;
    }

    /**
     * Only ever shrinks the list to 190 dp and never grows it. It reads the measured height, so it
     * must run after layout, which is why callers post it.
     */
    public static void limitBenefitListHeight(@NonNull DialogSession session) {
        int maxHeightPx = DensityUtils.dp2px(MAX_BENEFIT_LIST_HEIGHT_DP);
        if (session.rvBenefits.getHeight() > maxHeightPx) {
            android.view.ViewGroup.LayoutParams params = session.rvBenefits.getLayoutParams();
            params.height = maxHeightPx;
            session.rvBenefits.setLayoutParams(params);
        }
    }
}
