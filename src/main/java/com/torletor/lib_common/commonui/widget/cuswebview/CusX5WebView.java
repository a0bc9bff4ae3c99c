package com.torletor.lib_common.commonui.widget.cuswebview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The app's web view for its H5 pages: JavaScript and DOM storage on.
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
