/*
 * Keeps a per-user one-shot flag in KeyValueStore2 under sign_pop_defer_once_ plus the trimmed id.
 * markDeferOnce sets the flag, shouldDeferOnce reads it (false when unset), and consumeDefer
 * clears it. All three ignore null, blank or "0" ids.
 */
package com.torletor.lib_common.commonui.utils;

import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.Intrinsics;
import unnamed.KeyValueStore2;
import kotlin.text.StringsKt;

/**
 * 签到弹窗「延迟一次」标记：按 id 持久化，消费后清除；空 id 与 "0" 不处理。
 */
public final class SignPopDeferManager {

    private static final String KEY_DEFER_ONCE_PREFIX = "sign_pop_defer_once_";
    public static final SignPopDeferManager INSTANCE = new SignPopDeferManager();

    private SignPopDeferManager() {
    }

    @JvmStatic
    public static final void markDeferOnce(String userId) {
        // Trimming means " 42 " and "42" share the key sign_pop_defer_once_42.
        String id = userId != null ? StringsKt.trim(userId).toString() : "";
        if (StringsKt.isBlank(id) || Intrinsics.areEqual(id, "0")) {
            return;
        }
        KeyValueStore2.putBoolean(KEY_DEFER_ONCE_PREFIX + id, true);
    }

    @JvmStatic
    public static final boolean shouldDeferOnce(String userId) {
        String id = userId != null ? StringsKt.trim(userId).toString() : "";
        if (StringsKt.isBlank(id) || Intrinsics.areEqual(id, "0")) {
            return false;
        }
        return KeyValueStore2.getBoolean(KEY_DEFER_ONCE_PREFIX + id, Boolean.FALSE);
    }

    @JvmStatic
    public static final void consumeDefer(String userId) {
        String id = userId != null ? StringsKt.trim(userId).toString() : "";
        if (StringsKt.isBlank(id) || Intrinsics.areEqual(id, "0")) {
            return;
        }
        // Writes false only when the flag is true, so consuming an unmarked id stores nothing.
        if (shouldDeferOnce(id)) {
            KeyValueStore2.putBoolean(KEY_DEFER_ONCE_PREFIX + id, false);
        }
    }
}
