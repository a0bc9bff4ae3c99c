/*
 * Tracks two boolean flags per user id in KeyValueStore2: whether a registration gift is waiting
 * to be shown, and whether it has already been shown. The mark methods set the pending flag from
 * login data for users whose sex value is 1, and isPending reports that flag only until the shown
 * flag is set. consumePending moves an id from pending to shown, so the gift is offered once per
 * id. A user type of "2" or "4" clears the pending flag instead of setting it.
 */
package com.torletor.lib_common.commonui.utils;

import com.torletor.lib_http.bean.UserLoginResBean;

import kotlin.jvm.JvmStatic;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import unnamed.KeyValueStore2;

public final class MaleRegisterGiftManager {

    public static final MaleRegisterGiftManager INSTANCE = new MaleRegisterGiftManager();
    /**
     * Each full key is a prefix plus the uid; for example, user 1024's pending flag is the pending
     * prefix followed by 1024.
     */
    private static final String KEY_PENDING_PREFIX = "male_register_gift_pending_";
    private static final String KEY_SHOWN_PREFIX = "male_register_gift_shown_";

    private MaleRegisterGiftManager() {
    }

    // userType 为 "2" 或 "4" 时视为高风险或同行用户
    private boolean isHighRiskOrPeers(String userType) {
        String value = userType != null ? StringsKt.trim(userType).toString() : null;
        // Trimming means " 4 " also counts, while null or any other value gives false.
        return Intrinsics.areEqual(value, "2") || Intrinsics.areEqual(value, "4");
    }

    @JvmStatic
    public static boolean isPending(String uid) {
        // Whitespace is trimmed, and a null or blank uid counts as not pending, so the store is
        // never read for it.
        String value = uid != null ? StringsKt.trim(uid).toString() : null;
        if (value == null) {
            value = "";
        }
        String uid2 = value;
        if (StringsKt.isBlank(uid2)) {
            return false;
        }
        // The shown flag wins: once it is set, isPending returns false even if the pending flag is
        // still true.
        if (isShown(uid2)) {
            return false;
        }
        return KeyValueStore2.getBoolean("male_register_gift_pending_" + uid2, false);
    }

    @JvmStatic
    public static boolean isShown(String uid) {
        String value = uid != null ? StringsKt.trim(uid).toString() : null;
        if (value == null) {
            value = "";
        }
        String uid2 = value;
        if (StringsKt.isBlank(uid2)) {
            return false;
        }
        return KeyValueStore2.getBoolean("male_register_gift_shown_" + uid2, false);
    }

    @JvmStatic
    public static void consumePending(String uid) {
        String uid2 = uid;
        String trimmedUid = uid2 != null ? StringsKt.trim(uid2).toString() : null;
        String value2 = trimmedUid == null ? "" : trimmedUid;
        // Consuming acts only when isPending is true, so an unknown or already shown id leaves
        // both flags untouched.
        if (StringsKt.isBlank(value2) || !isPending(value2)) {
            return;
        }
        // Pending is cleared before shown is set, and isPending returns false as soon as either
        // write lands.
        INSTANCE.setPending(value2, false);
        INSTANCE.setShown(value2, true);
    }

    @JvmStatic
    public static void markPendingForRegister(UserLoginResBean data) {
        UserLoginResBean db = data;
        // Only data with sex 1 qualifies. Unlike markPendingIfNeeded, this variant does not look
        // at isNewUser.
        if (db == null || db.getSex() != 1) {
            return;
        }
        String uid = String.valueOf(db.getId());
        // An id of 0 is skipped, so no flags are ever written under uid 0.
        if (StringsKt.isBlank(uid) || Intrinsics.areEqual(uid, "0")) {
            return;
        }
        // A high-risk or peers type clears pending even if it was set earlier. Otherwise pending
        // is set only when the shown flag is still false.
        if (INSTANCE.isHighRiskOrPeers(db.getUserType())) {
            INSTANCE.setPending(uid, false);
        } else if (!isShown(uid)) {
            INSTANCE.setPending(uid, true);
        }
    }

    @JvmStatic
    public static void markPendingIfNeeded(UserLoginResBean data) {
        UserLoginResBean db = data;
        // Same as markPendingForRegister, but also requires isNewUser to be 1.
        if (db == null || db.isNewUser() != 1 || db.getSex() != 1) {
            return;
        }
        String uid = String.valueOf(db.getId());
        if (StringsKt.isBlank(uid) || Intrinsics.areEqual(uid, "0")) {
            return;
        }
        if (INSTANCE.isHighRiskOrPeers(db.getUserType())) {
            INSTANCE.setPending(uid, false);
        } else if (!isShown(uid)) {
            INSTANCE.setPending(uid, true);
        }
    }

    private void setPending(String uid, boolean pending) {
        KeyValueStore2.putBoolean("male_register_gift_pending_" + uid, pending);
    }

    private void setShown(String uid, boolean shown) {
        KeyValueStore2.putBoolean("male_register_gift_shown_" + uid, shown);
    }
}
