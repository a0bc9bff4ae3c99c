/*
 * Supplies a WeChat API handle built from the manifest app id and registered with that id. getWx
 * lazily creates one shared instance on its first call.
 */
package com.torletor.lib_common.commonui.utils;

import com.torletor.lib_common.commonui.GApplication;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ThirdApi {

    private ThirdApi() {
    }

    public static final ThirdApi INSTANCE = new ThirdApi();

    private static final String TAG = "ThirdApi";

    /**
     * Public, so each direct call builds and registers a separate instance; getWx avoids this.
     */
    public static IWXAPI createWxApi() {
        String appId = ManifestUtils.getMetaWXAppId();
        IWXAPI wxApi = WXAPIFactory.createWXAPI(GApplication.getAppContext(), appId);
        wxApi.registerApp(appId);
        return wxApi;
    }

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls to getWx still create one
     * instance.
     */
    private static final Lazy<IWXAPI> wxDelegate = LazyKt.lazy(ThirdApi::createWxApi);

    public final IWXAPI getWx() {
        return wxDelegate.getValue();
    }
}
