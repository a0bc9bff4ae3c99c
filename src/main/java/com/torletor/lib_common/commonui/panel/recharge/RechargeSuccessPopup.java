/*
 * Records which recharge-success dialog a user still has to see, and shows it once on a suitable
 * screen. A payment result arrives as a pay tag. markPendingByPayTag updates the session pay
 * flags, maps the tag to a dialog type and stores a (userId, type) pair in two places: the shared
 * pendingType reference and a per-user local key. tryShowForActivity later reads that pair, from
 * memory or else from the key, and checks that the activity is resumed and is the right host. It
 * then claims the pair with compareAndSet and posts showIfPending to the main thread. If the
 * dialog cannot be shown there, the pair is saved again so a later call can retry.
 */
package com.torletor.lib_common.commonui.panel.recharge;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.JvmStatic;
import kotlin.Pair;
import unnamed.Logger4;
import kotlin.TuplesKt;
import unnamed.ThreadExecutors;
import unnamed.UserSession;
import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * 支付成功弹窗管理。
 * 支付完成时记录待展示类型，由 tryShowForActivity 在符合条件的页面展示。
 */
public final class RechargeSuccessPopup {

    public static final String TAG = "RechargeSuccessPopup";
    /**
     * Base of the per-user local key; pendingKey appends an underscore and the user id.
     */
    public static final String PENDING_TYPE_KEY = "localPaySuccessPendingType";
    public static final RechargeSuccessPopup INSTANCE = new RechargeSuccessPopup();
    /**
     * In-memory copy of the pending dialog, tagged with the user id it belongs to; null when
     * nothing is pending in memory. Claims go through compareAndSet so two callers cannot both
     * take the same pair.
     */
    public static final AtomicReference<Pair<String, RechargeSuccessDialog.SuccessType>> pendingType =
        new AtomicReference<>(null);

    @JvmStatic
    public static final void restorePendingPopup() {
        // Drops the pending pair from memory and from the current user's key, then resets the pay
        // tag so isHostMatch no longer sees PAY_WALLET.
        INSTANCE.clearPending(StringsKt.trim(UserSession.INSTANCE.getCurrentUserId()).toString());
        UserSession.INSTANCE.setPayTag("PAY_DEF");
    }

    @JvmStatic
    public static final void markPendingFromLastPay() {
        // Reuses the pay tag stored in the session by the last payment.
        String payTag = UserSession.INSTANCE.getPayTag();
        markPendingByPayTag(payTag);
    }

    @JvmStatic
    public static final void markPendingByPayTag(String payTag) {
        // Flags are updated even when the tag maps to no dialog; for example PAY_FIRST turns the
        // pay popup off, but mapPayTagToType returns null for it, so nothing is marked.
        INSTANCE.updatePayFlags(payTag);
        RechargeSuccessDialog.SuccessType pendingType = INSTANCE.mapPayTagToType(payTag);
        Logger4.d(TAG, "markPendingByPayTag payTag=" + payTag + " pendingType=" + pendingType);
        if (pendingType == null) {
            return;
        }
        INSTANCE.markPending(pendingType);
    }

    @JvmStatic
    public static final boolean tryShowForActivity(Activity activity) {
        if (activity == null) {
            return false;
        }
        if (!INSTANCE.canShow(activity)) {
            Logger4.d(TAG, "tryShow skip canShow=false host=" + activity.getClass().getSimpleName());
            return false;
        }
        // Pending data is keyed by the trimmed id, so an empty id leaves nothing to look up.
        String userId = StringsKt.trim(UserSession.INSTANCE.getCurrentUserId()).toString();
        if (userId.length() == 0) {
            return false;
        }
        Pair<String, RechargeSuccessDialog.SuccessType> pending = INSTANCE.getPendingType(userId);
        if (pending == null) {
            return false;
        }
        RechargeSuccessDialog.SuccessType type = pending.getSecond();
        if (!INSTANCE.isHostMatch(activity, type)) {
            Logger4.d(TAG, "tryShow skip hostNotMatch host=" + activity.getClass().getSimpleName() + " type=" + type);
            return false;
        }
        // The pair is cleared only if it is still the exact object just read; if another caller
        // claimed or replaced it first, this call backs off so the dialog is not shown twice.
        if (!pendingType.compareAndSet(pending, null)) {
            Logger4.d(TAG, "tryShow skip casFailed pendingType=" + type);
            return false;
        }
        // The stored copy is blanked too, so getPendingType cannot reload it from the key while
        // the show is in flight; showIfPending writes it back on failure.
        UserSession.INSTANCE.putLocalString(INSTANCE.pendingKey(userId), "");
        ThreadExecutors.postOnMainThread(() -> showIfPending(userId, activity, type));
        return true;
    }

