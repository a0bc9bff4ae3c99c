package com.torletor.lib_common.commonui.widget.cuswebview;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * The app's web view for its H5 pages (Tencent X5, which falls back to the system web view when
 * its kernel is absent): JavaScript and DOM storage on.
 */
public class CusX5WebView extends WebView {

    public CusX5WebView(Context context) {
        this(context, null);
    }

    public CusX5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }
}
