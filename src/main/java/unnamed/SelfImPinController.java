/*
 * Keeps per-user self-IM conversation state. Pinned flags and failed-clear timestamps live in
 * UserSession, and in-memory cleared and pending peer sets belong to one (owner, scopeKey) pair.
 * sendOperationRequest validates PIN, HIDE, DELETE_ALL, CLEAR_EXPIRED and IGNORE_UNREAD requests
 * and enqueues a Retrofit call whose PinRequestCallback returns into applyOperationLocally. That
 * method updates pins and timestamps, schedules a store cleanup ending in refreshSelfMessages on
 * the main thread, posts EventBus events and invokes the caller's callback. State-changing methods
 * first check the logged-in user id, and most also check the scope key.
 */
package unnamed;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.Set;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import org.greenrobot.eventbus.EventBus;

public final class SelfImPinController {
    public static final SelfImPinController INSTANCE = new SelfImPinController();
    /**
     * Peer ids set by updateClearedMessageIds for currentScopeKey; read by PinRequestCallback and
     * by DELETE_ALL to unpin cleared peers.
     */
    public static Set<Long> clearedMessageIds = SetsKt.emptySet();
    /**
     * Peer ids set by updatePendingMessageIds; CLEAR_EXPIRED uses them as its affected peers when
     * the scope matches.
     */
    public static Set<Long> pendingMessageIds = SetsKt.emptySet();
    /**
     * Owner and scope that the two sets belong to; null until an update method runs. Moving to a
     * different pair empties the other set.
     */
    public static Pair<Long, String> currentScopeKey;

    /**
     * No-op callback that pinMessageDefaults substitutes when no callback is supplied.
     */
    public static Unit ignoreResult(boolean result) {
        return Unit.INSTANCE;
    }

    /**
     * Runs on the SelfImStore executor. Only when user and scope still match and
     * deleteStalePending returns true does it post refreshSelfMessages to the main looper; a null
     * set from DELETE_ALL is passed through as is.
     */
    public static void checkStoreAndRefresh(long ownerUid, String scopeKey, Application application, Set set) {
        Long currentOwnerUid = StringsKt.toLongOrNull(UserSession.INSTANCE.getUserIdText());
        if (currentOwnerUid != null
                && currentOwnerUid.longValue() == ownerUid
                && Intrinsics.areEqual(UserSession.INSTANCE.getScopeKey(), scopeKey)
                && SelfImStore.Companion.deleteStalePending(application, ownerUid, set)) {
            new Handler(Looper.getMainLooper()).post(() -> refreshSelfMessages(ownerUid, scopeKey));
        }
    }

    public static final Set getClearedMessageIds() {
        return clearedMessageIds;
    }

    public static final Pair getCurrentScopeKey() {
        return currentScopeKey;
    }

    public static void pinMessageDefaults(
            SelfImPinController controller,
            long fromUid,
            long toUid,
            boolean pinned,
            Function1 function1,
            int mask,
            Object unused
    ) {
        // Bit 8 replaces the supplied callback with ignoreResult.
        controller.pinMessage(fromUid, toUid, pinned, (mask & 8) != 0 ? SelfImPinController::ignoreResult : function1);
    }

    public static void sendOperationRequestDefaults(
            SelfImPinController controller,
            long ownerUid,
            long targetUid,
            String operationName,
            Boolean pinnedStatus,
            Function1 function1,
            int mask,
            Object unused
    ) {
        // Bit 8 forces pinnedStatus to null; the callback is always passed as given.
        if ((mask & 8) != 0) {
            pinnedStatus = null;
        }
        controller.sendOperationRequest(ownerUid, targetUid, operationName, pinnedStatus, function1);
    }

    public final String buildPinKey(long fromUid, long toUid) {
        // Example: owner 7 and peer 42 give "self_im_ui_pin_7_42".
        return "self_im_ui_pin_" + fromUid + '_' + toUid;
    }

    public final String buildFailedClearKey(long ownerUid, long targetUid) {
        // Target 0 is the owner-wide key that DELETE_ALL writes.
        return "self_im_failed_clear_" + ownerUid + '_' + targetUid;
    }

    public final boolean isClearedAfter(long ownerUid, long targetUid, long timestamp) {
        long targetTimestamp = UserSession.INSTANCE.getLong(buildFailedClearKey(ownerUid, targetUid));
        // True only when timestamp is later than both the owner-wide and the per-target clear
        // times. Example: stored 100 and 250 give true only for timestamps above 250.
        return timestamp > Math.max(UserSession.INSTANCE.getLong(buildFailedClearKey(ownerUid, 0L)), targetTimestamp);
    }

