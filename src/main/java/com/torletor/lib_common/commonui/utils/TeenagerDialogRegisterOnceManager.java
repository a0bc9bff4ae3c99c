/*
 * Keeps, for each user id, two stored flags for the teenager-mode dialog: pending and already
 * shown. Both live in KeyValueStore2 under a fixed prefix followed by the id, for example
 * "teenager_dialog_register_once_pending_123". The login code marks pending, UI code checks
 * isPending, and consumePending after showing turns pending into shown. Once shown is true, the
 * mark methods do nothing and isPending reports false.
 */
package com.torletor.lib_common.commonui.utils;

import com.torletor.lib_http.bean.UserLoginResBean;

import kotlin.jvm.JvmStatic;
import unnamed.KeyValueStore2;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * 青少年模式弹窗“注册后只弹一次”（首次登录弹一次）。
 *
 * 语义：
 * - 第一次登录（该 userId 的 isNewUser/isJustCreated == 1）会把 pending 置 true。
 * - consumePending() 会消费掉 pending（设置 shown=true），之后不再标记。
 */
public final class TeenagerDialogRegisterOnceManager {

    private static final String KEY_PENDING_PREFIX = "teenager_dialog_register_once_pending_";
    private static final String KEY_SHOWN_PREFIX = "teenager_dialog_register_once_shown_";
    /**
     * Lets the static methods reach the private setters.
     */
    public static final TeenagerDialogRegisterOnceManager INSTANCE = new TeenagerDialogRegisterOnceManager();

    private TeenagerDialogRegisterOnceManager() {
    }

    @JvmStatic
    public static void markPendingForRegister(UserLoginResBean user) {
        // 无条件设置 pending（但 shown 仍会阻止）
        if (user == null) return;
        String userId = String.valueOf(user.getId());
        // An id of "0" is treated as no user and is never marked.
        if (StringsKt.isBlank(userId) || Intrinsics.areEqual(userId, "0")) return;
        if (isShown(userId)) return;
        INSTANCE.setPending(userId, true);
    }

    /**
     * 第一次登录才标记 pending=true。
     *
     * isNewUser()==1 或 isJustCreated()==1 即视为第一次登录。
     */
    @JvmStatic
    public static void markPendingIfNeeded(UserLoginResBean user) {
        if (user == null) return;
        // Either flag equal to 1 counts as a first login. Other values leave the stored state
        // untouched.
        boolean firstLogin = user.isNewUser() == 1 || user.isJustCreated() == 1;
        if (!firstLogin) return;

        String userId = String.valueOf(user.getId());
        if (StringsKt.isBlank(userId) || Intrinsics.areEqual(userId, "0")) return;
        if (isShown(userId)) return;

        INSTANCE.setPending(userId, true);
    }

    /**
     * 消费掉本次 pending，并标记为已弹出。
     */
    @JvmStatic
    public static void consumePending(String userId) {
        String uid = userId == null ? "" : StringsKt.trim(userId).toString();
        if (StringsKt.isBlank(uid)) return;
        // Without a prior pending mark this is a no-op, so shown is never set by consuming alone.
        if (!isPending(uid)) return;

        INSTANCE.setPending(uid, false);
        INSTANCE.setShown(uid, true);
    }

    @JvmStatic
    public static boolean isPending(String userId) {
        String uid = userId == null ? "" : StringsKt.trim(userId).toString();
        if (StringsKt.isBlank(uid)) return false;
        if (isShown(uid)) return false;
        // shown is checked first, so a stale pending value left stored after showing is ignored.
        return KeyValueStore2.getBoolean(KEY_PENDING_PREFIX + uid, false);
    }

    @JvmStatic
    public static boolean isShown(String userId) {
        String uid = userId == null ? "" : StringsKt.trim(userId).toString();
        if (StringsKt.isBlank(uid)) return false;
        return KeyValueStore2.getBoolean(KEY_SHOWN_PREFIX + uid, false);
    }

    private void setPending(String userId, boolean pending) {
        KeyValueStore2.putBoolean(KEY_PENDING_PREFIX + userId, pending);
    }

    private void setShown(String userId, boolean shown) {
        KeyValueStore2.putBoolean(KEY_SHOWN_PREFIX + userId, shown);
    }
}
