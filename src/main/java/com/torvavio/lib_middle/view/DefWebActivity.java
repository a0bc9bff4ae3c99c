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
import unnamed.VipStatus;
import unnamed.fkd;
import unnamed.hza;
import unnamed.jza;
import unnamed.kjd;
import unnamed.km6;
import unnamed.zjd;
import unnamed.zl6;

/**
 * 默认WebView界面，可选顶部标题栏，不显示加载进度
 */
public final class DefWebActivity extends BaseBindingActivity<MiddleActicityProtocolWebLayBinding> {
    public final String tag4 = DefWebActivity.class.getSimpleName();
    public final zl6 url = km6.a(() -> {
        String url = getIntent().getStringExtra("webLoadUrl");
        return url == null ? "" : url;
    });

    public final zl6 hasTopBar = km6.a(() -> getIntent().getBooleanExtra("webHasTop", false));
    public final zl6 topTitle = km6.a(() -> {
        String title = getIntent().getStringExtra("webTopTitle");
        return title == null ? "" : fkd.e6(title).toString();
    });

    public final zl6 protocolTitle = km6.a(() -> getTitleForUrl(getUrl()));

    /**
     * 自动从包管理器获取应用名称
     */
    public final zl6 appName = km6.a(() -> {
        Object result;
        try {
            result = hza.b(fkd.e6(getApplicationInfo().loadLabel(getPackageManager()).toString()).toString());
        } catch (Throwable e) {
            result = hza.b(jza.a(e));
        }
        String name = (String) (hza.m(result) ? null : result);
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

        if (getUrl().length() == 0) {
            KotlinUtilKt.showToast("加载地址不能为空", false, 1, null);
            finish();
            return;
        }

        if (zjd.L2(getUrl(), "/", false, 2, null)) {
            KotlinUtilKt.showToast("页面地址未配置，请稍后重试", false, 1, null);
            finish();
            return;
        }

        // 检测 app:// 协议，直接跳过 WebView，交给客户端处理
        if (zjd.J2(getUrl(), "app://", true)) {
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
        try {
            // 配置 WebViewClient
            getBinding().protocolWebView.setWebViewClient(new AppProtocolWebViewClient(DefWebActivity.this));

            // 设置 WebChromeClient 动态设置标题
            getBinding().protocolWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    // 如果不显示顶部栏，不设置标题
                    if (!isHasTopBar()) {
                        return;
                    }
                    // 如果传入了 topTitle，优先使用传入的标题
                    if (!fkd.Q3(getTopTitle())) {
                        ((TextView) getBinding().getRoot().findViewById(ResourceIds.Id.tv_title))
                                .setText(getTopTitle());
                        return;
                    }
                    // 否则使用根据 URL 推测的标题
                    String url = view.getUrl();
                    String protocolTitle = getTitleForUrl(url != null ? url : "");
                    if (protocolTitle != null && !fkd.Q3(protocolTitle)) {
                        ((TextView) getBinding().getRoot().findViewById(ResourceIds.Id.tv_title))
                                .setText(protocolTitle);
                    } else {
                        // 最后使用网页原标题
                        String stripped = fkd.e6(title).toString();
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
        getBinding().protocolWebView.loadUrl(newUrl);
    }

    /**
     * 构造跳转URL，添加时间戳和token参数
     */
    public final String buildJumpUrl(String url) {
        String baseUrl = kjd.g(url) ? "" :
                url.contains("?") ? url + "&s=" + System.currentTimeMillis() : url + "?s=" + System.currentTimeMillis();
        String userToken = VipStatus.INSTANCE.getUserToken();
        String newUrl = baseUrl + "&userToken=" + userToken;
        // 日志中不输出 userToken
        Logger4.logWithTag("appJump打开H5页面", baseUrl);
        return newUrl;
    }

    public final String getTitleForUrl(String url) {
        // 去除URL参数部分，只保留路径
        String path = fkd.X5(url, "?", null, 2, null);

        if (zjd.c2(path, "/yhxy.html", true)) {
            return getAppName().length() > 0 ? getAppName() + "用户协议" : "用户协议";
        }
        if (zjd.c2(path, "/yszc.html", true)) {
            return getAppName().length() > 0 ? getAppName() + "隐私政策" : "隐私政策";
        }
        if (zjd.c2(path, "/grxxsj.html", true)) {
            return "个人信息收集与使用清单";
        }
        if (zjd.c2(path, "/grxxssysyqd.html", true)) {
            return "个人信息第三方共享清单";
        }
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

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        if (isHasTopBar()) {
            getBinding().dividerView.setVisibility(View.VISIBLE);
            TextView tvTitle = getBinding().getRoot().findViewById(ResourceIds.Id.tv_title);
            // 优先使用传入的 topTitle
            if (!fkd.Q3(getTopTitle())) {
                tvTitle.setText(getTopTitle());
            } else {
                // 回退到根据 URL 匹配标题
                CharSequence title = getProtocolTitle();
                if (title != null) {
                    tvTitle.setText(title);
                }
            }
            getBinding().getRoot().findViewById(ResourceIds.Id.back_button).setOnClickListener(v -> {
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
            return true;
        } else {
            // 如果无法返回，则按照默认行为处理
            return super.onKeyDown(keyCode, event);
        }
    }
}