    /**
     * The resumed check applies only to LifecycleOwner activities; others pass once they are
     * neither finishing nor destroyed.
     */
    public final boolean canShow(Activity activity) {
        if (activity.isFinishing()) {
            return false;
        }
        if (activity.isDestroyed()) {
            return false;
        }
        if (activity instanceof LifecycleOwner) {
            return ((LifecycleOwner) activity).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
        }
        return true;
    }

    /**
     * Only a COIN dialog from a PAY_WALLET payment is tied to a host, the activity whose simple
     * class name is WalletActivity; e.g. COIN after PAY_POP, or any VIP dialog, matches every
     * activity.
     */
    public final boolean isHostMatch(Activity activity, RechargeSuccessDialog.SuccessType type) {
        if (type != RechargeSuccessDialog.SuccessType.COIN) {
            return true;
        }
        String payTag = UserSession.INSTANCE.getPayTag();
        if (!Intrinsics.areEqual(payTag, "PAY_WALLET")) {
            return true;
        }
        return Intrinsics.areEqual(activity.getClass().getSimpleName(), "WalletActivity");
    }

    /**
     * Runs on the main thread after tryShowForActivity has already taken the pair, so every check
     * is repeated, since state can change between posting and running.
     */
    public static void showIfPending(String userId, Activity activity, RechargeSuccessDialog.SuccessType type) {
        // If the current user changed meanwhile, the dialog is dropped and nothing is re-saved.
        if (!Intrinsics.areEqual(StringsKt.trim(UserSession.INSTANCE.getCurrentUserId()).toString(), userId)) {
            return;
        }
        if (!INSTANCE.canShow(activity)) {
            Logger4.d(TAG, "tryShow restore canShow=false host=" + activity.getClass().getSimpleName() + " type=" + type);
            // Puts the pair back in memory and in the local key so a later tryShowForActivity can
            // retry.
            INSTANCE.savePending(userId, type);
            return;
        }
        if (!INSTANCE.isHostMatch(activity, type)) {
            Logger4.d(TAG, "tryShow restore hostNotMatch host=" + activity.getClass().getSimpleName() + " type=" + type);
            INSTANCE.savePending(userId, type);
            return;
        }
        Throwable error = null;
        try {
            new RechargeSuccessDialog(activity, type).show();
            // Cleared only after show() returns without throwing; resetting the tag to PAY_DEF
            // also ends the WalletActivity host restriction.
            INSTANCE.clearPending(userId);
            UserSession.INSTANCE.setPayTag("PAY_DEF");
            Logger4.d(TAG, "tryShow success host=" + activity.getClass().getSimpleName() + " type=" + type);
        } catch (Throwable throwable) {
            error = throwable;
        }
        // A failed show restores the pending pair instead of losing it.
        if (error != null) {
            Logger4.e(TAG, "tryShow failed host=" + activity.getClass().getSimpleName() + " type=" + type, error);
            INSTANCE.savePending(userId, type);
        }
    }

    /**
     * Unlike markPending, the user id comes from the caller, and the save is skipped when that id
     * differs from the current user, so a dialog is not restored for a different user.
     */
    public final void savePending(String userId, RechargeSuccessDialog.SuccessType type) {
        if (userId.length() == 0) {
            return;
        }
        if (!Intrinsics.areEqual(StringsKt.trim(UserSession.INSTANCE.getCurrentUserId()).toString(), userId)) {
            return;
        }
        pendingType.set(TuplesKt.to(userId, type));
        UserSession.INSTANCE.putLocalString(pendingKey(userId), type.name());
    }

    /**
     * Memory is cleared even for an empty id; the stored key is blanked only for a non-empty id.
     */
    public final void clearPending(String userId) {
        pendingType.set(null);
        if (userId.length() > 0) {
            UserSession.INSTANCE.putLocalString(pendingKey(userId), "");
        }
    }

