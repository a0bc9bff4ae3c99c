/*
 * Stand-in for the Bytedance AppConvert SDK's entry point (vendor repo, not served). init keeps
 * the settings and reports success to the lifecycle callback; no attribution server is reached.
 */
package com.bytedance.ads.convert;

import android.app.Application;

import com.bytedance.ads.convert.config.BDConvertConfig;

public final class BDConvert {
    public static final BDConvert INSTANCE = new BDConvert();
    private BDConvertConfig config;

    private BDConvert() {
    }

    public synchronized void init(Application application, BDConvertConfig config) {
        this.config = config;
        if (config.lifecycleCallback != null) config.lifecycleCallback.onInitSuccess();
    }

    public synchronized BDConvertConfig config() {
        return config;
    }
}
