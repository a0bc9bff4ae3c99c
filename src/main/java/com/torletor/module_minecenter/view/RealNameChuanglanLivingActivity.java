/*
 * Runs a camera-based liveness check inside a WebView and returns its outcome to the caller as a
 * JSON string in the activity result. Once camera permission is granted, the activity builds an
 * HTML page in memory from a bundled asset script, the remote SDK script, and the app id and token
 * from the intent. It then loads the embed URL, and shouldInterceptRequest answers that request
 * with the generated page. The page reports stage names, diagnostics and its final result through
 * JsBridge, while WebView errors, renderer loss and a foreground-only watchdog go through
 * reportFailure. Both paths end in finishWithResult, where the resultDelivered flag lets the first
 * outcome win and drops every later one.
 */
package com.torletor.module_minecenter.view;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonui.utils.permission.PermissionPicUtils;
import com.torletor.module_minecenter.R;
import com.torletor.module_minecenter.databinding.UserActRealNameChuanglanLivingLayBinding;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.TuplesKt;
import kotlin.text.StringsKt;
import kotlin.ranges.RangesKt;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.text.Charsets;
import unnamed.LazyFactoryKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;
import kotlin.text.Regex;
import kotlin.io.TextStreamsKt;
import unnamed.FailureReporter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;
import kotlin.Lazy;
import unnamed.PermissionNotices;

public final class RealNameChuanglanLivingActivity extends BaseBindingActivity<UserActRealNameChuanglanLivingLayBinding> {

    /**
     * Intent extra keys: the first two carry the caller's input and the third carries the result
     * JSON back to the caller.
     */
    public static final String EXTRA_APP_ID = "extra_app_id";
    public static final String EXTRA_AUTH_TOKEN = "extra_auth_token";
    public static final String EXTRA_RESULT_JSON = "extra_result_json";
    /**
     * 90000 ms, that is 90 s: the full budget the watchdog starts from.
     */
    public static final long WATCHDOG_TIMEOUT_MS = 90000L;

    /**
     * Read from the launching intent on first access. A missing extra becomes "", which
     * loadLivenessPage treats as a parameter error.
     */
    public final Lazy appIdLazy = LazyFactoryKt.lazy(() -> {
        String value = getIntent().getStringExtra(EXTRA_APP_ID);
        return value == null ? "" : value;
    });
    public final Lazy authTokenLazy = LazyFactoryKt.lazy(() -> {
        String value = getIntent().getStringExtra(EXTRA_AUTH_TOKEN);
        return value == null ? "" : value;
    });
    /**
     * The URL the WebView loads. shouldInterceptRequest replaces its response with htmlContent, so
     * the generated page runs with this https origin.
     */
    public final String liveUrl = "https://static2.253.com/wanshu/sdk/shiren/cdx_living_embed.html";
    /**
     * Generated page. It stays blank until loadLivenessPage builds it, and while it is blank the
     * embed URL is fetched over the network like any other request.
     */
    public String htmlContent = "";
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Watchdog time still left, in ms. pauseTimeout subtracts the foreground time used, and 0
     * means the budget is spent.
     */
    public long timeoutMs = 90000L;
    /**
     * elapsedRealtime when page setup began. 0 means not started yet, which keeps startTimeout
     * from arming the watchdog before permission and page setup.
     */
    public long pageStartTimeMs;
    /**
     * True while a delayed timeoutRunnable is posted on mainHandler.
     */
    public boolean timerRunning;
    /**
     * Time of the last post, used by pauseTimeout and recordFailure to measure how much of the
     * budget the current run has used.
     */
    public long timerStartTimeMs;
    /**
     * Runs on the main thread when the budget runs out. It clears the running flag and zeroes the
     * budget before reporting, so recordFailure computes 90000 - 0 = 90000 ms of foreground time.
     */
    public final Runnable timeoutRunnable = () -> {
        timerRunning = false;
        timeoutMs = 0L;
        reportFailure(
                "real_name_liveness_timeout",
                "活体检测超时，请检查网络后重新认证",
                "native_timeout",
                null
        );
    };

