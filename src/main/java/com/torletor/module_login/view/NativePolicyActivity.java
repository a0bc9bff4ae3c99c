/*
 * Fetches a policy page over HTTP and shows it as native text instead of a web page. start
 * launches the screen with title and URL extras. loadPolicy accepts only an http or https URL,
 * shows the loading state, cancels any earlier request and enqueues a GET. OkHttp runs the
 * callback on a background thread, so each result is posted back with runOnUiThread to showError
 * or showContent. formatPolicyHtml strips the page down, fills template placeholders and turns it
 * into styled text without links. activeCall is shared between loadPolicy and onDestroy, which
 * cancels it.
 */
package com.torletor.module_login.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;

import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.module_login.R;
import com.torletor.module_login.databinding.ActNativePolicyBinding;

import java.io.IOException;

import kotlin.text.RegexOption;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.text.Regex;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.text.StringsKt;
import kotlin.LazyKt;
import kotlin.io.CloseableKt;

public final class NativePolicyActivity extends BaseBindingActivity<ActNativePolicyBinding> {
    public static final String EXTRA_TITLE = "nativePolicyTitle";
    public static final String EXTRA_URL = "nativePolicyUrl";
    /**
     * The static start method and this nested class give callers one launch entry point.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Title or URL may be null; initView and loadPolicy replace a missing extra with an empty
     * string.
     */
    public static void start(Activity activity, String title, String url) {
        Companion.start(activity, title, url);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        public final void start(Activity activity, String title, String url) {
            Intent intent = new Intent(activity, NativePolicyActivity.class)
                    .putExtra(NativePolicyActivity.EXTRA_TITLE, title)
                    .putExtra(NativePolicyActivity.EXTRA_URL, url);
            activity.startActivity(intent);
        }
    }

    /**
     * One OkHttpClient per activity instance, created on the first getHttpClient call.
     */
    public final Lazy httpClientDelegate = LazyKt.lazy(() -> new OkHttpClient());
    /**
     * Holds the most recently enqueued request so a retry or onDestroy can cancel it; a cancelled
     * call's onFailure returns without touching the UI.
     */
    public Call activeCall;

    public final OkHttpClient getHttpClient() {
        return (OkHttpClient) httpClientDelegate.getValue();
    }

    @Override
    public int initContentView() {
        return R.layout.act_native_policy;
    }

    @Override
    public void initData() {
        loadPolicy();
    }

    @Override
    public void initView() {
        getBinding().titleView.setText(getIntent().getStringExtra(EXTRA_TITLE) != null ? getIntent().getStringExtra(EXTRA_TITLE) : "");
        getBinding().backButton.setOnClickListener(v -> finish());
        getBinding().retryButton.setOnClickListener(v -> loadPolicy());
    }

    public final void loadPolicy() {
        String url = StringsKt.trim(getIntent().getStringExtra(EXTRA_URL) != null ? getIntent().getStringExtra(EXTRA_URL) : "").toString();
        Object parsed;
        try {
            Result.Companion companion = Result.Companion;
            parsed = Uri.parse(url);
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            parsed = ResultKt.createFailure(th);
        }
        // Any Throwable from parsing leaves uri null, which is handled like a bad scheme.
        Uri uri = (Uri) (parsed instanceof Result.Failure ? null : parsed);
        // The scheme comparison is exact string equality, so only lowercase "http" and "https"
        // pass.
        if (uri == null || !(Intrinsics.areEqual(uri.getScheme(), "https") || Intrinsics.areEqual(uri.getScheme(), "http"))) {
            showError("协议地址无效");
            return;
        }
        // The previous call is cancelled after the loading state is shown, so a retry tap starts a
        // fresh request.
        showLoading();
        Call call = activeCall;
        if (call != null) {
            call.cancel();
        }
        Request build;
        try {
            build = new Request.Builder().url(url).get().build();
        } catch (IllegalArgumentException e) {
            showError("协议地址无效");
            return;
        }
        Call newCall = getHttpClient().newCall(build);
        newCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call2, IOException e2) {
                // A call cancelled by a retry or by onDestroy ends here and shows nothing.
                if (call2.isCanceled()) {
                    return;
                }
                NativePolicyActivity activity = NativePolicyActivity.this;
                activity.runOnUiThread(() -> {
                    showNetworkError(activity);
                });
            }

            public static void showNetworkError(NativePolicyActivity activity) {
                NativePolicyActivity.showErrorOnUi(activity, "协议加载失败，请检查网络后重试");
            }

            @Override
            public void onResponse(Call call2, final Response response) throws IOException {
                final NativePolicyActivity activity = NativePolicyActivity.this;
                Throwable failure = null;
                try {
                    // A non-2xx status shows its code, e.g. 404 gives the message with "（404）";
                    // returning here still runs the finally block, which closes the response.
                    if (!response.isSuccessful()) {
                        // 非成功状态，回到主线程显示错误
                        activity.runOnUiThread(() -> showHttpError(activity, response));
                        return;
                    }

                    String body = null;
                    ResponseBody responseBody = response.body();
                    if (responseBody != null) {
                        // string() reads the whole body into memory, and the body can be read only
                        // once.
                        body = responseBody.string();
                    }
                    if (body == null) {
                        body = "";
                    }

                    // A body of only whitespace is treated the same as an empty one.
                    if (StringsKt.isBlank(body)) {
                        // 内容为空
                        activity.runOnUiThread(() -> showEmptyContent(activity));
                    } else {
                        // 正常内容，格式化为 CharSequence
                        final CharSequence formattedText = formatPolicyStatic(activity, body);
                        // 回到主线程显示内容
                        activity.runOnUiThread(() -> showContentSafely(activity, formattedText));
                    }
                } catch (Throwable e) {
                    // The exception is recorded so the finally block can close the response with
                    // it.
                    failure = e;
                    // An error after cancellation is swallowed so a closed or reloading screen is
                    // not shown a stale error.
                    if (!call2.isCanceled()) {
                        activity.runOnUiThread(() -> showNetworkError(activity));
                    }
                } finally {
                    // 关闭响应，出错时把原异常作为关闭异常的来源
                    CloseableKt.closeFinally(response, failure);
                }
            }