    public final boolean isMessagePinned(long ownerUid, long targetUid) {
        // Non-positive ids report unpinned without reading storage.
        return ownerUid > 0 && targetUid > 0 && UserSession.INSTANCE.getBoolean(buildPinKey(ownerUid, targetUid), false);
    }

    public final void setMessagePinned(long ownerUid, long targetUid, boolean pinned) {
        // Writes only for positive ids, and only when ownerUid is the logged-in user; otherwise
        // the call silently does nothing.
        if (ownerUid > 0 && targetUid > 0) {
            Long longOrNull = StringsKt.toLongOrNull(UserSession.INSTANCE.getUserIdText());
            if (longOrNull == null || longOrNull.longValue() != ownerUid) {
                return;
            }
            UserSession.INSTANCE.putBoolean(buildPinKey(ownerUid, targetUid), pinned);
        }
    }

    public final void updateClearedMessageIds(long ownerUid, String sessionId, Set<Long> messageIds) {
        Long longOrNull = StringsKt.toLongOrNull(UserSession.INSTANCE.getUserIdText());
        if (longOrNull == null || longOrNull.longValue() != ownerUid || !Intrinsics.areEqual(UserSession.INSTANCE.getScopeKey(), sessionId)) {
            return;
        }
        // Moving to a new (owner, scope) pair empties pendingMessageIds, so the two sets never
        // describe different scopes.
        if (!Intrinsics.areEqual(currentScopeKey, TuplesKt.to(ownerUid, sessionId))) {
            pendingMessageIds = SetsKt.emptySet();
        }
        currentScopeKey = TuplesKt.to(ownerUid, sessionId);
        Collection<Long> collection = new ArrayList<>();
        for (Long messageId : messageIds) {
            long longValue = messageId;
            // Drops ids that are not positive or equal the owner. Example: {0, 7, 42} for owner 7
            // keeps only {42}.
            if (longValue > 0 && longValue != ownerUid) {
                collection.add(messageId);
            }
        }
        clearedMessageIds = CollectionsKt.toSet(collection);
    }

    public final void updatePendingMessageIds(long ownerUid, String sessionId, Set<Long> messageIds) {
        Long longOrNull = StringsKt.toLongOrNull(UserSession.INSTANCE.getUserIdText());
        if (longOrNull == null || longOrNull.longValue() != ownerUid || !Intrinsics.areEqual(UserSession.INSTANCE.getScopeKey(), sessionId)) {
            return;
        }
        // Mirror of updateClearedMessageIds: a scope change empties clearedMessageIds instead, and
        // the same id filter applies.
        if (!Intrinsics.areEqual(currentScopeKey, TuplesKt.to(ownerUid, sessionId))) {
            currentScopeKey = TuplesKt.to(ownerUid, sessionId);
            clearedMessageIds = SetsKt.emptySet();
        }
        Collection<Long> collection = new ArrayList<>();
        for (Long messageId : messageIds) {
            long longValue = messageId;
            if (longValue > 0 && longValue != ownerUid) {
                collection.add(messageId);
            }
        }
        pendingMessageIds = CollectionsKt.toSet(collection);
    }

    public final void pinMessage(long ownerUid, long targetUid, boolean pinned, Function1<? super Boolean, Unit> callback) {
        sendOperationRequest(ownerUid, targetUid, "PIN", pinned, callback);
    }