    /**
     * Set by onPageFinished and used only in failure details.
     */
    public boolean pageFinished;
    /**
     * Set once in finishWithResult. Every path that could finish the activity or change shared
     * state checks it, so later callbacks become no-ops.
     */
    public boolean resultDelivered;
    /**
     * Last known progress label. Native code sets it to created, html_loading, page_finished or
     * sdk_callback, and the page sets it through onStage, truncated to 64 chars. It is sent with
     * failure reports.
     */
    public String lastStage = "created";
    /**
     * Replaced as a whole by the filtered object from onDiagnostic and attached to failure
     * reports.
     */
    public JSONObject sdkDiagnostics = new JSONObject();

    public final String getAppId() {
        return (String) this.appIdLazy.getValue();
    }

    public final String getAuthToken() {
        return (String) this.authTokenLazy.getValue();
    }

    // Starts or resumes the watchdog with the remaining time.
    public final void startTimeout() {
        // Does nothing once a result exists, before page setup has started, or while already
        // armed. This makes the first onStart, which runs before permission is settled, a no-op
        // and prevents double posting.
        if (this.resultDelivered || this.pageStartTimeMs <= 0 || this.timerRunning) {
            return;
        }
        // A budget already at 0 fires at once instead of posting a zero delay. For example, if
        // pauseTimeout left 0 ms, the next onStart reports the timeout immediately.
        if (this.timeoutMs <= 0) {
            this.timeoutRunnable.run();
        } else {
            this.timerStartTimeMs = SystemClock.elapsedRealtime();
            this.timerRunning = true;
            this.mainHandler.postDelayed(this.timeoutRunnable, this.timeoutMs);
        }
    }

    // Stops the watchdog and keeps the time that is left for a later resume.
    public final void pauseTimeout() {
        if (!this.timerRunning) return;
        this.mainHandler.removeCallbacks(this.timeoutRunnable);
        // Example: with 90000 ms left and the timer armed at t=1000, stopping at t=31000 leaves
        // 90000 - 30000 = 60000. The inner max stops a negative elapsed time, and the outer max
        // keeps the budget from going below 0.
        this.timeoutMs = Math.max(this.timeoutMs - Math.max(SystemClock.elapsedRealtime() - this.timerStartTimeMs, 0L), 0L);
        this.timerRunning = false;
    }

    /**
     * Unlike pauseTimeout, this leaves timeoutMs unchanged. It is used when the check is over.
     */
    public final void cancelTimeout() {
        this.mainHandler.removeCallbacks(this.timeoutRunnable);
        this.timerRunning = false;
    }

