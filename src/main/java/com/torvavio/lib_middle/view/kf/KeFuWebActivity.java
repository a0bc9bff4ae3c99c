/*
 * Hosts a web chat page in a WebView and keeps it bound to the account held in UserSession.
 * onCreate picks the page URL from the intent or the session, wires the WebView clients and a
 * JavaScript bridge, and calls loadChatUrl, which rewrites the query with buildChatUrl so the page
 * receives identity, profile, balance and device fields. After a page finishes and mScriptReady is
 * set (at once for internal URLs, otherwise when the balance fetch calls markScriptReady),
 * injectProfileScript pushes the profile from inside the page, and onResume re-syncs it through
 * buildProfileScript at most every 30 seconds. Media requests go through a permission prompt, a
 * picker, onActivityResult and an OkHttp multipart upload whose outcome returns through the
 * bridge. The fields callbackId, mediaType and authToken hold one pending media request and are
 * cleared before each upload starts.
 */
package com.torvavio.lib_middle.view.kf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.torletor.lib_common.R;
import com.torletor.lib_common.commonui.utils.CdxFileUtil;
import com.torletor.lib_common.commonui.utils.ListUtils;
import com.torletor.lib_common.commonui.utils.SystemBarInsetHelper;
import com.torletor.lib_common.commonui.utils.SystemMediaPicker;
import com.torletor.lib_common.commonui.utils.cosutils.picture.Matisse;
import com.torletor.lib_common.commonui.utils.cosutils.picture.MimeType;
import com.torletor.lib_common.commonui.utils.cosutils.picture.imageEngine.impl.GlideEngine;
import com.torletor.lib_common.commonui.utils.permission.MediaPermissionCompat;
import com.torletor.lib_common.commonui.utils.permission.PermissionPicUtils;

import java.io.File;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

import com.torvavio.lib_middle.ResourceIds;

import unnamed.UserSession;
import unnamed.AppInfo;
import unnamed.AppPreferences;
import unnamed.AppProtocolWebViewClient;
import unnamed.DataStoreUtil;
import unnamed.KfUserBalanceFetchHelper;
import unnamed.Logger4;
import unnamed.StringUtils;
import unnamed.ThreadExecutors;
import unnamed.WebChatBridge;

