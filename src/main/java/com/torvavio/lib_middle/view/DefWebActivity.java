package com.torvavio.lib_middle.view;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torvavio.lib_middle.ResourceIds;
import com.torvavio.lib_middle.databinding.MiddleActicityProtocolWebLayBinding;

import unnamed.AppProtocolWebViewClient;
import unnamed.ClickGuard;
import unnamed.Logger4;
import unnamed.UserSession;
import kotlin.text.StringsKt;
import kotlin.LazyKt;
import kotlin.Lazy;

/**
 * 默认WebView界面，可选顶部标题栏，不显示加载进度
 */
public final class DefWebActivity extends BaseBindingActivity<MiddleActicityProtocolWebLayBinding> {
    public final String tag4 = DefWebActivity.class.getSimpleName();
    /**
     * A missing extra becomes an empty string, which initWebPage rejects with a toast and finish.
     */
    public final Lazy url = LazyKt.lazy(() -> {
        String url = getIntent().getStringExtra("webLoadUrl");
        return url == null ? "" : url;
    });

    public final Lazy hasTopBar = LazyKt.lazy(() -> getIntent().getBooleanExtra("webHasTop", false));
    public final Lazy topTitle = LazyKt.lazy(() -> {
        String title = getIntent().getStringExtra("webTopTitle");
        // Trimming makes a whitespace-only extra count as blank, so the title falls through to the
        // URL-based name.
        return title == null ? "" : StringsKt.trim(title).toString();
    });

    /**
     * Computed once from the starting address; onReceivedTitle instead recomputes from the
     * WebView's current URL, so its titles follow navigation.
     */
    public final Lazy protocolTitle = LazyKt.lazy(() -> getTitleForUrl(getUrl()));

    /**
     * 自动从包管理器获取应用名称
     */
    public final Lazy appName = LazyKt.lazy(() -> {
        String name;
        try {
            // Any Throwable while reading the label yields an empty string, and getTitleForUrl
            // then returns the document names without a prefix.
            name = StringsKt.trim(getApplicationInfo().loadLabel(getPackageManager()).toString()).toString();
        } catch (Throwable e) {
            name = null;
        }
        return name == null ? "" : name;
    });

    private boolean isHasTopBar() {
        return (Boolean) this.hasTopBar.getValue();
    }

    private String getUrl() {
        return (String) this.url.getValue();
    }

