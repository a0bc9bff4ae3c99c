/*
 * Chooses the base API address from stored settings. When a runtime guard is enabled, it decides
 * both addresses. Otherwise getConfigUrl prefers a trimmed stored override, made to end in "/",
 * and falls back to getBootstrapUrl, which returns one fixed address whatever environment is
 * stored. hasOnline reports whether the stored environment, or the default one when none is
 * stored, is the online environment.
 */
package com.torletor.lib_common.commonui.utils;

import unnamed.KeyValueStore2;
import unnamed.RuntimeGuard;
import unnamed.ServerUrls;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CdxConfigUtils {
    public static final CdxConfigUtils INSTANCE = new CdxConfigUtils();

    private CdxConfigUtils() {}

    public final boolean hasOnline() {
        return hasCurrEnv("urlConfig_online");
    }

    private boolean hasCurrEnv(String env) {
        String urlConfig = KeyValueStore2.getString("urlConfig");
        // An empty stored value means no environment was chosen, so the default environment is
        // used for the comparison.
        if (urlConfig.equals("")) {
            urlConfig = ServerUrls.defaultEnv;
        }
        return Intrinsics.areEqual(env, urlConfig);
    }

    public final String getBootstrapUrl() {
        if (RuntimeGuard.isEnabled()) {
            return RuntimeGuard.getBootstrapUrl();
        }

        String configEnv = KeyValueStore2.getString("urlConfig");
        if (configEnv != null) {
            switch (configEnv) {
                case "urlConfig_prean":
                case "urlConfig_test":
                case "urlConfig_dev":
                case "urlConfig_online":
                    // 各环境统一使用同一 API 地址。
                    break;
            }
        }
        return StringsKt.endsWith("https://api.app.example/", "/", false) ? "https://api.app.example/" : "https://api.app.example//";
    }

    public final String getConfigUrl() {
        String customUrl = StringsKt.trim(KeyValueStore2.getString("apiBaseUrlOverride")).toString();
        if (RuntimeGuard.isEnabled()) {
            return RuntimeGuard.getConfigUrl(customUrl);
        }
        // A whitespace-only override trims to empty and falls through to the bootstrap address; an
        // override such as "host/api" becomes "host/api/".
        if (customUrl.length() > 0) {
            return StringsKt.endsWith(customUrl, "/", false) ? customUrl : customUrl + "/";
        }
        return getBootstrapUrl();
    }
}
