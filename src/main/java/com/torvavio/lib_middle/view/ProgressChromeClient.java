/*
 * Chrome client that only logs each loading-progress value and updates no view.
 */
package com.torvavio.lib_middle.view;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import unnamed.Logger4;

public final class ProgressChromeClient extends WebChromeClient {

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        Logger4.log("progress：" + newProgress);
    }
}
