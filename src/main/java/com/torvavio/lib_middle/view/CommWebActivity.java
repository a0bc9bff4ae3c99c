/*
 * Shows one web page in a WebView whose address and top-bar flag come from the launching Intent
 * extras "webLoadUrl" and "webHasTop", each read lazily on first access and then kept. initView
 * calls loadWebPage to configure and load the view, and initData sets up the optional title bar.
 * The on-screen back button and the hardware back key both step back through WebView history
 * before closing the activity.
 */
package com.torvavio.lib_middle.view;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torvavio.lib_middle.ResourceIds;
import com.torvavio.lib_middle.databinding.MiddleActicityCustomWebLayBinding;

import unnamed.ClickGuard;
import unnamed.Logger4;
import unnamed.NoticeWebViewClient;
import kotlin.LazyKt;
import kotlin.Lazy;

/**
 * 自定义WebView界面
 */
public final class CommWebActivity extends BaseBindingActivity<MiddleActicityCustomWebLayBinding> {
    public final String tag3 = CommWebActivity.class.getSimpleName();
    /**
     * A missing extra becomes an empty string, which loadWebPage treats as having nothing to load.
     */
    public final Lazy url = LazyKt.lazy(() -> {
        String url = getIntent().getStringExtra("webLoadUrl");
        return url == null ? "" : url;
    });

    public final Lazy hasTopBar = LazyKt.lazy(() -> getIntent().getBooleanExtra("webHasTop", false));


    public final void loadWebPage() {
        if (getUrl().length() == 0) {
            // An empty address only shows a toast; unlike a finish, the activity stays open with a
            // blank WebView.
            KotlinUtilKt.showToast("加载地址不能为空", false, 1, null);
        } else{
            // 配置WebView
            try {
                // Setup sits in a try so that a failure in any of these calls is only logged and
                // the loadUrl below still runs.
                getBinding().webView.setWebViewClient(new NoticeWebViewClient(this));
                ProgressChromeClient chromeClient = new ProgressChromeClient();
                getBinding().webView.setWebChromeClient(chromeClient);
                //启用JavaScript
                getBinding().webView.getSettings().setJavaScriptEnabled(true);
                //允许内容显示到刘海屏区域
                getBinding().webView.getSettingsExtension().setDisplayCutoutEnable(true);
            } catch (Exception e) {
                Logger4.logWithTag(tag3, "webView加载失败:" + e);
            }
            // 加载网络地址
            getBinding().webView.loadUrl(getUrl());
        }

    }

    @Override
    public void initView() {
        loadWebPage();
    }

    /**
     * 是否显示title
     */
    public final boolean getHasTopBar() {
        return (Boolean) this.hasTopBar.getValue();
    }


    @Override
    public int initContentView() {
        return ResourceIds.Layout.middle_acticity_custom_web_lay;
    }

    @Override
    public void initData() {
        if (getHasTopBar()) {
            getBinding().progressBar.setVisibility(View.VISIBLE);
            // The title is whatever the WebView reports at this moment; nothing in this class
            // updates it afterwards.
            TextView tvTitle = getBinding().getRoot().findViewById(ResourceIds.Id.tv_title);
            tvTitle.setText(getBinding().webView.getTitle());
            getBinding().getRoot().findViewById(ResourceIds.Id.back_button).setOnClickListener(view -> {
                // Taps that arrive too close together are dropped, so a burst of clicks cannot pop
                // several history entries or finish twice.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                    if (getBinding().webView.canGoBack()) {
                        getBinding().webView.goBack();
                    } else {
                        finish();
                    }
            });
        } else {
            getBinding().progressBar.setVisibility(View.GONE);
        }
    }

    public final String getUrl() {
        return (String) this.url.getValue();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && getBinding().webView.canGoBack()) {
            // 如果WebView可以返回，则让WebView返回到上一个页面
            getBinding().webView.goBack();
            // Returning true consumes the back key, so the activity is not closed while WebView
            // history remains.
            return true;
        } else{
            // 如果无法返回，则按照默认行为处理
            return super.onKeyDown(keyCode, event);
        }
    }

}
