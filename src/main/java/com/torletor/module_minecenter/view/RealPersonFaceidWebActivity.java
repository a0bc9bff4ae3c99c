/*
 * Hosts a web-based face verification page in a WebView and turns reaching its completion page
 * into an activity result. The auth URL comes from an intent extra, and its url query parameter
 * gives the redirect URL and host, each derived from the one before. initView validates the URL
 * and asks for camera and microphone access; only then is the WebView configured and the page
 * loaded. Page starts and navigations go through handleUrl, which finishes with RESULT_OK on the
 * first matching URL. The back arrow, a blank URL and denied permissions finish with
 * RESULT_CANCELED.
 */
package com.torletor.module_minecenter.view;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torletor.lib_common.commonui.utils.permission.PermissionPicUtils;
import com.torletor.module_minecenter.MineCenterResources;
import com.torletor.module_minecenter.databinding.UserActRealPersonFaceidWebLayBinding;

import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import unnamed.LazyFactoryKt;
import unnamed.PermissionNotices;
import kotlin.text.StringsKt;

public final class RealPersonFaceidWebActivity extends BaseBindingActivity<UserActRealPersonFaceidWebLayBinding> {
    public static final String EXTRA_AUTH_URL = "extra_auth_url";
    public static final Companion Companion = new Companion(null);
    /**
     * Each delegate reads the getter of the one before it. For example, an auth URL whose url
     * parameter is R gives R trimmed as redirectUrl, and R's host in lower case as redirectHost.
     */
    public final Lazy authUrl = LazyFactoryKt.lazy(() -> authUrl_delegate$lambda$1(this));
    public final Lazy redirectUrl = LazyFactoryKt.lazy(() -> redirectUrl_delegate$lambda$2(this));
    public final Lazy redirectHost = LazyFactoryKt.lazy(() -> redirectHost_delegate$lambda$3(this));
    /**
     * Latches on the first match, so later callbacks neither set the result nor call finish again.
     */
    public boolean verified;

    public static void initView$lambda$4(RealPersonFaceidWebActivity realPersonFaceidWebActivity, View view) {
        // Leaving through the back arrow reports RESULT_CANCELED to the caller.
        realPersonFaceidWebActivity.setResult(RESULT_CANCELED);
        realPersonFaceidWebActivity.finish();
    }

    public static void requestPermissions$lambda$5(RealPersonFaceidWebActivity realPersonFaceidWebActivity, boolean allGranted) {
        if (allGranted) {
            // setupWebView runs before loadUrl so the navigation-watching clients are in place for
            // the first page.
            realPersonFaceidWebActivity.setupWebView();
            realPersonFaceidWebActivity.getBinding().webView.loadUrl(realPersonFaceidWebActivity.getAuthUrl());
        } else {
            realPersonFaceidWebActivity.setResult(RESULT_CANCELED);
            realPersonFaceidWebActivity.finish();
        }
    }

    public static final boolean access$handleUrl(RealPersonFaceidWebActivity realPersonFaceidWebActivity, String url) {
        return realPersonFaceidWebActivity.handleUrl(url);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override
    public int initContentView() {
        return MineCenterResources.MinecenterResourceIdsMain.user_act_real_person_faceid_web_lay;
    }

    @Override
    public void initView() {
        ((TextView) getBinding().getRoot().findViewById(MineCenterResources.Id.title_text)).setText("真人认证");
        ((ImageView) getBinding().getRoot().findViewById(MineCenterResources.Id.back_image)).setOnClickListener(view -> initView$lambda$4(this, view));
        requestPermissions();
    }

    @Override
    public void initData() {
    }

    public static String authUrl_delegate$lambda$1(RealPersonFaceidWebActivity this$0) {
        String stringExtra = this$0.getIntent().getStringExtra(EXTRA_AUTH_URL);
        // A missing extra becomes an empty string, which requestPermissions treats as an invalid
        // address.
        return StringsKt.trim(stringExtra == null ? "" : stringExtra).toString();
    }

    public final String getAuthUrl() {
        return (String) this.authUrl.getValue();
    }

    public static String redirectUrl_delegate$lambda$2(RealPersonFaceidWebActivity this$0) {
        String authUrl = this$0.getAuthUrl();
        return this$0.extractRedirectUrl(authUrl);
    }

    public final String getRedirectUrl() {
        return (String) this.redirectUrl.getValue();
    }

    public static String redirectHost_delegate$lambda$3(RealPersonFaceidWebActivity this$0) {
        String redirectUrl = this$0.getRedirectUrl();
        return this$0.extractHost(redirectUrl);
    }

    public final String getRedirectHost() {
        return (String) this.redirectHost.getValue();
    }

    public final void requestPermissions() {
        // isBlank covers both a missing extra and text made only of whitespace.
        if (StringsKt.isBlank(getAuthUrl())) {
            KotlinUtilKt.showToast$default("认证地址无效，请重试", false, 1, null);
            setResult(RESULT_CANCELED);
            finish();
        } else {
            // Camera and microphone are requested together, and the callback's flag decides
            // between loading the page and cancelling.
            PermissionPicUtils.requestAllWithNotice(this, new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"}, false, PermissionNotices.CAMERA_AND_AUDIO, allGranted -> requestPermissions$lambda$5(this, allGranted));
        }
    }

    private final void setupWebView() {
        WebSettings settings = getBinding().webView.getSettings();
        // JavaScript, DOM storage, pop-up windows and media playback without a user gesture are
        // enabled. Cache mode 2 is LOAD_NO_CACHE, and mixed content mode 0 is
        // MIXED_CONTENT_ALWAYS_ALLOW.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setCacheMode(2);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMixedContentMode(0);
        getBinding().webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Checking when a page starts means a load that reaches this point without a prior
                // override check can still end the flow.
                RealPersonFaceidWebActivity.access$handleUrl(RealPersonFaceidWebActivity.this, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true cancels the WebView's own load. A null request maps to a null
                // url, which handleUrl treats as blank and lets load.
                Uri uri = request != null ? request.getUrl() : null;
                return RealPersonFaceidWebActivity.access$handleUrl(RealPersonFaceidWebActivity.this, uri != null ? uri.toString() : null);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The older String overload follows the same path through handleUrl.
                return RealPersonFaceidWebActivity.access$handleUrl(RealPersonFaceidWebActivity.this, url);
            }
        });
        getBinding().webView.setWebChromeClient(new WebChromeClient() {
            public static void onPermissionRequest$lambda$0(PermissionRequest request) {
                try {
                    // Grants every resource the page asks for; if granting throws, the request is
                    // denied instead.
                    request.grant(request.getResources());
                } catch (Exception e) {
                    request.deny();
                }
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                if (request == null) {
                    return;
                }
                // The grant or deny is posted to the UI thread.
                RealPersonFaceidWebActivity.this.runOnUiThread(() -> onPermissionRequest$lambda$0(request));
            }
        });
    }