    public final void finishWithResult(String resultJson) {
        // Only the first call gets through, and not while the activity is already finishing. Every
        // outcome passed here, failures included, is returned with RESULT_OK; only the back button
        // and a denied permission give RESULT_CANCELED.
        if (this.resultDelivered || isFinishing() || isDestroyed()) {
            return;
        }
        this.resultDelivered = true;
        cancelTimeout();
        Intent intent = new Intent();
        intent.putExtra(EXTRA_RESULT_JSON, resultJson);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public int initContentView() {
        return R.layout.user_act_real_name_chuanglan_living_lay;
    }

    @Override
    public void initView() {
        ((TextView) getBinding().getRoot().findViewById(R.id.tv_title)).setText("活体检测");
        ((ImageView) getBinding().getRoot().findViewById(R.id.iv_back)).setOnClickListener(view -> {
            // Cancels with no JSON extra and no failure report.
            setResult(RESULT_CANCELED);
            finish();
        });
        // WebView setup and page loading wait until the permission request answers.
        requestCameraPermission();
    }

    @Override
    public void initData() {}

    public final void requestCameraPermission() {
        PermissionPicUtils.requestAllWithNotice(this,
                new String[]{"android.permission.CAMERA"},
                false,
                PermissionNotices.CAMERA,
                granted -> {
                    // A denial ends the screen with RESULT_CANCELED and nothing is reported.
                    if (!granted) {
                        setResult(RESULT_CANCELED);
                        finish();
                    } else {
                        configureWebView();
                        loadLivenessPage();
                    }
                }
        );
    }

    private final void configureWebView() {
        WebSettings settings = ((UserActRealNameChuanglanLivingLayBinding) getBinding()).webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(true);
        // Lets the page start camera video without a user tap.
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAllowUniversalAccessFromFileURLs(true);
        // Blocks http subresources inside the https page.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        CookieManager.getInstance().setAcceptThirdPartyCookies(((UserActRealNameChuanglanLivingLayBinding) getBinding()).webView, true);
        CookieManager.getInstance().setAcceptCookie(true);

        ((UserActRealNameChuanglanLivingLayBinding) getBinding()).webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                pageFinished = true;
                // Advances the stage only from html_loading. If the page has already reported
                // html_ready or a later stage through onStage, that newer value is kept.
                if ("html_loading".equals(lastStage)) {
                    lastStage = "page_finished";
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only failures of the main document or of the SDK script end the check; errors in
                // other subresources are ignored. A null error gives the detail code web_error_-1.
                if ((request != null && request.isForMainFrame()) || isLivenessScript(request)) {
                    reportFailure(
                            "real_name_liveness_webview",
                            "活体检测页面加载失败，请检查网络后重试",
                            "web_error_" + (error != null ? error.getErrorCode() : -1),
                            error != null && error.getDescription() != null ? error.getDescription().toString() : null
                    );
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // Same filter as onReceivedError. A null response gives the detail code web_http_0
                // and no reason phrase.
                if ((request != null && request.isForMainFrame()) || isLivenessScript(request)) {
                    reportFailure(
                            "real_name_liveness_webview",
                            "活体检测页面请求失败，请稍后重试",
                            "web_http_" + (errorResponse != null ? errorResponse.getStatusCode() : 0),
                            errorResponse != null ? errorResponse.getReasonPhrase() : null
                    );
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The load is always cancelled and the check fails, with the SSL primary error
                // code in the detail code.
                if (handler != null) {
                    handler.cancel();
                }
                reportFailure(
                        "real_name_liveness_webview",
                        "活体检测安全连接失败，请稍后重试",
                        "web_ssl_" + (error != null ? error.getPrimaryError() : -1),
                        null
                );
            }

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                String reason = detail != null && detail.didCrash() ? "renderer_crash" : "renderer_killed";
                String extra = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    extra = "rendererPriorityAtExit=" + (detail != null ? detail.rendererPriorityAtExit() : null);
                }
                reportFailure(
                        "real_name_liveness_render",
                        "活体检测页面异常退出，请重新认证",
                        reason,
                        extra
                );
                // Returning true marks the renderer loss as handled so the app process keeps
                // running, and reportFailure then finishes the activity.
                return true;
            }

            // Serves the generated page in place of the embed URL.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                if (request == null) {
                    return null;
                }
                // Only an exact string match of the embed URL with a non-blank htmlContent is
                // served from memory. Every other request, including the SDK script, goes to the
                // network.
                if (request.getUrl().toString().equals(liveUrl) && !StringsKt.isBlank(htmlContent)) {
                    return new WebResourceResponse(
                            "text/html",
                            "utf-8",
                            new ByteArrayInputStream(Objects.requireNonNull(htmlContent).getBytes(Charsets.UTF_8))
                    );
                }
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // false lets the WebView load the navigation itself. The main frame stays on the
                // https origin of the embed page.
                if (request == null || !request.isForMainFrame()) {
                    return false;
                }
                Uri url = request.getUrl();
                // Main-frame navigation goes ahead only for https on the same host as the embed
                // page. Any other scheme or host, or a null URL, returns true and is blocked.
                return url == null || !("https".equals(url.getScheme()) && "static2.253.com".equals(url.getHost()));
            }
        });

        ((UserActRealNameChuanglanLivingLayBinding) getBinding()).webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Returning true marks console messages as handled, so they are not logged.
                return true;
            }

            // Grants only camera capture to the page.
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                if (request == null) {
                    return;
                }
                // The decision runs on the UI thread. Example: a request for video and audio
                // capture gets only video granted, and an audio-only request is denied outright.
                runOnUiThread(() -> {
                    try {
                        ArrayList<String> allowed = new ArrayList<>();
                        for (String resource : request.getResources()) {
                            if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(resource)) {
                                allowed.add(resource);
                            }
                        }
                        if (allowed.isEmpty()) {
                            request.deny();
                        } else {
                            request.grant(allowed.toArray(new String[0]));
                        }
                    } catch (Exception e) {
                        // If granting throws, the request is denied and the check fails with the
                        // exception message as the detail.
                        request.deny();
                        reportFailure(
                                "real_name_liveness_webview",
                                "活体检测无法使用相机，请重新认证",
                                "web_permission_grant_failed",
                                e.getMessage()
                        );
                    }
                });
            }
        });

        ((UserActRealNameChuanglanLivingLayBinding) getBinding()).webView.addJavascriptInterface(new JsBridge(), "AndroidBridge");
    }

    /**
     * True only for the SDK script path on its host. The path must match the script src written
     * into the generated page, or load errors of that script are ignored.
     */
    public final boolean isLivenessScript(WebResourceRequest request) {
        if (request == null) {
            return false;
        }
        return Intrinsics.areEqual(request.getUrl() != null ? request.getUrl().getHost() : null, "static2.253.com")
                && Intrinsics.areEqual(request.getUrl().getPath(), "/wanshu/sdk/shiren/living2.0.2.min.js");
    }

    public final void loadLivenessPage() {
        // A blank id or token finishes at once with an error JSON and no failure report, before
        // any timer is started.
        if (StringsKt.isBlank(getAppId()) || StringsKt.isBlank(getAuthToken())) {
            finishWithResult("{\"code\":\"000500\",\"message\":\"参数错误\"}");
            return;
        }
        // quote produces an escaped JavaScript string literal including its quotes, so each value
        // lands in the script as a string. For example, ab"c becomes "ab\"c".
        String safeAppId = JSONObject.quote(getAppId());
        String safeAuthToken = JSONObject.quote(getAuthToken());
        final String livingSupportJs;
        try {
            // The asset is read fully as UTF-8 text. closeFinally closes the reader on both the
            // success and failure paths and passes any read error on. If opening or reading fails,
            // the check ends before the timer starts, and the reported duration is 0 because
            // pageStartTimeMs is still 0.
            InputStream inputStream = getAssets().open("chuanglan_living_support.js");
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, Charsets.UTF_8), 8192);
            try {
                livingSupportJs = TextStreamsKt.readText(bufferedReader);
            } catch (Throwable th) {
                try {
                    throw th;
                } catch (Throwable th2) {
                    kotlin.io.CloseableKt.closeFinally(bufferedReader, th);
                    throw th2;
                }
            }
            kotlin.io.CloseableKt.closeFinally(bufferedReader, null);
        } catch (Exception e) {
            reportFailure(
                    "real_name_liveness_webview",
                    "活体检测页面初始化失败，请重新认证",
                    "support_asset_missing",
                    null
            );
            return;
        }
        // These fields must be set before startTimeout, which returns early while pageStartTimeMs
        // is 0. The budget is also reset to a fresh 90 s here.
        this.pageStartTimeMs = SystemClock.elapsedRealtime();
        this.timeoutMs = 90000L;
        this.lastStage = "html_loading";
        startTimeout();
        // The page inlines the support script, then loads the SDK script, then runs its own
        // script. That script calls notifyStage('html_ready') while parsing and calls start on
        // window.onload. The SDK callback is reduced to a code, a message taken from message or
        // msg, and the file type and size. sendObj releases the support object before calling
        // onResult, and any exception sends a 000500 object instead.
        htmlContent = StringsKt.trimIndent("\n            <!doctype html>\n            <html>\n            <head>\n              <meta charset=\"utf-8\"/>\n              <meta name=\"viewport\" content=\"width=device-width, initial-scale=1, user-scalable=no\"/>\n              <title>活体检测</title>\n              <style>\n                body { margin: 0; padding: 0; background: #ffffff; }\n                #tips { padding: 16px; font-size: 14px; color: #333333; }\n              </style>\n            </head>\n            <body>\n              <div id=\"tips\">加载中…</div>\n              <script>" +
                livingSupportJs +
                "</script>\n" +
                "              <script src=\"https://static2.253.com/wanshu/sdk/shiren/living2.0.2.min.js\"></script>\n" +
                "              <script>\n" +
                "                (function () {\n" +
                "                  var appKey = " + safeAppId + ";\n" +
                "                  var authToken = " + safeAuthToken + ";\n" +
                "                  function notifyStage(stage) {\n" +
                "                    try {\n" +
                "                      if (window.AndroidBridge && window.AndroidBridge.onStage) {\n" +
                "                        window.AndroidBridge.onStage(String(stage || ''));\n" +
                "                      }\n" +
                "                    } catch (e) {}\n" +
                "                  }\n" +
                "                  function sendObj(obj) {\n" +
                "                    try {\n" +
                "                      if (window.ChuanglanLivingSupport) window.ChuanglanLivingSupport.release();\n" +
                "                      if (window.AndroidBridge && window.AndroidBridge.onResult) {\n" +
                "                        window.AndroidBridge.onResult(JSON.stringify(obj || {}));\n" +
                "                      }\n" +
                "                    } catch (e) {}\n" +
                "                  }\n" +
                "                  function pickMessage(d) {\n" +
                "                    try {\n" +
                "                      return (d && (d.message || d.msg)) ? (d.message || d.msg) : '';\n" +
                "                    } catch (e) {\n" +
                "                      return '';\n" +
                "                    }\n" +
                "                  }\n" +
                "                  function start() {\n" +
                "                    try {\n" +
                "                      notifyStage('sdk_start');\n" +
                "                      document.getElementById('tips').innerText = '请按提示完成认证…';\n" +
                "                      jmliving({ state: 3, appKey: appKey, authToken: authToken, actionsCount: 2, cancelText: '取消认证' }, function (data) {\n" +
                "                        try {\n" +
                "                          notifyStage('sdk_callback');\n" +
                "                          var res = { code: String((data && data.code) || ''), message: String(pickMessage(data) || '') };\n" +
                "                          if (data && data.file) {\n" +
                "                            res.fileType = String(data.file.type || '');\n" +
                "                            res.fileSize = Number(data.file.size || 0);\n" +
                "                          }\n" +
                "                          sendObj(res);\n" +
                "                        } catch (e) {\n" +
                "                          sendObj({ code: '000500', message: '回调解析失败' });\n" +
                "                        }\n" +
                "                      });\n" +
                "                    } catch (e) {\n" +
                "                      sendObj({ code: '000500', message: '启动失败' });\n" +
                "                    }\n" +
                "                  }\n" +
                "                  notifyStage('html_ready');\n" +
                "                  window.onload = start;\n" +
                "                })();\n" +
                "              </script>\n" +
                "            </body>\n" +
                "            </html>\n        ");
        ((UserActRealNameChuanglanLivingLayBinding) getBinding()).webView.loadUrl(liveUrl);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Resumes the watchdog with the remaining budget. This does nothing until page setup has
        // started.
        startTimeout();
    }

    @Override
    public void onStop() {
        // Pausing here means time spent in the background is not charged against the budget.
        pauseTimeout();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Cancelling first means timeoutRunnable cannot fire after teardown. Errors while tearing
        // down the WebView are ignored so that super.onDestroy still runs.
        cancelTimeout();
        try {
            ((UserActRealNameChuanglanLivingLayBinding) getBinding()).webView.removeJavascriptInterface("AndroidBridge");
            ((UserActRealNameChuanglanLivingLayBinding) getBinding()).webView.stopLoading();
            ((UserActRealNameChuanglanLivingLayBinding) getBinding()).webView.loadUrl("about:blank");
            ((UserActRealNameChuanglanLivingLayBinding) getBinding()).webView.destroy();
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    public final void reportFailure(String category, String message, String detailCode, String detailMessage) {
        try {
            // Once a result has been delivered, later failures are dropped without being recorded.
            if (this.resultDelivered || isFinishing() || isDestroyed()) {
                return;
            }
            recordFailure(category, message, detailCode, detailMessage);
            // The timeout category maps to code 000901 and every other category maps to 000500.
            // The caller gets only the code and message; the detail values go only to
            // recordFailure.
            String code = "real_name_liveness_timeout".equals(category) ? "000901" : "000500";
            String error = new JSONObject().put("code", code).put("message", message).toString();
            finishWithResult(error);
        } catch (Throwable thrown) {
            // Checked JSONException from put is passed on unchanged.
            throw rethrow(thrown);
        }
    }

    public final void recordFailure(String category, String message, String detailCode, String detailMessage) {
        try {
            long stage = SystemClock.elapsedRealtime();
            // Wall time since page setup began, or 0 if it never began.
            long duration = this.pageStartTimeMs > 0 ? Math.max(stage - this.pageStartTimeMs, 0L) : 0L;
            long timeoutMs = 90000L;
            // Budget consumed, clamped to 0..90000. Example: with the timer running, 60000 left
            // and armed 10000 ms ago, the result is 90000 - 60000 + 10000 = 40000. When not
            // running with 60000 left, it is 30000.
            long foreground = this.timerRunning
                    ? Math.min(Math.max(timeoutMs - this.timeoutMs + (stage - this.timerStartTimeMs), 0L), timeoutMs)
                    : Math.min(Math.max(timeoutMs - this.timeoutMs, 0L), timeoutMs);
            // The detail code and stage are truncated to 64 chars, and the messages to 300 chars,
            // before being sent.
            JSONObject details = new JSONObject()
                    .put("provider", "chuanglan")
                    .put("detailCode", StringsKt.take(detailCode, 64))
                    .put("lastStage", StringsKt.take(this.lastStage, 64))
                    .put("pageFinished", this.pageFinished)
                    .put("watchdogTimeoutMs", timeoutMs)
                    .put("foregroundDurationMs", foreground)
                    .put("webViewVersion", getWebViewVersion())
                    .put("sdkDiagnostics", this.sdkDiagnostics);
            if (detailMessage != null && !StringsKt.isBlank(detailMessage)) {
                details.put("detailMessage", StringsKt.take(detailMessage, 300));
            }
            String safeMessage = StringsKt.take(message, 300);
            FailureReporter.report(duration, category, safeMessage, details.toString());
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final String getWebViewVersion() {
        // Below API 26 the WebView package cannot be queried, so a fixed label is returned
        // instead.
        if (Build.VERSION.SDK_INT < 26) {
            return "Android<8";
        }
        PackageInfo current = WebView.getCurrentWebViewPackage();
        String value = current != null ? current.versionName : null;
        return value == null ? "" : value;
    }

    // Rethrows the original exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any Throwable is thrown as it is. The
        // RuntimeException return type never returns; it only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }

    /**
     * Exposed to the page as window.AndroidBridge. Its methods are called off the UI thread, so
     * each one moves shared-state changes onto the UI thread with runOnUiThread.
     */
    public final class JsBridge {
        @JavascriptInterface
        public final void onStage(String stage) {
            runOnUiThread(() -> {
                // Blank stages and any stage arriving after a result are ignored.
                if (!resultDelivered && stage != null && !StringsKt.isBlank(stage)) {
                    lastStage = StringsKt.take(stage, 64);
                }
            });
        }

        // Keeps only known values and clamped numbers from the page's diagnostics.
        @JavascriptInterface
        public final void onDiagnostic(String json) throws JSONException {
            // Null payloads and payloads over 4096 chars are dropped without parsing.
            if (json == null || json.length() > 4096) {
                return;
            }
            Object parsed;
            try {
                parsed = (Object) (new JSONObject(json));
            } catch (Throwable th) {
                parsed = (Object) (ResultKt.createFailure(th));
            }
            // Invalid JSON ends up as Result.Failure, becomes null here, and is ignored without
            // any report.
            JSONObject source = (JSONObject) ((parsed instanceof Result.Failure) ? null : parsed);
            if (source == null) {
                return;
            }
            JSONObject filtered = new JSONObject();
            // Enumerated keys are copied only when their value is one of the listed strings. A
            // missing key reads as "", which is not in any list.
            for (Map.Entry<String, Set<String>> entry : MapsKt.mapOf(
                    TuplesKt.to("cameraState", ArraysKt.toSet(new String[]{"not_requested", "requesting", "ready", "error"})),
                    TuplesKt.to("cameraError", ArraysKt.toSet(new String[]{"NotAllowedError", "NotFoundError", "NotReadableError", "OverconstrainedError", "AbortError", "SecurityError", "TypeError", "OtherError"})),
                    TuplesKt.to("cameraFacing", ArraysKt.toSet(new String[]{"user", "environment", "left", "right", "unknown"})),
                    TuplesKt.to("networkStage", ArraysKt.toSet(new String[]{"preview", "actions", "verify", "match"}))
            ).entrySet()) {
                String value = source.optString(entry.getKey());
                if (entry.getValue().contains(value)) {
                    filtered.put(entry.getKey(), value);
                }
            }
            for (String key : CollectionsKt.listOf(new String[]{"cameraWidth", "cameraHeight", "videoWidth", "videoHeight"})) {
                if (source.has(key)) {
                    // Sizes are clamped to 0..16384; for example, 20000 becomes 16384 and -5
                    // becomes 0. A non-numeric value reads as 0.
                    filtered.put(key, RangesKt.coerceIn(source.optInt(key), 0, 16384));
                }
            }
            if (source.has("videoPlaying")) {
                filtered.put("videoPlaying", source.optBoolean("videoPlaying"));
            }
            // Builds 4 × 4 = 16 counter keys such as previewRequests or matchHttp, each clamped to
            // 0..100000. Per stage, a Code key is kept only if the whole value is 1 to 8 digits.
            for (String stage : CollectionsKt.listOf(new String[]{"preview", "actions", "verify", "match"})) {
                for (String suffix : CollectionsKt.listOf(new String[]{"Requests", "Responses", "Errors", "Http"})) {
                    String key = stage + suffix;
                    if (source.has(key)) {
                        filtered.put(key, RangesKt.coerceIn(source.optInt(key), 0, 100_000));
                    }
                }
                String code = source.optString(stage + "Code");
                if (new Regex("[0-9]{1,8}").matches(code)) {
                    filtered.put(stage + "Code", code);
                }
            }
            // The whole object is swapped on the UI thread and ignored once the activity is done,
            // so a report never sees a partly filled object.
            runOnUiThread(() -> {
                if (!resultDelivered && !isFinishing() && !isDestroyed()) {
                    sdkDiagnostics = filtered;
                }
            });
        }

        @JavascriptInterface
        public final void onResult(String raw) {
            runOnUiThread(() -> {
                Object parsed;
                if (resultDelivered || isFinishing() || isDestroyed()) {
                    return;
                }
                // A null payload becomes "", which fails to parse. That leaves obj null, so code
                // and message both end up "".
                String result = raw == null ? "" : raw;
                try {
                    parsed = (Object) (new JSONObject(result));
                } catch (Throwable th) {
                    parsed = (Object) (ResultKt.createFailure(th));
                }
                JSONObject obj = (JSONObject) ((parsed instanceof Result.Failure) ? null : parsed);
                String code = obj != null ? obj.optString("code") : null;
                if (code == null) {
                    code = "";
                }
                String message = obj != null ? obj.optString("message") : null;
                if (message == null) {
                    message = "";
                }
                // Falls back to msg when message is blank.
                if (StringsKt.isBlank(message)) {
                    message = obj != null ? obj.optString("msg") : null;
                    if (message == null) {
                        message = "";
                    }
                }
                lastStage = "sdk_callback";
                // Codes 200, 201, 000900 and 000902 finish without a failure record. Any other
                // code, empty included, is recorded, and 000901 is filed under the timeout
                // category.
                if (!Intrinsics.areEqual(code, "200") && !Intrinsics.areEqual(code, "201") && !Intrinsics.areEqual(code, "000900") && !Intrinsics.areEqual(code, "000902")) {
                    recordFailure(
                            Intrinsics.areEqual(code, "000901") ? "real_name_liveness_timeout" : "real_name_liveness_sdk",
                            StringsKt.isBlank(message) ? "创蓝活体检测返回异常" : message,
                            StringsKt.isBlank(code) ? "sdk_empty_code" : code,
                            null
                    );
                }
                // The page's raw JSON is returned to the caller unchanged in every case, unlike
                // reportFailure, which builds its own JSON.
                finishWithResult(result);
            });
        }
    }
}