    public final void sendOperationRequest(
            long ownerUid,
            long targetUid,
            String operationName,
            Boolean pinnedStatus,
            Function1<? super Boolean, Unit> callback
    ) {
        // Every rejected request still answers the callback with false, so callers always get a
        // reply.
        if (ownerUid <= 0) {
            callback.invoke(Boolean.FALSE);
            return;
        }
        Long longOrNull = StringsKt.toLongOrNull(UserSession.INSTANCE.getUserIdText());
        if (longOrNull == null || longOrNull.longValue() != ownerUid) {
            callback.invoke(Boolean.FALSE);
            return;
        }
        // PIN needs a positive target and a pinned value, and HIDE needs a positive target and no
        // value. DELETE_ALL, CLEAR_EXPIRED and IGNORE_UNREAD need target 0 and no value, and no
        // target may equal the owner. Example: HIDE for 42 with pinned true is rejected.
        if (targetUid == ownerUid || !CollectionsKt.listOf(new String[]{"PIN", "HIDE", "DELETE_ALL", "CLEAR_EXPIRED", "IGNORE_UNREAD"}).contains(operationName) || !(!Intrinsics.areEqual(operationName, "PIN") || targetUid > 0 && pinnedStatus != null) || !(!Intrinsics.areEqual(operationName, "HIDE") || (targetUid > 0 && pinnedStatus == null)) || !(CollectionsKt.listOf(new String[]{"PIN", "HIDE"}).contains(operationName) || (targetUid == 0 && pinnedStatus == null))) {
            callback.invoke(Boolean.FALSE);
            return;
        }
        // Scope and start time are captured before sending, so a late reply can be matched to its
        // session and the clear timestamps reflect request time.
        String scopeKey = UserSession.INSTANCE.getScopeKey();
        long startTimestamp = System.currentTimeMillis();
        // Mutable because pinned is added only when present.
        Map mapOf = MapsKt.mutableMapOf(
                TuplesKt.to("peerUid", Long.valueOf(targetUid)),
                TuplesKt.to("operation", operationName));
        if (pinnedStatus != null) {
            mapOf.put("pinned", pinnedStatus);
        }
        try {
            ApiHolder.INSTANCE.api().updatePreferences(mapOf).enqueue(
                    new PinRequestCallback(operationName, ownerUid, scopeKey, targetUid, pinnedStatus, callback, startTimestamp)
            );
        } catch (Exception e) {
            // If building or enqueueing the call throws, the local path runs with success false,
            // so the callback still gets an answer if user and scope are unchanged.
            applyOperationLocally(ownerUid, scopeKey, operationName, pinnedStatus, targetUid, callback, startTimestamp, false);
        }
    }

    public static final void applyOperation(
            long ownerUid,
            String scopeKey,
            String operationName,
            Boolean pinnedStatus,
            long targetUid,
            Function1 callback,
            long startTimestamp,
            boolean success
    ) {
        // Entry used by PinRequestCallback; it delegates unchanged.
        applyOperationLocally(ownerUid, scopeKey, operationName, pinnedStatus, targetUid, callback, startTimestamp, success);
    }