    /**
     * Memory wins when it holds this user's pair. A pair for another user is dropped with
     * compareAndSet, which leaves alone a value set concurrently, and the per-user key is read
     * instead.
     */
    public final Pair<String, RechargeSuccessDialog.SuccessType> getPendingType(String userId) {
        Pair<String, RechargeSuccessDialog.SuccessType> current = pendingType.get();
        if (current != null) {
            if (Intrinsics.areEqual(current.getFirst(), userId)) {
                Logger4.d(TAG, "getPendingType fromMemory=" + current.getSecond());
                return current;
            }
            pendingType.compareAndSet(current, null);
        }
        String stored = UserSession.INSTANCE.getLocalString(pendingKey(userId));
        RechargeSuccessDialog.SuccessType type = parseStoredType(stored);
        if (type == null) {
            return null;
        }
        Pair<String, RechargeSuccessDialog.SuccessType> next = TuplesKt.to(userId, type);
        // Fills memory only if it is still empty; if another thread set a pair first, that pair is
        // kept, and it is returned only when it belongs to this user, otherwise null.
        pendingType.compareAndSet(null, next);
        Pair<String, RechargeSuccessDialog.SuccessType> resolved = pendingType.get();
        if (resolved == null || !Intrinsics.areEqual(resolved.getFirst(), userId)) {
            resolved = null;
        }
        Logger4.d(TAG, "getPendingType fromStore=" + stored + " final=" + (resolved != null ? resolved.getSecond() : null));
        return resolved;
    }

    /**
     * Example: user id 42 gives localPaySuccessPendingType_42, while an empty id falls back to the
     * bare key.
     */
    public final String pendingKey(String userId) {
        if (userId.length() > 0) {
            return PENDING_TYPE_KEY + "_" + userId;
        }
        return PENDING_TYPE_KEY;
    }

    /**
     * Reverses type.name() as written by savePending and markPending; any other text, including
     * the empty string written on clear, gives null, meaning nothing pending.
     */
    public final RechargeSuccessDialog.SuccessType parseStoredType(String stored) {
        switch (stored) {
            case "COIN":
                return RechargeSuccessDialog.SuccessType.COIN;
            case "VIP":
                return RechargeSuccessDialog.SuccessType.VIP;
            case "WEEK_CARD":
                return RechargeSuccessDialog.SuccessType.WEEK_CARD;
            case "SPECIAL_PACK":
                return RechargeSuccessDialog.SuccessType.SPECIAL_PACK;
            default:
                return null;
        }
    }

    /**
     * PAY_WALLET and PAY_POP both give COIN, and isHostMatch later tells them apart through the
     * session pay tag. Other tags, such as PAY_FIRST or PAY_DEF, give null.
     */
    public final RechargeSuccessDialog.SuccessType mapPayTagToType(String payTag) {
        switch (payTag) {
            case "PAY_WALLET":
            case "PAY_POP":
                return RechargeSuccessDialog.SuccessType.COIN;
            case "PAY_POP_VIP":
                return RechargeSuccessDialog.SuccessType.VIP;
            case "PAY_WEEK_CARD":
                return RechargeSuccessDialog.SuccessType.WEEK_CARD;
            case "PAY_SPECIAL_PACK":
                return RechargeSuccessDialog.SuccessType.SPECIAL_PACK;
            default:
                return null;
        }
    }

    /**
     * Takes the user from the session; with an empty trimmed id nothing is stored.
     */
    public final void markPending(RechargeSuccessDialog.SuccessType type) {
        String userId = StringsKt.trim(UserSession.INSTANCE.getCurrentUserId()).toString();
        if (userId.length() == 0) {
            return;
        }
        pendingType.set(TuplesKt.to(userId, type));
        UserSession.INSTANCE.putLocalString(pendingKey(userId), type.name());
    }

    /**
     * The wallet, pop, VIP, first-pay and special-pack tags turn the pay popup off; the week-card
     * and special-pack tags also raise their own pending flags; unknown tags change nothing.
     */
    public final void updatePayFlags(String payTag) {
        switch (payTag) {
            case "PAY_WALLET":
            case "PAY_POP":
            case "PAY_POP_VIP":
            case "PAY_FIRST":
                UserSession.INSTANCE.setPayPopEnabled(false);
                break;
            case "PAY_WEEK_CARD":
                UserSession.INSTANCE.setWeekCardPending(true);
                break;
            case "PAY_SPECIAL_PACK":
                UserSession.INSTANCE.setPayPopEnabled(false);
                UserSession.INSTANCE.setSpecialPackPending(true);
                break;
            default:
                break;
        }
    }
}