public class KeFuWebActivity extends AppCompatActivity {
    /**
     * Timeouts, in seconds, for httpClient below; the 300-second call timeout bounds a whole
     * upload (connect, write and read together), so a large video that needs longer fails with an
     * exception that uploadFile reports to the page.
     */
    public static final long CONNECT_TIMEOUT_SECONDS = 30;
    public static final long READ_TIMEOUT_SECONDS = 180;
    public static final long WRITE_TIMEOUT_SECONDS = 180;
    public static final long CALL_TIMEOUT_SECONDS = 300;
    /**
     * Upper bound on counted injectProfileScript runs for one activity instance; mInjectAttempts
     * is only ever incremented, so after 40 counted runs no more profile pushes happen until the
     * activity is recreated.
     */
    public static final int MAX_INJECT_ATTEMPTS = 40;
    /**
     * 50 * 1024 * 1024 = 52,428,800 bytes; used both as the picker's video size limit and as the
     * check in handleSelectedFile, so a video of exactly 52,428,800 bytes passes and one byte more
     * is rejected.
     */
    public static final long MAX_VIDEO_BYTES = 50L * 1024 * 1024;
    /**
     * Minimum gap between two counted injections; an onPageFinished that arrives 1000 ms after the
     * previous injection is dropped, not rescheduled.
     */
    public static final long MIN_INJECT_INTERVAL_MS = 1200;
    /**
     * Delay between re-checks while the page title shows the security check; these retries do not
     * count toward MAX_INJECT_ATTEMPTS.
     */
    public static final long INJECT_RETRY_DELAY_MS = 1500;
    /**
     * Throttle for maybeSyncProfile; the first finished page also stamps mLastProfileSyncTime, so
     * the first onResume sync can happen no sooner than 30 seconds after that load.
     */
    public static final long PROFILE_SYNC_INTERVAL_MS = 30000;
    /**
     * Static, so it outlives single activity instances within the process; holds
     * "appUid|userNumber" of the last account that opened the page, and onCreate compares it to
     * spot an account switch.
     */
    public static String sLastSessionKey = "";
    public WebView webView;
    public WebChatBridge bridge;
    /**
     * Pending answer for the page's file input; it must receive exactly one onReceiveValue and
     * then be set to null, which onActivityResult and onChooserPermissionResult both do.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Request code for the page's own file input, answered through filePathCallback.
     */
    public final int REQUEST_CODE_CHOOSER = 100;
    /**
     * Request code for uploads started by startMediaUpload, answered through handlePickResult.
     */
    public final int REQUEST_CODE_MEDIA = 101;
    /**
     * Set on the first URL load; loadChatUrl and onServiceUrlReady load only while it is false,
     * and refreshPage uses it to pick between a first load and a reload.
     */
    public boolean mUrlLoaded = false;
    /**
     * Becomes true on the first finished page whose URL is neither empty nor about:blank;
     * maybeSyncProfile does nothing before that.
     */
    public boolean mPageLoaded = false;
    /**
     * mScriptReady and mPendingProfileInject form a handshake: a finished page injects at once
     * when ready, otherwise it sets the pending flag and markScriptReady performs the injection
     * later.
     */
    public boolean mScriptReady = false;
    public boolean mPendingProfileInject = false;
    /**
     * Counter and timestamp that injectProfileScript uses to limit its runs by count and by
     * MIN_INJECT_INTERVAL_MS.
     */
    public int mInjectAttempts = 0;
    public long mLastInjectTime = 0L;
    public long mLastProfileSyncTime = 0L;
    /**
     * Latest page title from onReceivedTitle; injectProfileScript defers while it contains the
     * security-check text.
     */
    public String mPageTitle = "";
    public View mTopBar;
    public TextView mTitleText;
    public View mBackButton;
    public TextView mRefreshButton;
    public ImageView mCloseIcon;
    /**
     * Base chat URL before buildChatUrl appends the profile query; isChatOrigin compares against
     * it, and buildUploadUrl and resolveInitialUrl fall back to it.
     */
    public String currentUrl = "";
    public View mLoadingContainer;
    public View mHintView;
    public TextView mStatusText;
    public View mErrorView;
    /**
     * One client shared by every upload; it retries on connection failure, and each call is
     * bounded by the timeouts above.
     */
    public final OkHttpClient httpClient = new OkHttpClient.Builder()
        .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .writeTimeout(WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .callTimeout(CALL_TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .retryOnConnectionFailure(true)
        .build();
    /**
     * Set by showStatus and cleared by showConnectingState; while set, hideLoading leaves the
     * overlay up, so a page that finishes after an error does not hide the error message.
     */
    public boolean mErrorShown = false;
    /**
     * Set first thing in onDestroy so that any callback that runs afterwards stops at
     * isUnavailable.
     */
    public boolean mDestroyed = false;
    /**
     * Posted 15 s after showConnectingState; if the overlay is still up and no error is shown, it
     * adds a slow-loading note and the retry view without setting mErrorShown, so a later
     * hideLoading can still dismiss the overlay.
     */
    public final Runnable mLoadTimeoutRunnable = () -> {
        if (isUnavailable()) return;
        if (mLoadingContainer.getVisibility() == View.VISIBLE && !mErrorShown) {
            mStatusText.setText("客服加载较慢，请稍候或重新加载");
            mErrorView.setVisibility(View.VISIBLE);
        }
    };

    // Rebuilds the query: identity parameters of the incoming URL are dropped and the current user's profile is appended.
    private String buildChatUrl(String url) {
        // Empty input yields an empty string; loadChatUrl and onServiceUrlReady only pass
        // non-empty URLs here.
        if (StringUtils.isEmpty(url)) {
            return "";
        }
        Uri base = Uri.parse(url);
        UserSession config = UserSession.INSTANCE;
        String displayUserId = config.getUserNumber();
        String uid = config.getAppUid();
        String userNumber = displayUserId;
        // The shown user id falls back to the app uid when the user number is empty, while
        // userNumber keeps the original value, so with number "" and uid "u9" user_id and app_uid
        // become "u9" and user_number is left out.
        if (StringUtils.isEmpty(displayUserId)) {
            displayUserId = uid;
        }
        String avatar = config.getAvatar();
        int userSex = config.getUserSex();
        // Sex 2 is folded into 0, so only 1 and 0 remain meaningful; any other value leaves the
        // sex fields and the gender label out.
        if (userSex == 2) {
            userSex = 0;
        }
        int vipStatus = config.getInt("vip_status");

        Uri.Builder builder = base.buildUpon();
        try {
            // The query is cleared and then rebuilt so the identity keys listed below are
            // replaced, not duplicated; if copying throws partway, the parameters not yet copied
            // are lost while the profile fields are still appended.
            builder.clearQuery();
            for (String key : base.getQueryParameterNames()) {
                // Avatar keys from the incoming URL are dropped only when the session has an
                // avatar, so a page-supplied avatar survives for a user without one.
                if (!StringUtils.isEmpty(key)
                        && !"user_id".equals(key)
                        && !"userId".equals(key)
                        && !"user_display_name".equals(key)
                        && !"userDisplayName".equals(key)
                        && !"app_uid".equals(key)
                        && !"appUid".equals(key)
                        && !"user_number".equals(key)
                        && !"userNumber".equals(key)
                        && !"user_name".equals(key)
                        && !"userName".equals(key)
                        && !"username".equals(key)
                        && !(!StringUtils.isEmpty(avatar)
                        && ("user_avatar".equals(key) || "userAvatar".equals(key)))
                        && !"user_sex".equals(key)
                        && !"userSex".equals(key)
                        && !"custom_data".equals(key)
                        && !"customData".equals(key)
                        && !"vip_status".equals(key)
                        && !"vipStatus".equals(key)
                        && !"is_vip".equals(key)
                        && !"isVip".equals(key)) {
                    // Repeated keys are copied with all of their values in the original order.
                    for (String value : base.getQueryParameters(key)) {
                        builder.appendQueryParameter(key, value);
                    }
                }
            }
        } catch (Throwable ignored) {
        }

        // A millisecond timestamp in "s" is added only for non-internal URLs and only when the URL
        // lacks one; an existing "s" was already copied above because it is not on the filter
        // list.
        if (!isInternalUrl(url)) {
            String refreshTs = base.getQueryParameter("s");
            if (StringUtils.isEmpty(refreshTs)) {
                builder.appendQueryParameter("s", String.valueOf(System.currentTimeMillis()));
            }
        }

        // Every field is added under a snake_case and a camelCase key so the page can read either
        // spelling.
        if (!StringUtils.isEmpty(displayUserId)) {
            builder.appendQueryParameter("user_id", displayUserId);
            builder.appendQueryParameter("userId", displayUserId);
        }
        if (!StringUtils.isEmpty(uid)) {
            builder.appendQueryParameter("app_uid", uid);
            builder.appendQueryParameter("appUid", uid);
        }
        if (!StringUtils.isEmpty(userNumber)) {
            builder.appendQueryParameter("user_number", userNumber);
            builder.appendQueryParameter("userNumber", userNumber);
        }
        String displayName = UserSession.INSTANCE.getDisplayName();
        // The name is built only when the session has no display name; for example VIP status 1,
        // sex 1 and id 1234 give "VIP" + the male label + "1234".
        if (!StringUtils.isEmpty(displayUserId)) {
            boolean isVip = vipStatus == 1;
            String sexLabel = userSex == 1 ? "男用户" : (userSex == 0 ? "女用户" : "");
            if (StringUtils.isEmpty(displayName)) {
                displayName = (isVip ? "VIP" : "") + sexLabel + displayUserId;
            }
            builder.appendQueryParameter("user_display_name", displayName);
            builder.appendQueryParameter("userDisplayName", displayName);
            builder.appendQueryParameter("user_name", displayName);
            builder.appendQueryParameter("userName", displayName);
            builder.appendQueryParameter("username", displayName);
        }
        if (!StringUtils.isEmpty(avatar)) {
            builder.appendQueryParameter("user_avatar", avatar);
            builder.appendQueryParameter("userAvatar", avatar);
        }
        if (userSex == 1 || userSex == 0) {
            builder.appendQueryParameter("user_sex", String.valueOf(userSex));
            builder.appendQueryParameter("userSex", String.valueOf(userSex));
        }
        // The VIP fields are always appended, with is_vip and isVip as "true" only when vipStatus
        // is exactly 1.
        builder.appendQueryParameter("vip_status", String.valueOf(vipStatus));
        builder.appendQueryParameter("vipStatus", String.valueOf(vipStatus));
        builder.appendQueryParameter("is_vip", String.valueOf(vipStatus == 1));
        builder.appendQueryParameter("isVip", String.valueOf(vipStatus == 1));

        // The balance summary is passed in the phone fields.
        try {
            String balance = buildBalanceText(userSex);
            if (!StringUtils.isEmpty(balance)) {
                builder.appendQueryParameter("phone", balance);
                builder.appendQueryParameter("user_phone", balance);
                builder.appendQueryParameter("userPhone", balance);
            }
        } catch (Throwable ignored) {
        }
        // Device model and OS version are added here even without a city, unless an earlier call
        // in this block throws.
        try {
            String city = resolveCity();
            if (!StringUtils.isEmpty(city)) {
                builder.appendQueryParameter("location", city);
                builder.appendQueryParameter("locationCity", city);
            }
            builder.appendQueryParameter("device_model", Build.MODEL);
            builder.appendQueryParameter("deviceModel", Build.MODEL);
            builder.appendQueryParameter("os_version", Build.VERSION.RELEASE);
            builder.appendQueryParameter("osVersion", Build.VERSION.RELEASE);
        } catch (Throwable ignored) {
        }
        try {
            String customData = buildCustomData(userSex, vipStatus);
            if (!StringUtils.isEmpty(customData)) {
                builder.appendQueryParameter("custom_data", customData);
                builder.appendQueryParameter("customData", customData);
            }
        } catch (Throwable ignored) {
        }
        // The session token is added only when the incoming URL has none, because "userToken" is
        // not filtered and an existing value was copied above.
        String token = UserSession.INSTANCE.getUserToken();
        if (!StringUtils.isEmpty(token) && StringUtils.isEmpty(base.getQueryParameter("userToken"))) {
            builder.appendQueryParameter("userToken", token);
        }
        // "embedded" defaults to "true" unless the incoming URL already sets it.
        if (StringUtils.isEmpty(base.getQueryParameter("embedded"))) {
            builder.appendQueryParameter("embedded", "true");
        }
        String output = builder.build().toString();
        // Only scheme, host and path are logged, so the query holding ids, balance and token stays
        // out of the log.
        Logger4.log("KeFuWebActivity_url", base.getScheme() + "://" + base.getHost() + base.getPath());
        return output;
    }

    public final void runScript(WebView targetWebView, String script) {
        // Scripts aimed at a WebView other than the current one are dropped, including those
        // posted before onDestroy set webView to null.
        if (isUnavailable() || targetWebView != webView) {
            return;
        }
        try {
            targetWebView.evaluateJavascript(script, null);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Target of the delayed posts in injectProfileScript; each retry runs the full set of checks
     * again.
     */
    public final void retryInjectProfile(WebView targetWebView) {
        injectProfileScript(targetWebView);
    }

    /**
     * Snapshots callbackId and authToken and clears the shared state before any network work, so a
     * request started during the upload cannot redirect this result. It runs on the caller's
     * thread, and OkHttp's execute blocks, so it has to be called off the main thread.
     */
    public final void uploadFile(File file, String nativeUrl, String type) {
        String requestCallbackId = callbackId;
        String requestToken = authToken;
        clearRequestState();
        uploadFile(file, nativeUrl, type, requestCallbackId, requestToken);
    }

    /**
     * Sends the file as the "file" part of a multipart form with a bearer token and reports
     * exactly one result through notifyUploadResult, whether the upload succeeds, fails or throws.
     */
    private void uploadFile(File file, String nativeUrl, String type, String requestCallbackId, String requestToken) {
        String nativeError = "上传失败";
        Response response = null;
        try {
            RequestBody body = RequestBody.create(file, MediaType.parse("application/octet-stream"));
            RequestBody req = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), body)
                .build();
            Request request = new Request.Builder()
                .url(nativeUrl)
                .header("Authorization", "Bearer " + requestToken)
                .post(req)
                .build();
            response = httpClient.newCall(request).execute();
            // The body is read even for error statuses so that parseUploadError can pull a server
            // message out of it.
            String text = response.body() != null ? response.body().string() : "";
            if (!response.isSuccessful()) {
                notifyUploadResult(requestCallbackId, false, type, "", parseUploadError(text, type));
                return;
            }
            // Success needs both "success": true and a non-empty data.url; a reply of success true
            // with no url is reported as a failure using the server's message, or "上传失败" when
            // there is none.
            JSONObject json = new JSONObject(text);
            boolean success = json.optBoolean("success", false);
            JSONObject data = json.optJSONObject("data");
            String nativeValue = data != null ? data.optString("url", "") : "";
            if (!success || StringUtils.isEmpty(nativeValue)) {
                String nativeMessage = json.optString("message", nativeError);
                notifyUploadResult(requestCallbackId, false, type, "", parseUploadError(nativeMessage, type));
                return;
            }
            notifyUploadResult(requestCallbackId, true, type, nativeValue, "");
        } catch (Throwable error) {
            // Any exception, including a JSON parse error or a timeout, is reported with its
            // message, or the generic failure text when the message is empty.
            notifyUploadResult(requestCallbackId, false, type, "",
                    StringUtils.isEmpty(error.getMessage()) ? nativeError : error.getMessage());
        } finally {
            if (response != null) {
                // Closing the response releases its connection back to the client's pool on every
                // path.
                response.close();
            }
        }
    }

    private void notifyUploadResult(String requestCallbackId, boolean success, String type, String url, String error) {
        // With no bridge the result is dropped without notice.
        if (bridge != null) {
            bridge.dispatchUploadResult(requestCallbackId, success, type, url, error);
        }
    }

    private boolean isChatOrigin(String url) {
        // Same-origin test against the chat base URL; false when either URL is empty.
        if (StringUtils.isEmpty(url) || StringUtils.isEmpty(currentUrl)) {
            return false;
        }
        Uri loaded = Uri.parse(url);
        Uri chat = Uri.parse(currentUrl);
        // Host is compared without case, then scheme, then port; getPort gives -1 when no port is
        // written, so a URL with ":443" does not match the same https host without it.
        return loaded.getHost() != null
                && loaded.getHost().equalsIgnoreCase(chat.getHost())
                && String.valueOf(loaded.getScheme()).equalsIgnoreCase(String.valueOf(chat.getScheme()))
                && loaded.getPort() == chat.getPort();
    }

    public final void loadChatUrl(String url) {
        // Only the first load passes; a second call after mUrlLoaded is set does nothing, and
        // refreshPage handles reloads.
        if (mUrlLoaded || isUnavailable()) {
            return;
        }
        showConnectingState();
        // With a URL, it is loaded now; without one, the chat address is fetched and
        // onServiceUrlReady performs the load when it arrives.
        if (!StringUtils.isEmpty(url)) {
            mUrlLoaded = true;
            currentUrl = url;
            updateTopBar(url);
            webView.loadUrl(buildChatUrl(url));
            return;
        }
        ToastUtils.showShort("正在获取客服地址...");
        KfUrlFetchHelper.fetchAndCache(this::onServiceUrlReady);
    }

    public final void notifyResult(boolean success, String type, String url, String error) {
        // Uses the shared callbackId, so every caller sends this before clearRequestState.
        if (bridge != null) {
            bridge.dispatchUploadResult(callbackId, success, type, url, error);
        }
    }

    /**
     * State of one pending media request, filled by startMediaUpload and emptied by
     * clearRequestState.
     */
    public String callbackId = "";
    public String mediaType = "";
    public String authToken = "";

    /**
     * Asks for read access to images and videos; onChooserPermissionResult then opens a picker or
     * answers filePathCallback with null.
     */
    public final void requestChooserPermission(String[] acceptTypes) {
        PermissionPicUtils.requestAllWithNotice(
                this,
                MediaPermissionCompat.readImagesAndVideos(),
                false,
                "需要获取您的相册权限，授权后可以发送图片/视频哦~",
                this::onChooserPermissionResult
        );
    }

    public void startMediaUpload(String internalCallbackId, String internalMediaType, String internalToken) {
        // Null id and token become "", and an empty type becomes "all", which later leads to a
        // mixed image/video picker and extension-based type detection.
        callbackId = internalCallbackId == null ? "" : internalCallbackId;
        mediaType = StringUtils.isEmpty(internalMediaType) ? "all" : internalMediaType;
        authToken = internalToken == null ? "" : internalToken;
        PermissionPicUtils.requestAllWithNotice(
                this,
                MediaPermissionCompat.readImagesAndVideos(),
                false,
                "需要获取您的相册权限，授权后可以发送图片/视频哦~",
                this::onMediaPermissionResult
        );
    }

    public final void refreshPage() {
        if (isUnavailable()) {
            return;
        }
        // resolveInitialUrl returns currentUrl when it is non-empty, so this assignment changes it
        // only when nothing has been loaded yet.
        String refreshUrl = resolveInitialUrl();
        currentUrl = refreshUrl;
        // Before any load this acts as a first load, including the address fetch when the URL is
        // empty.
        if (!mUrlLoaded) {
            loadChatUrl(refreshUrl);
            return;
        }
        try {
            webView.stopLoading();
        } catch (Throwable ignored) {
        }
        showConnectingState();
        String current = null;
        try {
            current = webView.getUrl();
        } catch (Throwable ignored) {
        }
        // A WebView with nothing loaded gets a freshly built URL; otherwise reload repeats the
        // current page with the query built earlier.
        if (StringUtils.isEmpty(current) || "about:blank".equalsIgnoreCase(current)) {
            webView.loadUrl(buildChatUrl(refreshUrl));
        } else {
            webView.reload();
        }
        ToastUtils.showShort("正在刷新客服页");
    }

    public final String resolveInitialUrl() {
        // Resolution order: the current base URL, then the intent's "webLoadUrl" if it is http or
        // https, then the session's chat URL; the result can still be empty.
        String current = currentUrl;
        if (StringUtils.isEmpty(current)) {
            current = getIntent().getStringExtra("webLoadUrl");
            if (!isWebUrl(current)) {
                current = "";
            }
        }
        if (StringUtils.isEmpty(current)) {
            current = UserSession.INSTANCE.getKefuUrl();
        }
        return current;
    }

    public final boolean shouldShowRefreshButton(String url) {
        // Returns true for every URL, so the refresh button shows whenever the top bar does.
        return true;
    }

    private static boolean isWebUrl(String url) {
        if (StringUtils.isEmpty(url)) {
            return false;
        }
        String scheme = Uri.parse(url.trim()).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    public final boolean isCurrentUrlInternal() {
        // Tests the resolved base URL, not the WebView's current page, so navigating inside the
        // page does not change the result.
        return isInternalUrl(resolveInitialUrl());
    }

    public final boolean acceptsMediaTypes(String[] acceptTypes) {
        // No accept types, or only blank ones, count as media, so an unrestricted file input also
        // goes to the media picker.
        if (acceptTypes == null || acceptTypes.length == 0) {
            return true;
        }
        StringBuilder normalized = new StringBuilder();
        for (String item : acceptTypes) {
            if (!StringUtils.isEmpty(item)) {
                normalized.append(item.toLowerCase()).append(",");
            }
        }
        String value = normalized.toString();
        if (StringUtils.isEmpty(value)) {
            return true;
        }
        boolean acceptsImage = value.contains("image")
                || value.contains("jpg")
                || value.contains("jpeg")
                || value.contains("png")
                || value.contains("gif")
                || value.contains("webp")
                || value.contains("bmp");
        boolean acceptsVideo = value.contains("video")
                || value.contains("mp4")
                || value.contains("mov")
                || value.contains("avi")
                || value.contains("mkv")
                || value.contains("3gp");
        return acceptsImage || acceptsVideo;
    }

    public final void showStatus(String message) {
        if (isUnavailable()) {
            return;
        }
        // Marks the error as showing and cancels the slow-load timer so the timer cannot overwrite
        // this message.
        mErrorShown = true;
        webView.removeCallbacks(mLoadTimeoutRunnable);
        mLoadingContainer.setVisibility(View.VISIBLE);
        mHintView.setVisibility(View.GONE);
        mStatusText.setText(message);
        mErrorView.setVisibility(View.VISIBLE);
    }

    public final void showConnectingState() {
        if (isUnavailable()) {
            return;
        }
        mErrorShown = false;
        // Cancelling before posting keeps only one pending timeout, which then counts 15 s from
        // the latest page start.
        mLoadingContainer.setVisibility(View.VISIBLE);
        mHintView.setVisibility(View.VISIBLE);
        mStatusText.setText("正在连接官方客服…");
        mErrorView.setVisibility(View.GONE);
        webView.removeCallbacks(mLoadTimeoutRunnable);
        webView.postDelayed(mLoadTimeoutRunnable, 15000);
    }

    public final void maybeSyncProfile(WebView targetWebView) {
        // Sync runs only after a page has loaded and the activity is still usable.
        if (targetWebView == null || !mUrlLoaded || !mPageLoaded || isUnavailable()) {
            return;
        }
        long now = System.currentTimeMillis();
        // Throttled to once per PROFILE_SYNC_INTERVAL_MS; returning within 30 s of the last sync
        // skips the work.
        if (now - mLastProfileSyncTime < PROFILE_SYNC_INTERVAL_MS) {
            return;
        }
        // Only pages on the chat origin receive the profile, so a page reached through an outside
        // link gets nothing.
        if (!isChatOrigin(targetWebView.getUrl())) {
            return;
        }
        // The timestamp is set before the script is built, so an empty profile still uses up this
        // interval.
        mLastProfileSyncTime = now;
        String profileScript = buildProfileScript();
        if (!StringUtils.isEmpty(profileScript)) {
            // Posting runs the script after the current work on the WebView's thread, and
            // runScript checks availability again at that point.
            targetWebView.post(() -> runScript(targetWebView, profileScript));
        }
    }

    // Pushes the user profile to the chat backend from inside the page; waits while a security check page is shown.
    public final void injectProfileScript(WebView targetWebView) {
        // Internal URLs and pages off the chat origin are skipped without counting an attempt.
        if (targetWebView == null || isUnavailable() || isCurrentUrlInternal()
                || !isChatOrigin(targetWebView.getUrl())) {
            return;
        }
        if (!StringUtils.isEmpty(mPageTitle) && mPageTitle.contains("安全验证")) {
            // While the security page is shown, a re-check is scheduled every 1.5 s without
            // raising mInjectAttempts, so it keeps waiting as long as that title stays, provided
            // the limit was not already reached.
            if (mInjectAttempts < MAX_INJECT_ATTEMPTS) {
                targetWebView.postDelayed(() -> retryInjectProfile(targetWebView), INJECT_RETRY_DELAY_MS);
            }
            return;
        }
        long now = System.currentTimeMillis();
        // If a previous injection happened 800 ms ago this call returns and nothing is
        // rescheduled; the next onPageFinished or markScriptReady must trigger it.
        if (mInjectAttempts >= MAX_INJECT_ATTEMPTS || now - mLastInjectTime < MIN_INJECT_INTERVAL_MS) {
            return;
        }
        // The attempt is counted before the identity check, so a user with no id still uses up
        // attempts.
        mInjectAttempts++;
        mLastInjectTime = now;
        UserSession config = UserSession.INSTANCE;
        String displayUserId = config.getUserNumber();
        String uid = config.getAppUid();
        if (StringUtils.isEmpty(displayUserId)) {
            displayUserId = uid;
        }
        if (StringUtils.isEmpty(displayUserId)) {
            return;
        }
        int userSex = config.getUserSex();
        if (userSex == 2) {
            userSex = 0;
        }
        int vipStatus = config.getInt("vip_status");
        boolean isVip = vipStatus == 1;
        String sexLabel = userSex == 1 ? "男用户" : (userSex == 0 ? "女用户" : "");
        String avatar = config.getAvatar();
        // The name here is always generated from VIP, sex and id, unlike buildChatUrl and
        // buildProfileJson, which prefer the session's display name.
        String displayName = (isVip ? "VIP" : "") + sexLabel + displayUserId;
        String balance = buildBalanceText(userSex);
        String customData = buildCustomData(userSex, vipStatus);
        // Backslashes are doubled before quotes are escaped so the string fits in a single-quoted
        // JavaScript literal; in the reverse order the backslash added before a quote would itself
        // be doubled, leaving the quote unescaped.
        String safeUid = displayUserId.replace("\\", "\\\\").replace("'", "\\'");
        String safeName = displayName.replace("\\", "\\\\").replace("'", "\\'");
        String safeAvatar = StringUtils.isEmpty(avatar) ? "" : avatar.replace("\\", "\\\\").replace("'", "\\'");
        String safePhone = StringUtils.isEmpty(balance) ? "" : balance.replace("\\", "\\\\").replace("'", "\\'");
        String safeCustom = StringUtils.isEmpty(customData) ? ""
                : customData.replace("\\", "\\\\").replace("'", "\\'");
        // The script PUTs the payload to the page's own origin, retrying up to 20 times at 1 s
        // after a non-ok reply or 1.2 s after a network error, and marks success on window so
        // later injections into the same page stop early.
        String js = "(function(){try{var uid='"
                + safeUid
                + "';if(!uid){return;}"
                + "if(window.__cdxKfSynced===1){return;}"
                + "var customStr='"
                + safeCustom
                + "';"
                + "var payload={display_name:'"
                + safeName
                + "',avatar:'"
                + safeAvatar
                + "',phone:'"
                + safePhone
                + "'};"
                + "if(customStr){try{payload.custom_data=JSON.parse(customStr);}catch(e){payload.custom_data=customStr;}}"
                + "var tries=0;var maxTries=20;"
                + "var doPut=function(){tries++;"
                + "fetch('/api/v1/chat/users/'+encodeURIComponent(uid),{method:'PUT',headers:{'Content-Type':'application/json'},body:JSON.stringify(payload),credentials:'same-origin'})"
                + ".then(function(r){if(r&&r.ok){window.__cdxKfSynced=1;return;} "
                + "if(tries<maxTries){setTimeout(doPut,1000);}})"
                + ".catch(function(){if(tries<maxTries){setTimeout(doPut,1200);}});"
                + "};"
                + "doPut();"
                + "}catch(e){}})();";
        targetWebView.evaluateJavascript(js, null);
    }

    public final void startUpload(String path, String type) {
        // Checks run in order: path, token, upload URL, file existence; each failure reports to
        // the page and clears the request state.
        if (StringUtils.isEmpty(path)) {
            notifyResult(false, type, "", "文件路径无效");
            clearRequestState();
            return;
        }
        if (StringUtils.isEmpty(authToken)) {
            notifyResult(false, type, "", "登录状态失效，请重试");
            clearRequestState();
            return;
        }
        String nativeUrl = buildUploadUrl();
        if (StringUtils.isEmpty(nativeUrl)) {
            notifyResult(false, type, "", "上传地址无效");
            clearRequestState();
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            notifyResult(false, type, "", "文件不存在");
            clearRequestState();
            return;
        }
        // The id and token are captured before clearing, so the background upload reports to the
        // request that started it.
        String requestCallbackId = callbackId;
        String requestToken = authToken;
        clearRequestState();
        // Runs on a new thread because the blocking upload must not run on the main thread.
        new Thread(() -> uploadFile(file, nativeUrl, type, requestCallbackId, requestToken)).start();
    }

    public final void applyStatusBarStyle() {
        try {
            Window window = getWindow();
            // The translucent flag must be cleared and system bar drawing enabled for
            // setStatusBarColor to apply; the light-status-bar flag then draws dark icons on the
            // white bar.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            View decorView = window.getDecorView();
            int flags = decorView.getSystemUiVisibility();
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(flags);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Returns a JSON string of labelled facts for the chat agent; values are stored as strings,
     * and any exception gives "".
     */
    public final String buildCustomData(int userSex, int vipStatus) {
        try {
            JSONObject customJson = new JSONObject();
            customJson.put("App版本", AppInfo.getVersionName(this));
            // Internal URLs receive only the app version.
            if (isCurrentUrlInternal()) {
                return customJson.toString();
            }
            customJson.put("VIP", vipStatus == 1 ? "是" : "否");
            if (userSex == 1) {
                customJson.put("性别", "男");
                UserSession config = UserSession.INSTANCE;
                long coinBalance = config.getLong("localCoinBalance");
                long rechargeAmount = config.getLong("localRechargeAmount");
                long coinConsumed = config.getLong("localCoinConsumed");
                long reportCount = config.getLong("localReportCount");
                customJson.put("金币余额", String.valueOf(coinBalance));
                customJson.put("充值金额", String.valueOf(rechargeAmount));
                customJson.put("已消费金币", String.valueOf(coinConsumed));
                customJson.put("举报次数", String.valueOf(reportCount));
            } else if (userSex == 0) {
                customJson.put("性别", "女");
                UserSession config = UserSession.INSTANCE;
                long diamondBalance = config.getLong("localDiamondBalance");
                long diamondWithdrawn = config.getLong("localDiamondWithdrawn");
                long reportCount = config.getLong("localReportCount");
                customJson.put("钻石余额", String.valueOf(diamondBalance));
                customJson.put("已提现钻石", String.valueOf(diamondWithdrawn));
                customJson.put("举报次数", String.valueOf(reportCount));
            } else {
                UserSession config = UserSession.INSTANCE;
                long coinBalance = config.getLong("localCoinBalance");
                long rechargeAmount = config.getLong("localRechargeAmount");
                long coinConsumed = config.getLong("localCoinConsumed");
                long reportCount = config.getLong("localReportCount");
                long diamondBalance = config.getLong("localDiamondBalance");
                long diamondWithdrawn = config.getLong("localDiamondWithdrawn");
                customJson.put("金币余额", String.valueOf(coinBalance));
                customJson.put("充值金额", String.valueOf(rechargeAmount));
                customJson.put("已消费金币", String.valueOf(coinConsumed));
                customJson.put("举报次数", String.valueOf(reportCount));
                customJson.put("钻石余额", String.valueOf(diamondBalance));
                customJson.put("已提现钻石", String.valueOf(diamondWithdrawn));
            }
            return customJson.toString();
        } catch (Throwable ignored) {
            return "";
        }
    }

    /**
     * One-line balance summary; for example sex 1 with balance 10, recharge 0, consumed 5 and 0
     * reports gives "金币余额10 充值金额0 已消费金币5 举报次数0". Internal URLs get "", which makes callers leave
     * the phone fields out.
     */
    public final String buildBalanceText(int userSex) {
        if (isCurrentUrlInternal()) {
            return "";
        }
        if (userSex == 1) {
            UserSession config = UserSession.INSTANCE;
            long coinBalance = config.getLong("localCoinBalance");
            long rechargeAmount = config.getLong("localRechargeAmount");
            long coinConsumed = config.getLong("localCoinConsumed");
            long reportCount = config.getLong("localReportCount");
            return "金币余额" + coinBalance
                    + " 充值金额" + rechargeAmount
                    + " 已消费金币" + coinConsumed
                    + " 举报次数" + reportCount;
        }
        if (userSex == 0) {
            UserSession config = UserSession.INSTANCE;
            long diamondBalance = config.getLong("localDiamondBalance");
            long diamondWithdrawn = config.getLong("localDiamondWithdrawn");
            long reportCount = config.getLong("localReportCount");
            return "钻石余额" + diamondBalance
                    + " 已提现钻石" + diamondWithdrawn
                    + " 举报次数" + reportCount;
        }
        // Unknown sex falls through to a combined line with a " / " before the diamond part.
        UserSession config = UserSession.INSTANCE;
        long coinBalance = config.getLong("localCoinBalance");
        long rechargeAmount = config.getLong("localRechargeAmount");
        long coinConsumed = config.getLong("localCoinConsumed");
        long reportCount = config.getLong("localReportCount");
        long diamondBalance = config.getLong("localDiamondBalance");
        long diamondWithdrawn = config.getLong("localDiamondWithdrawn");
        return "金币余额" + coinBalance
                + " 充值金额" + rechargeAmount
                + " 已消费金币" + coinConsumed
                + " 举报次数" + reportCount
                + " / 钻石余额" + diamondBalance
                + " 已提现钻石" + diamondWithdrawn;
    }

    public final String buildUploadUrl() {
        // The base comes from the WebView's live URL, then the base chat URL, then the session's
        // base address; all empty gives "".
        String baseUrl = null;
        if (webView != null) {
            baseUrl = webView.getUrl();
        }
        if (StringUtils.isEmpty(baseUrl)) {
            baseUrl = currentUrl;
        }
        if (StringUtils.isEmpty(baseUrl)) {
            baseUrl = UserSession.INSTANCE.getKefuBaseUrl();
        }
        if (StringUtils.isEmpty(baseUrl)) {
            return "";
        }
        try {
            Uri current = Uri.parse(baseUrl);
            // Scheme (https when missing) and authority, port included, are kept while path, query
            // and fragment are replaced, so any chat page on host h at port 8443 uploads to the
            // same host and port under /api/user/chat/files.
            Uri uploadUri = new Uri.Builder()
                    .scheme(StringUtils.isEmpty(current.getScheme()) ? "https" : current.getScheme())
                    .encodedAuthority(current.getAuthority())
                    .path("/api/user/chat/files")
                    .build();
            return uploadUri.toString();
        } catch (Throwable ignored) {
            return "";
        }
    }

    // Stores the profile in the page's localStorage and refreshes the page's login token.
    public final String buildProfileScript() {
        JSONObject payload = buildProfileJson();
        // No ids in the session, or an exception while building, gives an empty script, so callers
        // run nothing.
        if (payload == null || payload.length() == 0) {
            return "";
        }
        String json = payload.toString();
        // Backslashes first, then single quotes and newlines are escaped, and carriage returns
        // dropped, so the JSON text survives inside a single-quoted literal and JSON.parse reads
        // it back unchanged.
        String escaped = json.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "");
        // The script merges only non-empty trimmed values into the stored profile (accepting a
        // {data:...} wrapper or a bare object), writes it back wrapped, posts the merged profile
        // to the page's login endpoint, stores any returned token plus an owner key
        // "app_uid|user_number|user_id" unless all three are empty, and fires a refreshed or
        // failed event on window.
        return "(function(){try{var payload=JSON.parse('" + escaped + "');"
                + "if(!payload.user_id&&!payload.app_uid&&!payload.user_number){return;}"
                + "var key='ws-chat-profile';var tokenKey='ws-token';var ownerKey='ws-token-owner';"
                + "var current={};try{var raw=JSON.parse(localStorage.getItem(key)||'{}')||{};"
                + "current=(raw&&typeof raw==='object'&&'data' in raw)?(raw.data||{}):raw;"
                + "}catch(e){current={};}"
                + "Object.keys(payload).forEach(function(k){var v=(payload[k]===undefined||payload[k]===null)?'':String(payload[k]).trim();if(v){current[k]=v;}});"
                + "localStorage.setItem(key,JSON.stringify({data:current}));"
                + "var owner=[current.app_uid||'',current.user_number||'',current.user_id||''].join('|');"
                + "fetch('/api/user/external-login',{method:'POST',headers:{'Content-Type':'application/json'},"
                + "body:JSON.stringify(current),credentials:'same-origin'})"
                + ".then(function(r){if(!r||!r.ok){return null;}return r.json();})"
                + ".then(function(res){if(res&&res.data&&res.data.token){"
                + "localStorage.setItem(tokenKey,JSON.stringify({data:res.data.token}));"
                + "if(owner!=='||'){localStorage.setItem(ownerKey,JSON.stringify({data:owner}));}"
                + "}window.dispatchEvent(new CustomEvent('cdx-kf-profile-refreshed',{detail:current}));"
                + "}).catch(function(){window.dispatchEvent(new CustomEvent('cdx-kf-profile-refresh-failed'));});"
                + "}catch(e){}})();";
    }

    /**
     * Snake_case profile object for buildProfileScript; user_sex and vip_status are numbers while
     * custom_data is a JSON string, and any exception gives null.
     */
    public final JSONObject buildProfileJson() {
        try {
            UserSession config = UserSession.INSTANCE;
            String displayUserId = config.getUserNumber();
            String uid = config.getAppUid();
            String userNumber = displayUserId;
            if (StringUtils.isEmpty(displayUserId)) {
                displayUserId = uid;
            }
            // Since the id already fell back to the uid, this returns null only when both the user
            // number and the uid are empty.
            if (StringUtils.isEmpty(displayUserId) && StringUtils.isEmpty(uid)) {
                return null;
            }
            int userSex = config.getUserSex();
            if (userSex == 2) {
                userSex = 0;
            }
            int vipStatus = config.getInt("vip_status");
            boolean isVip = vipStatus == 1;
            String sexLabel = userSex == 1 ? "男用户" : (userSex == 0 ? "女用户" : "");
            String displayName = config.getDisplayName();
            if (StringUtils.isEmpty(displayName)) {
                displayName = (isVip ? "VIP" : "") + sexLabel + displayUserId;
            }
            String avatar = config.getAvatar();
            String balanceText = buildBalanceText(userSex);
            String customData = buildCustomData(userSex, vipStatus);
            String city = resolveCity();
            String token = config.getUserToken();
            JSONObject sync = new JSONObject();
            if (!StringUtils.isEmpty(displayUserId)) {
                sync.put("user_id", displayUserId);
            }
            if (!StringUtils.isEmpty(uid)) {
                sync.put("app_uid", uid);
            }
            if (!StringUtils.isEmpty(userNumber)) {
                sync.put("user_number", userNumber);
            }
            if (!StringUtils.isEmpty(displayName)) {
                sync.put("user_display_name", displayName);
            }
            if (!StringUtils.isEmpty(avatar)) {
                sync.put("user_avatar", avatar);
            }
            // Sex is included only for 1 or 0 after folding 2 into 0.
            if (userSex == 1 || userSex == 0) {
                sync.put("user_sex", userSex);
            }
            sync.put("vip_status", vipStatus);
            if (!StringUtils.isEmpty(balanceText)) {
                sync.put("phone", balanceText);
            }
            if (!StringUtils.isEmpty(customData)) {
                sync.put("custom_data", customData);
            }
            if (!StringUtils.isEmpty(city)) {
                sync.put("location", city);
            }
            sync.put("device_model", Build.MODEL);
            sync.put("os_version", Build.VERSION.RELEASE);
            if (!StringUtils.isEmpty(token)) {
                sync.put("userToken", token);
            }
            return sync;
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * Resets the single pending request; callers that still need the id or token copy them first.
     */
    public final void clearRequestState() {
        callbackId = "";
        mediaType = "";
        authToken = "";
    }

    public final void handleSelectedFile(String path) {
        // Failures in this method report with the requested type, which can still be "all" when
        // the path is empty.
        String type = mediaType;
        if (StringUtils.isEmpty(path)) {
            notifyResult(false, type, "", "文件读取失败");
            clearRequestState();
            return;
        }
        // A type other than image or video, such as "all", is taken from the file extension; any
        // result that is not "image" becomes "video", so "all" with "clip.MOV" uploads as video
        // and "photo.HEIC" as image.
        if (!"image".equalsIgnoreCase(type) && !"video".equalsIgnoreCase(type)) {
            type = detectMediaType(path);
        }
        type = "image".equalsIgnoreCase(type) ? "image" : "video";
        File file = new File(path);
        // The size limit applies only to videos and only to files that exist; a missing file is
        // reported later by startUpload.
        if ("video".equalsIgnoreCase(type) && file.exists() && file.length() > MAX_VIDEO_BYTES) {
            notifyResult(false, type, "", "视频不能超过50MB，请重新选择");
            clearRequestState();
            return;
        }
        startUpload(path, type);
    }

    public final void setPortraitOrientation() {
        try {
            // Called from onCreate and again from onResume, so the portrait lock is requested on
            // each return to the screen.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Throwable ignored) {
        }
    }

    public final String parseUploadError(String rawMessage, String type) {
        // Turns a server reply into a user message: a JSON "message" field wins, then a recognised
        // too-large phrase, then the raw text.
        if (StringUtils.isEmpty(rawMessage)) {
            return "上传失败";
        }
        try {
            JSONObject json = new JSONObject(rawMessage);
            String message = json.optString("message");
            if (!StringUtils.isEmpty(message)) {
                return message;
            }
        } catch (Throwable ignored) {
        }
        String lower = rawMessage.toLowerCase();
        // For example an HTML error page containing "Request Entity Too Large" during a video
        // upload becomes the 50 MB video message; other types get the general too-large message.
        if (lower.contains("request entity too large") || lower.contains("request body too large")) {
            if ("video".equalsIgnoreCase(type)) {
                return "视频不能超过50MB，请重新选择";
            }
            return "上传文件过大，请重新选择";
        }
        return rawMessage;
    }

    public final String resolveCity() {
        try {
            DataStoreUtil dataStore = DataStoreUtil.INSTANCE;
            // The stored value is expected as JSON; an object with "city" gives that value, an
            // object without it gives the whole JSON text, and text that is not JSON fails parsing
            // and gives "".
            String cityJson = dataStore.getValue(AppPreferences.getLocationCityKey(), "");
            if (StringUtils.isEmpty(cityJson)) {
                return "";
            }
            JSONObject json = new JSONObject(cityJson);
            return json.optString("city", cityJson);
        } catch (Throwable ignored) {
            return "";
        }
    }

    public final String detectMediaType(String path) {
        // Image only for the listed extensions, compared without case; a path with no extension or
        // any other one is treated as video.
        String lower = path == null ? "" : path.toLowerCase();
        if (lower.endsWith(".png")
                || lower.endsWith(".jpg")
                || lower.endsWith(".jpeg")
                || lower.endsWith(".gif")
                || lower.endsWith(".webp")
                || lower.endsWith(".bmp")
                || lower.endsWith(".heic")
                || lower.endsWith(".heif")) {
            return "image";
        }
        return "video";
    }

    public final boolean handleAppUrl(String url) {
        if (StringUtils.isEmpty(url)) {
            return false;
        }
        String normalized = url.trim();
        if (!normalized.regionMatches(true, 0, "app://", 0, 6)) {
            return false;
        }
        try {
            Uri uri = Uri.parse(normalized);
            String host = uri.getHost();
            // Links with host "kefu" are consumed with no action, which keeps the user on this
            // chat page.
            if ("kefu".equalsIgnoreCase(host)) {
                return true;
            }
        } catch (Throwable ignored) {
        }
        if (AppProtocolWebViewClient.isAllowedUrl(normalized)) {
            new AppProtocolWebViewClient(this).handleAppUrlAsync(normalized);
        } else {
            ToastUtils.showShort("当前版本暂不支持直达该页面，请按文字路径操作");
        }
        return true;
    }

    public final void handlePickResult(int resultCode, Intent data) {
        // A cancelled picker or missing data reports a cancellation to the page and drops the
        // request.
        if (resultCode != Activity.RESULT_OK || data == null) {
            notifyResult(false, mediaType, "", "已取消选择");
            clearRequestState();
            return;
        }
        List<String> paths = null;
        List<Uri> uris = null;
        try {
            // Each extraction is guarded separately, so a failure reading paths still lets the
            // URIs be used, and the system picker's URIs serve as a fallback.
            paths = Matisse.obtainPathResult(data);
        } catch (Throwable ignored) {
        }
        try {
            uris = Matisse.obtainResult(data);
        } catch (Throwable ignored) {
        }
        if (ListUtils.isEmpty(uris)) {
            uris = SystemMediaPicker.obtainResult(this, data);
        }
        String path = ListUtils.isEmpty(paths) ? "" : paths.get(0);
        // Only the first item is used; without a file path, the first URI is resolved to a path on
        // a background thread.
        if (StringUtils.isEmpty(path) && !ListUtils.isEmpty(uris)) {
            Uri finalUri = uris.get(0);
            ThreadExecutors.execute(() -> uploadFromUri(finalUri));
            return;
        }
        handleSelectedFile(path);
    }

    public final void uploadFromUri(Uri uri) {
        // Resolves the content URI to a file path off the main thread, then returns to the main
        // thread because handleSelectedFile reads shared state and calls the bridge.
        String path = CdxFileUtil.getPath(getApplicationContext(), uri);
        ThreadExecutors.postOnMainThread(() -> handleUploadPath(path));
    }

    public final void handleUploadPath(String path) {
        // The activity may have closed while the path was being resolved; in that case the result
        // is dropped.
        if (isFinishing()) {
            return;
        }
        handleSelectedFile(path);
    }

    public final void hideLoading() {
        // No-op while an error is showing, so a page that finishes after a failure does not hide
        // the error.
        if (isUnavailable() || mErrorShown) {
            return;
        }
        webView.removeCallbacks(mLoadTimeoutRunnable);
        mLoadingContainer.setVisibility(View.GONE);
    }

    public final void updateTopBar(String url) {
        // The top bar shows only when the intent asks for it with "webHasTop"; the default is
        // hidden.
        boolean hasTop = getIntent().getBooleanExtra("webHasTop", false);
        if (mTopBar != null) {
            mTopBar.setVisibility(hasTop ? View.VISIBLE : View.GONE);
        }
        if (!hasTop) {
            return;
        }
        if (mTitleText != null) {
            mTitleText.setText("官方客服");
        }
        if (mBackButton != null) {
            mBackButton.setOnClickListener(this::onBackClicked);
        }
        if (mCloseIcon != null) {
            mCloseIcon.setVisibility(View.GONE);
        }
        if (mRefreshButton != null) {
            boolean showRefresh = shouldShowRefreshButton(url);
            if (showRefresh) {
                mRefreshButton.setVisibility(View.VISIBLE);
                mRefreshButton.setText("刷新");
                mRefreshButton.setTextSize(15.5f);
                mRefreshButton.setTextColor(Color.parseColor("#1F2329"));
                // 14 dp becomes pixels rounded to nearest; at density 3.0, 14 * 3.0 + 0.5 = 42.5,
                // cast to 42 px.
                int horizontalPadding = (int) (14 * getResources().getDisplayMetrics().density + 0.5f);
                mRefreshButton.setPadding(
                        horizontalPadding,
                        mRefreshButton.getPaddingTop(),
                        horizontalPadding,
                        mRefreshButton.getPaddingBottom()
                );
                mRefreshButton.setOnClickListener(this::onRefreshClicked);
            } else {
                mRefreshButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Three rules make a URL internal: the session mode is "new" (then every URL counts), the host
     * equals the host of the session's internal chat URL without case, or the URL contains
     * "/mobile" anywhere.
     */
    public final boolean isInternalUrl(String url) {
        UserSession config = UserSession.INSTANCE;
        String env = config.getKefuMode();
        if (!StringUtils.isEmpty(env) && "new".equalsIgnoreCase(env)) {
            return true;
        }
        String internalBase = config.getInternalKefuUrl();
        if (!StringUtils.isEmpty(url) && !StringUtils.isEmpty(internalBase)) {
            try {
                Uri currentUri = Uri.parse(url);
                Uri internalUri = Uri.parse(internalBase);
                String currentHost = currentUri.getHost();
                String internalHost = internalUri.getHost();
                if (!StringUtils.isEmpty(currentHost) && currentHost.equalsIgnoreCase(internalHost)) {
                    return true;
                }
            } catch (Throwable ignored) {
            }
        }
        if (StringUtils.isEmpty(url)) {
            return false;
        }
        // A plain substring test, so "/mobile" in the query also makes a URL internal.
        return url.contains("/mobile");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Uploads started by startMediaUpload are handled separately and never touch
        // filePathCallback.
        if (requestCode == REQUEST_CODE_MEDIA) {
            handlePickResult(resultCode, data);
            return;
        }
        if (requestCode != REQUEST_CODE_CHOOSER || this.filePathCallback == null) {
            return;
        }
        Uri[] result;
        // Cancel answers null, and an OK result with no data answers an empty array; both clear
        // the callback so the page's file input can open again.
        if (resultCode != Activity.RESULT_OK) {
            this.filePathCallback.onReceiveValue(null);
            this.filePathCallback = null;
            return;
        }
        if (data == null) {
            this.filePathCallback.onReceiveValue(new Uri[0]);
            this.filePathCallback = null;
            return;
        }
        try {
            List<Uri> uris = Matisse.obtainResult(data);
            if (ListUtils.isEmpty(uris)) {
                uris = SystemMediaPicker.obtainResult(this, data);
            }
            // URIs from the pickers are used first; otherwise the WebView's standard parser reads
            // the intent, and it is also the fallback if extraction throws.
            if (!ListUtils.isEmpty(uris)) {
                result = uris.toArray(new Uri[0]);
            } else {
                result = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
            }
            this.filePathCallback.onReceiveValue(result);
        } catch (Throwable ignored) {
            this.filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
        }
        this.filePathCallback = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Orientation and keyboard mode are set before the layout is inflated; resize mode shrinks
        // the page when the keyboard opens.
        setPortraitOrientation();
        try {
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                            | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            );
        } catch (Throwable ignored) {
        }
        setContentView(ResourceIds.MiddleResLayouts.kefuWebLayout);
        applyStatusBarStyle();
        View rootView = findViewById(ResourceIds.Id.rootContainer);
        if (rootView != null) {
            // Pads the root container for the system bars so page content does not sit under the
            // status bar.
            SystemBarInsetHelper.apply(rootView, SystemBarInsetHelper.padding(rootView));
        }
        webView = findViewById(ResourceIds.Id.webViewId);
        mTopBar = findViewById(ResourceIds.Id.topBarId);
        mTitleText = findViewById(ResourceIds.Id.titleTextId);
        mBackButton = findViewById(ResourceIds.Id.backButtonId);
        mRefreshButton = findViewById(ResourceIds.Id.refreshButtonId);
        mCloseIcon = findViewById(ResourceIds.Id.closeIconId);
        mLoadingContainer = findViewById(ResourceIds.Id.loadingContainerId);
        mHintView = findViewById(ResourceIds.Id.loadingHintId);
        mStatusText = findViewById(ResourceIds.Id.statusTextId);
        mErrorView = findViewById(ResourceIds.Id.errorViewId);
        // Tapping the error view runs refreshPage, which retries the first load or reloads.
        mErrorView.setOnClickListener(this::onLoadingRetryClicked);
        String url = getIntent().getStringExtra("webLoadUrl");
        // An intent URL is used only if it is http or https; otherwise the session's chat URL is
        // used, and null becomes "".
        if (!isWebUrl(url)) {
            url = UserSession.INSTANCE.getKefuUrl();
        }
        if (StringUtils.isEmpty(url)) {
            url = "";
        }
        currentUrl = url;
        updateTopBar(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
                // Hides the overlay once the page first paints, which can be before
                // onPageFinished.
                hideLoading();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideLoading();
                if (isUnavailable() || mErrorShown) {
                    return;
                }
                // The first real page marks the page as loaded and starts the profile sync
                // interval from now.
                if (!StringUtils.isEmpty(url) && !"about:blank".equalsIgnoreCase(url)) {
                    if (!mPageLoaded) {
                        mPageLoaded = true;
                        mLastProfileSyncTime = System.currentTimeMillis();
                    }
                }
                // Injects now when the script is ready; otherwise leaves it pending for
                // markScriptReady.
                if (mScriptReady) {
                    injectProfileScript(view);
                } else {
                    mPendingProfileInject = true;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Every navigation, reloads included, shows the connecting overlay again and
                // restarts the slow-load timer.
                showConnectingState();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures show the error; failed images or scripts inside the
                // page are ignored.
                if (request.isForMainFrame()) {
                    showStatus("客服连接失败，请检查网络后重新加载");
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request,
                    WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                if (request.isForMainFrame()) {
                    showStatus("客服暂时无法连接，请稍后重新加载");
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // A null request or URL is treated as "", which handleAppUrl declines, leaving the
                // default behaviour.
                String targetUrl = request != null && request.getUrl() != null
                        ? request.getUrl().toString()
                        : "";
                if (handleAppUrl(targetUrl)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Legacy callback used on older API levels; it only calls super, so no error
                // overlay is shown there.
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (handleAppUrl(url)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The raw title is kept for the security-check test while the visible title is
                // always the fixed label.
                mPageTitle = title;
                if (mTitleText != null && mTopBar != null && mTopBar.getVisibility() == View.VISIBLE) {
                    mTitleText.setText("官方客服");
                } else {
                    setTitle("官方客服");
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                    FileChooserParams fileChooserParams) {
                // Returning true in every branch means this callback must be answered later by
                // onActivityResult or onChooserPermissionResult.
                KeFuWebActivity.this.filePathCallback = filePathCallback;
                String[] acceptTypes = fileChooserParams != null ? fileChooserParams.getAcceptTypes() : null;
                if (acceptsMediaTypes(acceptTypes)) {
                    requestChooserPermission(acceptTypes);
                    return true;
                }
                // Non-media inputs use the page's own intent, or a plain content request when no
                // parameters are given, wrapped in a chooser.
                Intent intent = fileChooserParams != null
                        ? fileChooserParams.createIntent()
                        : new Intent(Intent.ACTION_GET_CONTENT);
                intent = Intent.createChooser(intent, "选择文件");
                KeFuWebActivity.this.startActivityForResult(intent, REQUEST_CODE_CHOOSER);
                return true;
            }
        });
        WebSettings mSettings = webView.getSettings();
        // The bridge is exposed to page scripts as window.Android and removed again in onDestroy.
        bridge = new WebChatBridge(this, webView);
        webView.addJavascriptInterface(bridge, "Android");
        webView.setDownloadListener(this::handleDownload);
        // DOM storage is needed because the profile script keeps its data in localStorage, and
        // JavaScript must be on for every injected script.
        mSettings.setDomStorageEnabled(true);
        mSettings.setJavaScriptEnabled(true);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(webView, true);
        UserSession accountConfig = UserSession.INSTANCE;
        // Session cookies are dropped when a different account opens the page.
        String sessionKey = StringUtils.nullToEmpty(accountConfig.getAppUid()) + "|" +
                StringUtils.nullToEmpty(accountConfig.getUserNumber());
        // "|" means both ids are empty, in which case cookies and the stored key stay untouched.
        if (!"|".equals(sessionKey)) {
            // Cookies are cleared only when a previous key exists and differs, so the first open
            // in a process clears nothing, while "u1|100" followed by "u2|200" clears them.
            if (!StringUtils.isEmpty(sLastSessionKey) && !sLastSessionKey.equals(sessionKey)) {
                try {
                    cookieManager.removeSessionCookies(null);
                    cookieManager.flush();
                } catch (Throwable ignored) {
                }
            }
            sLastSessionKey = sessionKey;
        }
        // File access stays on, but file URLs cannot read other files or reach other origins;
        // content access lets the page read content URIs.
        mSettings.setAllowFileAccess(true);
        mSettings.setAllowFileAccessFromFileURLs(false);
        mSettings.setAllowUniversalAccessFromFileURLs(false);
        mSettings.setAllowContentAccess(true);
        mSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Internal pages need no balance data, so scripts are ready at once; otherwise readiness
        // waits for the balance fetch below. It is set before loadChatUrl so the first
        // onPageFinished sees the right value.
        mScriptReady = isInternalUrl(currentUrl);
        loadChatUrl(url);
        if (!mScriptReady) {
            KfUserBalanceFetchHelper.fetchAndCache(this::markScriptReady);
        }
    }

    @Override
    public void onDestroy() {
        // The flag is set first so callbacks that run while teardown proceeds stop at
        // isUnavailable.
        mDestroyed = true;
        if (webView != null) {
            webView.removeCallbacks(mLoadTimeoutRunnable);
            webView.stopLoading();
            // The timer is cancelled, loading stopped and the bridge removed before the view is
            // detached and destroyed; nulling webView last makes later isUnavailable checks true.
            webView.removeJavascriptInterface("Android");
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        setPortraitOrientation();
        // Re-syncs the profile on each return to the screen, subject to the 30-second throttle and
        // the loaded-page checks.
        maybeSyncProfile(webView);
    }

    public final boolean isUnavailable() {
        // Guard for every method that touches the WebView or views after the activity starts to
        // close.
        return mDestroyed || isFinishing() || isDestroyed() || webView == null;
    }

    public final void onBackClicked(View v) {
        // Walks back through the page history first and closes the screen only when there is none
        // left.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    public final void onRefreshClicked(View v) {
        refreshPage();
    }

    /**
     * Callback of the chat address fetch; an empty address shows the error overlay, and a load
     * happens only if none has happened in the meantime.
     */
    public final void onServiceUrlReady(String url) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (StringUtils.isEmpty(url)) {
            showStatus("客服地址暂未获取成功，请重新加载");
            return;
        }
        if (!mUrlLoaded) {
            mUrlLoaded = true;
            currentUrl = url;
            updateTopBar(url);
            webView.loadUrl(buildChatUrl(url));
        }
    }

    public final void onLoadingRetryClicked(View v) {
        refreshPage();
    }

    public final void handleDownload(String url, String userAgent, String contentDisposition,
            String mimetype, long contentLength) {
        // Web downloads go to the system download manager, into the app's own Downloads folder
        // under the fixed name "download", with a completion notification.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, "download");
            DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            manager.enqueue(request);
            return;
        }
        if (url.startsWith("blob:")) {
            // For blob URLs the name is whatever follows "?filename=", such as "a.pdf", or
            // "urlFile" when there is none; the bridge builds the script that reads the blob
            // inside the page. Other schemes are ignored.
            String[] split = url.split("\\?filename=");
            String name = split.length > 1 ? split[1] : "urlFile";
            webView.loadUrl(WebChatBridge.buildBlobScript(url, name));
        }
    }

    public final void markScriptReady() {
        if (isUnavailable()) {
            return;
        }
        // Runs the injection deferred by onPageFinished, clearing the pending flag first so it
        // runs only once.
        mScriptReady = true;
        if (mPendingProfileInject) {
            mPendingProfileInject = false;
            injectProfileScript(webView);
        }
    }

    public final void onChooserPermissionResult(boolean allGranted) {
        // A denied permission answers the page's file input with null so it can be opened again.
        if (!allGranted) {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
            return;
        }
        if (MediaPermissionCompat.shouldUseCustomMixedMediaPicker(this)) {
            // Both pickers allow one item and report under REQUEST_CODE_CHOOSER, so the result
            // comes back into filePathCallback through onActivityResult.
            Matisse.from(this)
                    .choose(MimeType.ofAll(), false)
                    .showSingleMediaType(false)
                    .countable(false)
                    .maxSelectable(1)
                    .maxVideoSizeBytes(MAX_VIDEO_BYTES)
                    .thumbnailScale(0.5f)
                    .imageEngine(new GlideEngine())
                    .theme(R.style.Matisse_Dracula)
                    .forResult(REQUEST_CODE_CHOOSER);
            return;
        }
        SystemMediaPicker.pickImagesAndVideos(this, REQUEST_CODE_CHOOSER, 1);
    }

    public final void onMediaPermissionResult(boolean allGranted) {
        // A denied permission reports to the page and drops the pending request.
        if (!allGranted) {
            notifyResult(false, mediaType, "", "未授予相册权限");
            clearRequestState();
            return;
        }
        Set<MimeType> mimeTypes;
        // The type chooses both the MIME set and which picker the compat helper allows; "all" or
        // any other value gets a mixed image and video picker.
        if ("image".equalsIgnoreCase(mediaType)) {
            mimeTypes = MimeType.ofImage();
        } else if ("video".equalsIgnoreCase(mediaType)) {
            mimeTypes = MimeType.ofVideo();
        } else {
            mimeTypes = MimeType.ofAll();
        }
        boolean useCustomPicker;
        if ("image".equalsIgnoreCase(mediaType)) {
            useCustomPicker = MediaPermissionCompat.shouldUseCustomImagePicker(this);
        } else if ("video".equalsIgnoreCase(mediaType)) {
            useCustomPicker = MediaPermissionCompat.shouldUseCustomVideoPicker(this);
        } else {
            useCustomPicker = MediaPermissionCompat.shouldUseCustomMixedMediaPicker(this);
        }
        // Every picker here selects one item and reports under REQUEST_CODE_MEDIA, so the result
        // reaches handlePickResult.
        if (useCustomPicker) {
            Matisse.from(this)
                    .choose(mimeTypes, false)
                    .showSingleMediaType(false)
                    .countable(false)
                    .maxSelectable(1)
                    .maxVideoSizeBytes(MAX_VIDEO_BYTES)
                    .thumbnailScale(0.5f)
                    .imageEngine(new GlideEngine())
                    .theme(R.style.Matisse_Dracula)
                    .forResult(REQUEST_CODE_MEDIA);
            return;
        }
        if ("image".equalsIgnoreCase(mediaType)) {
            SystemMediaPicker.pickImages(this, REQUEST_CODE_MEDIA, 1);
        } else if ("video".equalsIgnoreCase(mediaType)) {
            SystemMediaPicker.pickVideos(this, REQUEST_CODE_MEDIA, 1);
        } else {
            SystemMediaPicker.pickImagesAndVideos(this, REQUEST_CODE_MEDIA, 1);
        }
    }

}