    public static final void applyOperationLocally(
            long ownerUid,
            String scopeKey,
            String operationName,
            Boolean pinnedStatus,
            long targetUid,
            Function1<? super Boolean, Unit> callback,
            long startTimestamp,
            boolean success
    ) {
        // 步骤1：校验当前登录用户有效性
        Long loginUid = StringsKt.toLongOrNull(UserSession.INSTANCE.getUserIdText());
        // A result arriving after logout, a user switch or a scope change is dropped without
        // invoking the callback at all.
        if (loginUid == null || loginUid.longValue() != ownerUid || !Intrinsics.areEqual(UserSession.INSTANCE.getScopeKey(), scopeKey)) {
            return;
        }

        // 步骤2：如果操作成功，执行核心业务处理
        if (success) {
            SelfImOperationTracker.INSTANCE.recordOperation(ownerUid, scopeKey);

            // 处理PIN操作
            if (Intrinsics.areEqual(operationName, "PIN") && pinnedStatus != null) {
                INSTANCE.setMessagePinned(ownerUid, targetUid, pinnedStatus);
            }

            // 处理隐藏/删除/清除过期操作
            if (CollectionsKt.listOf(new String[]{"HIDE", "DELETE_ALL", "CLEAR_EXPIRED"}).contains(operationName)) {
                // null means all conversations of the owner are affected
                Set<Long> applicableIds;
                // applicableIds decides whether a store cleanup runs. DELETE_ALL passes null for
                // everything, and HIDE passes the one peer. CLEAR_EXPIRED passes the pending set
                // only when it belongs to this scope, otherwise an empty set.
                if (Intrinsics.areEqual(operationName, "DELETE_ALL")) {
                    applicableIds = null;
                } else if (Intrinsics.areEqual(operationName, "HIDE")) {
                    applicableIds = SetsKt.setOf(targetUid);
                } else if (Intrinsics.areEqual(currentScopeKey, TuplesKt.to(ownerUid, scopeKey))) {
                    applicableIds = pendingMessageIds;
                } else {
                    applicableIds = SetsKt.emptySet();
                }

                // 步骤3：计算最终操作是否成功
                boolean allCleared;
                try {
                    // 取消已清除会话的置顶
                    if (Intrinsics.areEqual(operationName, "DELETE_ALL") && Intrinsics.areEqual(currentScopeKey, TuplesKt.to(ownerUid, scopeKey))) {
                        // Unpins each cleared peer, but only when the cleared set belongs to this
                        // owner and scope.
                        for (Long peerId : clearedMessageIds) {
                            INSTANCE.setMessagePinned(ownerUid, peerId, false);
                        }
                    }

                    // 记录清除失败时间戳（0 代表全部会话）
                    Set<Long> failedIds;
                    // Key 0 marks every conversation; HIDE marks one peer and CLEAR_EXPIRED marks
                    // the in-scope pending peers.
                    if (Intrinsics.areEqual(operationName, "DELETE_ALL")) {
                        failedIds = SetsKt.setOf(0L);
                    } else if (!Intrinsics.areEqual(operationName, "HIDE")) {
                        if (Intrinsics.areEqual(currentScopeKey, TuplesKt.to(ownerUid, scopeKey))) {
                            failedIds = pendingMessageIds;
                        } else {
                            failedIds = SetsKt.emptySet();
                        }
                    } else {
                        failedIds = SetsKt.setOf(targetUid);
                    }
                    allCleared = true;
                    for (Long failedId : failedIds) {
                        String failedClearKey = INSTANCE.buildFailedClearKey(ownerUid, failedId);
                        // The stored time only moves forward. Example: stored 500 and start 400
                        // keep 500; stored 0 and start 400 write 400.
                        UserSession.INSTANCE.putLong(failedClearKey, Math.max(UserSession.INSTANCE.getLong(failedClearKey), startTimestamp));
                        // Entry 0 is the owner-wide marker, not a peer, so there is nothing to
                        // unpin.
                        if (failedId > 0L) {
                            INSTANCE.setMessagePinned(ownerUid, failedId, false);
                        }
                        // Re-reads the key to confirm the write. A value still below the start
                        // time fails the whole operation and stops the loop.
                        if (UserSession.INSTANCE.getLong(failedClearKey) < startTimestamp) {
                            allCleared = false;
                            break;
                        }
                    }
                } catch (Throwable throwable) {
                    // A storage exception turns the result false, though writes made before it are
                    // kept.
                    allCleared = false;
                }
                // For these three operations the callback reports this storage outcome rather than
                // the server's verdict.
                success = allCleared;

                // 校验存储后异步刷新消息列表
                if (success && (applicableIds == null || !applicableIds.isEmpty())) {
                    Application application;
                    try {
                        // If the tracked application cannot be read or cast, the cleanup is
                        // skipped without failing the operation.
                        application = (Application) AppLifecycleTracker.application;
                    } catch (Throwable throwable) {
                        application = null;
                    }
                    if (application != null) {
                        Application app = application;
                        Set<Long> finalIds = applicableIds;
                        SelfImStore.Companion.getExecutor().execute(() -> checkStoreAndRefresh(ownerUid, scopeKey, app, finalIds));
                    }
                }
            }
            // Hints are cleared and events posted whenever the server step succeeded, including
            // PIN and IGNORE_UNREAD, even if the storage step set success to false.
            ChatHintTracker.INSTANCE.clearHints();
            // 发布UI刷新事件
            EventBus.getDefault().post(new SelfImOperationEvent(ownerUid, targetUid, operationName, pinnedStatus));
            // Mask 6 gives peerUid 0 and messageId null, which makes this an owner-wide history
            // change.
            EventBus.getDefault().post(new SelfImHistoryChangedEvent(ownerUid, 0L, null, 6, null));
        }

        // 步骤4：回调返回最终结果
        callback.invoke(success);
    }

    /**
     * Posted to the main thread by checkStoreAndRefresh; both checks are repeated because user or
     * scope may change while the store work runs.
     */
    public static final void refreshSelfMessages(long ownerUid, String scopeKey) {
        // 主线程校验当前用户ID（与外层校验一致）
        Long currentOwnerUid = StringsKt.toLongOrNull(UserSession.INSTANCE.getUserIdText());
        // The Long is unboxed, so the comparison is by value.
        if(currentOwnerUid == null || currentOwnerUid != ownerUid) {
            return;
        }

        // 校验当前Session的作用域与传入一致  // 作用域不一致，丢弃事件
         if(!Intrinsics.areEqual(UserSession.INSTANCE.getScopeKey(), scopeKey)) {
             return;
         }

        // 所有校验通过，发布「消息历史变更」事件
        EventBus.getDefault().post(new SelfImHistoryChangedEvent(ownerUid, 0L, null, 6, null));
    }
}