            public static final void showHttpError(NativePolicyActivity activity, Response response) {
                NativePolicyActivity.showErrorOnUi(activity, "协议加载失败（" + response.code() + "）");
            }

            public static final void showEmptyContent(NativePolicyActivity activity) {
                NativePolicyActivity.showErrorOnUi(activity, "协议内容为空，请稍后重试");
            }

            // showContent does not check the activity state itself, so this guard stops a late
            // response from updating a finishing or destroyed activity.
            public static final void showContentSafely(NativePolicyActivity activity, CharSequence text) {
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return; // 页面已退出，不更新 UI
                }
                NativePolicyActivity.showContentOnUi(activity, text);
            }
        });


        activeCall = newCall;
    }

    public static final CharSequence formatPolicyStatic(NativePolicyActivity activity, String html) {
        return activity.formatPolicyHtml(html);
    }


    // UI 更新包裹成显式方法
    public static final void showContentOnUi(NativePolicyActivity activity, CharSequence text) {
        activity.showContent(text);
    }

    public static final void showErrorOnUi(NativePolicyActivity activity, String message) {
        activity.showError(message);
    }

    /**
     * Each substring step returns its input unchanged when its delimiter is missing. Example:
     * "<html><body class='a'><p>Hi</p></body></html>" becomes "
     * class='a'><p>Hi</p></body></html>", then "<p>Hi</p></body></html>", then "<p>Hi</p>".
     */
    public final CharSequence formatPolicyHtml(String rawHtml) {
        String bodyFiltered = StringsKt.substringBefore(StringsKt.substringAfter(StringsKt.substringAfter(rawHtml, "<body", rawHtml), ">", rawHtml), "</body>", rawHtml);
        // Non-greedy and case-insensitive; [\s\S] also matches newlines, so each whole script
        // element and its contents is removed.
        Regex scriptRegex = new Regex("<script[^>]*>[\\s\\S]*?</script>", RegexOption.IGNORE_CASE);
        String scriptFiltered = scriptRegex.replace(bodyFiltered, "");
        Regex styleRegex = new Regex("<style[^>]*>[\\s\\S]*?</style>", RegexOption.IGNORE_CASE);
        String styleFiltered = styleRegex.replace(scriptFiltered, "");
        // The match ends at the first "</div>" after the nav-pills opening tag.
        Regex pillsRegex = new Regex("<div\\s+class=\"nav-pills\"[^>]*>[\\s\\S]*?</div>", RegexOption.IGNORE_CASE);
        String navFiltered = pillsRegex.replace(styleFiltered, "");
        // Each placeholder is replaced at every occurrence, matching case exactly because
        // ignoreCase is false.
        String replacedText = StringsKt.replace(navFiltered, "{{text}}", "中年速聊", false);
        String replacedGong = StringsKt.replace(replacedText, "{{gong}}", "示例企业", false);
        String replacedAddress = StringsKt.replace(replacedGong, "{{address}}", "示例地址", false);
        String replacedAnq = StringsKt.replace(replacedAddress, "{{anq}}", "【我的】-【设置】-【账号与安全】-【注销账号】", false);
        String replacedPath = StringsKt.replace(replacedAnq, "{{path}}", "【我的】-【设置】-【隐私设置】-【个性化推荐】", false);
        // A flag of 0 is Html.FROM_HTML_MODE_LEGACY.
        Spanned html = Html.fromHtml(replacedPath, 0);
        // 正常构造 SpannableStringBuilder，并包含 Spanned 内容
        SpannableStringBuilder ssb = new SpannableStringBuilder(html);
        // 移除所有 URLSpan（下划线 + 点击）
        URLSpan[] spans = ssb.getSpans(0, ssb.length(), URLSpan.class);
        for (Object span : spans) {
            ssb.removeSpan(span);
        }
        return ssb;
    }

    /**
     * Reached only through showContentSafely; scrolling to the top makes a reloaded page start
     * from its beginning.
     */
    public final void showContent(CharSequence content) {
        getBinding().loadingView.setVisibility(View.GONE);
        getBinding().errorPanel.setVisibility(View.GONE);
        getBinding().policyText.setText(content);
        getBinding().contentScroll.scrollTo(0, 0);
        getBinding().contentScroll.setVisibility(View.VISIBLE);
    }


    /**
     * The state check lets late background callbacks call this without touching the views of a
     * closing activity.
     */
    public final void showError(String message) {
        if (!isFinishing() && !isDestroyed()) {
            getBinding().loadingView.setVisibility(View.GONE);
            getBinding().contentScroll.setVisibility(View.GONE);
            getBinding().errorText.setText(message);
            getBinding().errorPanel.setVisibility(View.VISIBLE);
        }
    }

    public final void showLoading() {
        getBinding().loadingView.setVisibility(View.VISIBLE);
        getBinding().contentScroll.setVisibility(View.GONE);
        getBinding().errorPanel.setVisibility(View.GONE);
    }

    /**
     * Cancelling before super.onDestroy makes a still-pending request end in onFailure with
     * isCanceled true, so it posts no UI update.
     */
    @Override
    public void onDestroy() {
        Call call = activeCall;
        if (call != null) {
            call.cancel();
        }
        this.activeCall = null;
        super.onDestroy();
    }
}