    private void initWebPage() {
        Logger4.logWithTag(tag4, "=== DefWebActivity 初始化 ===");
        Logger4.logWithTag(tag4, "收到URL: " + getUrl());

        // Each rejecting branch calls finish() and returns, so nothing below runs on an activity
        // that is closing.
        if (getUrl().length() == 0) {
            KotlinUtilKt.showToast("加载地址不能为空", false, 1, null);
            finish();
            return;
        }

        // A leading "/" means a bare path with no scheme or host; the toast tells the user the
        // page address is not configured.
        if (StringsKt.startsWith(getUrl(), "/", false)) {
            KotlinUtilKt.showToast("页面地址未配置，请稍后重试", false, 1, null);
            finish();
            return;
        }

        // 检测 app:// 协议，直接跳过 WebView，交给客户端处理
        if (StringsKt.startsWith(getUrl(), "app://", true)) {
            Logger4.logWithTag(tag4, ">>> 检测到 app:// 协议，直接处理跳转");
            Logger4.logWithTag(tag4, "URL: " + getUrl());
            // 执行跳转
            AppProtocolWebViewClient handler = new AppProtocolWebViewClient(DefWebActivity.this);
            handler.handleAppUrlAsync(getUrl());
            // 跳转完成后关闭当前 WebView 页面
            Logger4.logWithTag(tag4, "跳转完成，关闭WebView页面");
            finish();
            return;
        }

        // 普通 URL，加载到 WebView
        Logger4.logWithTag(tag4, ">>> 普通URL，加载到WebView");
        // Failures while setting clients or settings are only logged; the load at the end of this
        // method still runs.
        try {
            // 配置 WebViewClient
            getBinding().protocolWebView.setWebViewClient(new AppProtocolWebViewClient(DefWebActivity.this));

            // 设置 WebChromeClient 动态设置标题
            getBinding().protocolWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    // Runs for each title the WebView reports, including after navigation, and
                    // rebuilds the bar text with the same priority as initView.
                    super.onReceivedTitle(view, title);
                    // 如果不显示顶部栏，不设置标题
                    if (!isHasTopBar()) {
                        return;
                    }
                    // 如果传入了 topTitle，优先使用传入的标题
                    if (!StringsKt.isBlank(getTopTitle())) {
                        ((TextView) getBinding().getRoot().findViewById(ResourceIds.Id.tv_title))
                                .setText(getTopTitle());
                        return;
                    }
                    // 否则使用根据 URL 推测的标题
                    String url = view.getUrl();
                    // A null current URL becomes an empty string, which matches no document name,
                    // so the page's own title is used.
                    String protocolTitle = getTitleForUrl(url != null ? url : "");
                    if (protocolTitle != null && !StringsKt.isBlank(protocolTitle)) {
                        ((TextView) getBinding().getRoot().findViewById(ResourceIds.Id.tv_title))
                                .setText(protocolTitle);
                    } else {
                        // 最后使用网页原标题
                        String stripped = StringsKt.trim(title).toString();
                        // An empty or whitespace-only page title leaves the existing bar text
                        // unchanged.
                        if (stripped.length() > 0) {
                            ((TextView) getBinding().getRoot().findViewById(ResourceIds.Id.tv_title))
                                    .setText(stripped);
                        }
                    }
                }
            });
            // 启用JavaScript
            getBinding().protocolWebView.getSettings().setJavaScriptEnabled(true);
        } catch (Exception e) {
            Logger4.logWithTag(tag4, "webView加载失败:" + e);
        }
        // 加载网络地址
        // 构造新的URL
        String newUrl = buildJumpUrl(getUrl());
        // Only the built address is loaded; the raw Intent value itself is never passed to the
        // WebView.
        getBinding().protocolWebView.loadUrl(newUrl);
    }

    /**
     * 构造跳转URL，添加时间戳和token参数
     */
    public final String buildJumpUrl(String url) {
        String baseUrl = StringsKt.isBlank(url) ? "" :
                url.contains("?") ? url + "&s=" + System.currentTimeMillis() : url + "?s=" + System.currentTimeMillis();
        String userToken = UserSession.INSTANCE.getUserToken();
        String newUrl = baseUrl + "&userToken=" + userToken;
        // 日志中不输出 userToken
        Logger4.logWithTag("appJump打开H5页面", baseUrl);
        return newUrl;
    }

    public final String getTitleForUrl(String url) {
        // 去除URL参数部分，只保留路径
        String path = StringsKt.substringBefore(url, "?", url);

        // Suffix matching ignores case: with app label "Foo", "…/YHXY.html" yields "Foo用户协议", and
        // with an empty label just "用户协议".
        if (StringsKt.endsWith(path, "/yhxy.html", true)) {
            return getAppName().length() > 0 ? getAppName() + "用户协议" : "用户协议";
        }
        if (StringsKt.endsWith(path, "/yszc.html", true)) {
            return getAppName().length() > 0 ? getAppName() + "隐私政策" : "隐私政策";
        }
        if (StringsKt.endsWith(path, "/grxxsj.html", true)) {
            return "个人信息收集与使用清单";
        }
        if (StringsKt.endsWith(path, "/grxxssysyqd.html", true)) {
            return "个人信息第三方共享清单";
        }
        // null means no known document, and each caller then falls back to another title source.
        return null;
    }

    /**
     * 获取应用名称
     */
    public final String getAppName() {
        return (String) this.appName.getValue();
    }

    /**
     * 获取顶部标题
     */
    public final String getTopTitle() {
        return (String) this.topTitle.getValue();
    }

    @Override
    public int initContentView() {
        return ResourceIds.Layout.middle_acticity_protocol_web_lay;
    }

    /**
     * Left empty; all setup for this screen happens in initView.
     */
    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // The bar text is set before the page loads and may be replaced later by onReceivedTitle;
        // in either branch initWebPage runs last and may finish the activity before anything
        // loads.
        if (isHasTopBar()) {
            getBinding().dividerView.setVisibility(View.VISIBLE);
            TextView tvTitle = getBinding().getRoot().findViewById(ResourceIds.Id.tv_title);
            // 优先使用传入的 topTitle
            if (!StringsKt.isBlank(getTopTitle())) {
                tvTitle.setText(getTopTitle());
            } else {
                // 回退到根据 URL 匹配标题
                CharSequence title = getProtocolTitle();
                // A null from getTitleForUrl leaves the layout's default title text in place.
                if (title != null) {
                    tvTitle.setText(title);
                }
            }
            getBinding().getRoot().findViewById(ResourceIds.Id.back_button).setOnClickListener(v -> {
                // Taps too close together are ignored, so one burst cannot pop several history
                // entries or finish twice.
                if (ClickGuard.isFastClick()) {
                    return;
                }

                if (getBinding().protocolWebView.canGoBack()) {
                    getBinding().protocolWebView.goBack();
                } else {
                    finish();
                }
            });
        } else {
            getBinding().dividerView.setVisibility(View.GONE);
        }
        // 加载网页内容
        initWebPage();
    }

    public final String getProtocolTitle() {
        return (String) this.protocolTitle.getValue();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && getBinding().protocolWebView.canGoBack()) {
            // 如果WebView可以返回，则让WebView返回到上一个页面
            getBinding().protocolWebView.goBack();
            // Consuming the key keeps the activity open while WebView history remains.
            return true;
        } else {
            // 如果无法返回，则按照默认行为处理
            return super.onKeyDown(keyCode, event);
        }
    }
}
