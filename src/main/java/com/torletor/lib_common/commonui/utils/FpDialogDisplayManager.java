/*
 * Tracks per-user display state for a dialog in KeyValueStore2, under keys made of a prefix plus
 * the user id, in two modes. In register-once mode, markPendingIfNeeded sets a pending flag at
 * login for new or just-created users, shouldShow returns that flag, and markShown clears it and
 * sets a lasting shown flag that blocks any later pending state. In daily mode, markShown stores
 * today's date string and shouldShow stays true until the stored date equals today. A blank id or
 * "0" is rejected throughout.
 */
package com.torletor.lib_common.commonui.utils;

import com.torletor.lib_http.bean.UserLoginResBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.JvmStatic;
import unnamed.KeyValueStore2;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FpDialogDisplayManager {

    private static final String KEY_SHOWN_PREFIX = "fp_dialog_register_once_shown_";
    private static final String KEY_PENDING_PREFIX = "fp_dialog_register_once_pending_";
    private static final String KEY_LAST_SHOW_DATE_PREFIX = "fp_dialog_last_show_date_";
    public static final FpDialogDisplayManager INSTANCE = new FpDialogDisplayManager();

    private FpDialogDisplayManager() {
    }

    @JvmStatic
public static final void markPendingIfNeeded(UserLoginResBean userLoginResBean) {
        if (userLoginResBean == null) {
            return;
        }
        // Either flag equal to 1 qualifies the user; any other values return early.
        if (userLoginResBean.isNewUser() != 1 && userLoginResBean.isJustCreated() != 1) {
            return;
        }
        String userId = String.valueOf(userLoginResBean.getId());
        if (StringsKt.isBlank(userId) || Intrinsics.areEqual(userId, "0")) {
            return;
        }
        if (FpDialogDisplayManager.INSTANCE.isShown(userId)) {
            return;
        }
        KeyValueStore2.putBoolean(KEY_PENDING_PREFIX + userId, true);
    }

    @JvmStatic
public static final boolean shouldShow(String userId, boolean isRegisterOnce) {
        // Trimming makes " 42 " and "42" share keys; a null id becomes blank and returns false.
        String safeUserId = userId != null ? StringsKt.trim(userId).toString() : null;
        if (safeUserId == null) {
            safeUserId = "";
        }
        if (StringsKt.isBlank(safeUserId) || Intrinsics.areEqual(safeUserId, "0")) {
            return false;
        }
        if (isRegisterOnce) {
            return FpDialogDisplayManager.INSTANCE.isPending(safeUserId);
        }
        String today = FpDialogDisplayManager.INSTANCE.today();
        // Any stored value other than today's date, including none, allows showing, so the dialog
        // can reappear after local midnight.
        return !Intrinsics.areEqual(KeyValueStore2.getString(KEY_LAST_SHOW_DATE_PREFIX + safeUserId), today);
    }

    @JvmStatic
public static final void markShown(String userId, boolean isRegisterOnce) {
        String safeUserId = userId != null ? StringsKt.trim(userId).toString() : null;
        if (safeUserId == null) {
            safeUserId = "";
        }
        if (StringsKt.isBlank(safeUserId) || Intrinsics.areEqual(safeUserId, "0")) {
            return;
        }

        if (isRegisterOnce) {
            // Pending is cleared and shown is set together; isPending checks the shown flag first,
            // so after this the user never counts as pending again.
            KeyValueStore2.putBoolean(KEY_PENDING_PREFIX + safeUserId, false);
            KeyValueStore2.putBoolean(KEY_SHOWN_PREFIX + safeUserId, true);
        } else {
            KeyValueStore2.putString(KEY_LAST_SHOW_DATE_PREFIX + safeUserId, FpDialogDisplayManager.INSTANCE.today());
        }
    }

    private final boolean isPending(String userId) {
        if (isShown(userId)) {
            return false;
        }
        return KeyValueStore2.getBoolean(KEY_PENDING_PREFIX + userId, Boolean.FALSE);
    }

    private final boolean isShown(String userId) {
        return KeyValueStore2.getBoolean(KEY_SHOWN_PREFIX + userId, Boolean.FALSE);
    }

    /**
     * Formatted in the default time zone and locale; the daily mode compares stored values against
     * this exact yyyy-MM-dd string.
     */
    private final String today() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String format = simpleDateFormat.format(new Date());
        return format;
    }
}