    // Once the page reaches the redirect target, the verification flow is finished.
    public final boolean handleUrl(String url) {
        // After the first match every URL is reported as handled, which blocks any further load.
        if (this.verified) {
            return true;
        }
        String u = url != null ? StringsKt.trim(url).toString() : null;
        if (u == null) {
            u = "";
        }
        // Blank urls never match, and the WebView loads them as usual.
        if (StringsKt.isBlank(u)) {
            return false;
        }
        if (!isTrustedUrl(u)) {
            return false;
        }
        // verified is set before finish, so callbacks that arrive during teardown return early at
        // the top.
        this.verified = true;
        setResult(RESULT_OK);
        finish();
        return true;
    }

    public final String extractRedirectUrl(String url) {
        String redirectUrl;
        if (StringsKt.isBlank(url)) {
            return "";
        }
        try {
            // An auth URL with no url query parameter gives an empty string. A parse or query
            // failure, such as on a non-hierarchical URI, also gives an empty string.
            Uri uri = Uri.parse(url);
            String queryParameter = uri.getQueryParameter("url");
            if (queryParameter == null) {
                redirectUrl = "";
            } else {
                redirectUrl = queryParameter;
            }
            return StringsKt.trim(redirectUrl).toString();
        } catch (Exception e) {
            return "";
        }
    }

    public final boolean isTrustedUrl(String url) {
        // A URL matches when its host is non-empty and either it starts with the redirect URL or
        // its host equals the redirect host; the redirect checks apply only when a redirect URL
        // exists. Otherwise it matches only when its host equals the fixed cloud host. An
        // upper-case variant of the redirect host still matches, because extractHost lowercases,
        // but the same URL fails the prefix test, which compares case-sensitively.
        String host = extractHost(url);
        if (StringsKt.isBlank(host)) {
            return false;
        }
        if (!StringsKt.isBlank(getRedirectUrl()) && (StringsKt.startsWith(url, getRedirectUrl(), false) || Intrinsics.areEqual(host, getRedirectHost()))) {
            return true;
        }
        return Intrinsics.areEqual(host, "cloud.tencent.com");
    }

    public final String extractHost(String url) {
        String lowerCase;
        // Returns the host lowercased with Locale.ROOT, or an empty string for blank input, a URI
        // without a host, or a parse error.
        if (StringsKt.isBlank(url)) {
            return "";
        }
        try {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            if (host != null) {
                lowerCase = host.toLowerCase(Locale.ROOT);
            } else {
                lowerCase = null;
            }
            return lowerCase == null ? "" : lowerCase;
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public void onDestroy() {
        // Stops loading and switches to about:blank before destroying the WebView. Errors are
        // swallowed so that super.onDestroy always runs.
        try {
            getBinding().webView.stopLoading();
            getBinding().webView.loadUrl("about:blank");
            getBinding().webView.destroy();
        } catch (Exception e) {
        }
        super.onDestroy();
    }
}
